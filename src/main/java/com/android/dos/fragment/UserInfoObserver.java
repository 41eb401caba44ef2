/*
 * Forwards each non-null user info value to the mine fragment's bind method and ignores null
 * values.
 */
package com.android.dos.fragment;

import androidx.lifecycle.Observer;

import com.android.dos.bean.UserBean;

final class UserInfoObserver<T> implements Observer<UserBean.UserInfoBean> {
    final MineFragment owner;

    UserInfoObserver(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean it) {
        if (it != null) owner.bindUserInfo(it);
    }
}
