/*
 * Observes user-info changes on the filter screen and shows or hides two overlay views, one for
 * real-name checks and one for VIP status. It ignores the emitted value and reads both flags from
 * UserDataUtils, so the result follows whatever that helper holds when the change fires.
 */
package com.android.dos.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.android.dos.ViewIds;
import com.android.dos.bean.UserBean;
import com.android.dos.util.UserDataUtils;

final class FilterStatusObserver implements Observer<UserBean.UserInfoBean> {
    final FilterActivity activity;

    FilterStatusObserver(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean it) {
        // Verified users get the overlay removed with GONE. Others see it and get the activity as
        // click handler, so the activity's own onClick receives the tap.
        if (UserDataUtils.isRealNameVerified()) {
            View rzClick = this.activity.findCachedView(ViewIds.view_rz_click);
            rzClick.setVisibility(View.GONE);
        } else {
            View rzClick = this.activity.findCachedView(ViewIds.view_rz_click);
            rzClick.setVisibility(View.VISIBLE);
            this.activity.findCachedView(ViewIds.view_rz_click).setOnClickListener(this.activity);
        }

        // VIP works the same way: a VIP hides the overlay, and anyone else gets it shown and wired
        // to the activity.
        if (UserDataUtils.isVip()) {
            View vipClick = this.activity.findCachedView(ViewIds.view_vip_click);
            vipClick.setVisibility(View.GONE);
        } else {
            View vipClick = this.activity.findCachedView(ViewIds.view_vip_click);
            vipClick.setVisibility(View.VISIBLE);
            this.activity.findCachedView(ViewIds.view_vip_click).setOnClickListener(this.activity);
        }

    }
}
