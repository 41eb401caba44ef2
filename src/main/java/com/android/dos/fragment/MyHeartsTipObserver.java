/*
 * Watches user info changes for the my-hearts screen and, once the user is a VIP, removes an item
 * of type 0 from that screen's adapter. The changed value itself is not read; VIP status is
 * checked again through UserDataUtils.isVip.
 */
package com.android.dos.fragment;

import androidx.lifecycle.Observer;

import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserBean;
import com.android.dos.util.UserDataUtils;

final class MyHeartsTipObserver<T> implements Observer<UserBean.UserInfoBean> {
    final MyHeartsFragment owner;

    MyHeartsTipObserver(MyHeartsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean userInfoBean) {
        if (UserDataUtils.isVip()) {
            // Remove the last item of type 0 once the user is a VIP.
            int removeAt = -1;
            Iterable data = MyHeartsFragment.getAdapter(owner).getData();
            int index = 0;
            for (Object element : data) {
                MultiItemBean item = (MultiItemBean) element;
                if (item.getItemType() == 0) {
                    removeAt = index;
                }
                index++;
            }
            // -1 means no type 0 item was found, and an item at index 0 is also left in place.
            // Example: types [1, 0, 2, 0] give removeAt 3.
            if (removeAt > 0) {
                MyHeartsFragment.getAdapter(owner).remove(removeAt);
            }
        }
    }
}
