/*
 * Fills the greeting on the membership purchase screen whenever the observed user info changes.
 * Members see their expiry date, and everyone else sees a sign-up prompt.
 */
package com.android.dos.activity;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.dos.ViewIds;
import com.android.dos.bean.UserBean;
import com.android.dos.util.UserDataUtils;
import com.blankj.utilcode.util.TimeUtils;

final class BuyVipUserInfoObserver implements Observer<UserBean.UserInfoBean> {
    final BuyVipActivity activity;

    BuyVipUserInfoObserver(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean it) {
        TextView view;
        StringBuilder builder;
        // The branch is chosen by UserDataUtils.isVip(), not by any field of the observed bean.
        if (UserDataUtils.isVip()) {
            view = (TextView) this.activity.findCachedView(ViewIds.tv_nickname_vip_time);
            builder = new StringBuilder();
            // The cast to long happens before multiplying by 1000, so a large seconds value does
            // not overflow int before it is formatted as year-month-day.
            builder.append("hi~");
            // Expiry is stored in seconds
            view.setText(builder.append(it.getNickname()).append("，\n会员到期时间：").append(TimeUtils.millis2String((long) it.getVip_exprie() * 1000L, "yyyy-MM-dd")).toString());
        } else {
            view = (TextView) this.activity.findCachedView(ViewIds.tv_nickname_vip_time);
            builder = new StringBuilder();
            builder.append("hi~");
            view.setText(builder.append(it.getNickname()).append("，开通会员，即可体验星语交友会员专属权益。").toString());
        }

    }
}
