/*
 * No-argument action that flips the is_beck flag in UserInfoActivity's user bean between 1 and 0,
 * then rebinds the screen from that same bean.
 */
package com.android.dos.activity;

import com.android.dos.bean.UserBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BeckonToggleAction extends Lambda implements Function0 {

    final UserInfoActivity activity;

    BeckonToggleAction(UserInfoActivity userInfoActivity) {
        super(0);
        activity = userInfoActivity;
    }


    @Override
    public Object invoke() {
        toggleBeckon();
        return Unit.INSTANCE;
    }

    public final void toggleBeckon() {
        UserBean.UserInfoBean userInfoBean = activity.getMUserBean().getUser_info();
        // A value of 1 becomes 0, and any other value, including 0, becomes 1.
        if (1 == userInfoBean.getIs_beck()) {
            activity.getMUserBean().getUser_info().setIs_beck(0);
        } else {
            activity.getMUserBean().getUser_info().setIs_beck(1);
        }
        // bindUserInfo runs after the flip so the screen shows the changed state from the same user
        // bean.
        activity.bindUserInfo(activity.getMUserBean());
    }
}
