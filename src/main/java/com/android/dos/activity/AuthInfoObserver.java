/*
 * Forwards each user-info change to a new AuthenticationCenterActivity.UserInfoObserver built for
 * the activity, which refreshes the screen with that value.
 */
package com.android.dos.activity;

import androidx.lifecycle.Observer;

import com.android.dos.bean.UserBean;

final class AuthInfoObserver implements Observer<UserBean.UserInfoBean> {
    final AuthenticationCenterActivity activity;

    AuthInfoObserver(AuthenticationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean it) {
        new AuthenticationCenterActivity.UserInfoObserver(this.activity).refresh(it);
    }
}
