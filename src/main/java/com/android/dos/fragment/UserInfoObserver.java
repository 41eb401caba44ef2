package com.android.dos.fragment;

import androidx.lifecycle.Observer;

import com.android.dos.bean.UserBean;

final class UserInfoObserver<T> implements Observer<UserBean.UserInfoBean> {
    final ProfileFragment owner;

    UserInfoObserver(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean it) {
        ProfileFragment owner = this.owner;
        // Every user-info change rebinds the profile with the value as emitted.
        ProfileFragment.bindUserInfo(owner, it);
    }
}
