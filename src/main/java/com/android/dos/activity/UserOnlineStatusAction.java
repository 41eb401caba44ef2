/*
 * One-argument action that shows a user's online state on UserInfoActivity. An is_active of 1
 * loads the online icon with Glide and sets the label to 在线. Any other value loads the offline
 * icon and sets the label to 离线.
 */
package com.android.dos.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.bean.UserOnlineBean;
import com.blankj.utilcode.util.Utils;
import com.marry.gdhl.zh.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserOnlineStatusAction extends Lambda implements Function1 {
    final UserInfoActivity activity;

    UserOnlineStatusAction(UserInfoActivity userInfoActivity) {

        super(1);
        activity = userInfoActivity;
    }

    @Override
    public Object invoke(Object bean) {
        // The argument is cast to UserOnlineBean. Another type fails with ClassCastException, and
        // null fails when is_active is read.
        updateOnlineStatus((UserOnlineBean) bean);
        return Unit.INSTANCE;
    }

    public final void updateOnlineStatus(UserOnlineBean userOnlineBean) {
        TextView textView;
        String status;
        if (1 == userOnlineBean.getIs_active()) {
            // Glide is tied to the application context rather than the activity, so the image load
            // is not bound to this screen's lifecycle.
            com.bumptech.glide.Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_user_info_online_see)).into((ImageView) activity.findCachedView(ViewIds.iv_online));
            textView = (TextView) activity.findCachedView(ViewIds.tv_online);
            status = "在线";
        } else {
            com.bumptech.glide.Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_user_info_online_no)).into((ImageView) activity.findCachedView(ViewIds.iv_online));
            textView = (TextView) activity.findCachedView(ViewIds.tv_online);
            status = "离线";
        }
        textView.setText(status);
    }
}
