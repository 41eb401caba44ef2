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
        // Nothing changes for non-VIP users.
        if (UserDataUtils.isVip()) {
            // Remove the last item of type 0 once the user is a VIP.
            int removeAt = -1;
            Iterable $this$forEachIndexed$iv = MyHeartsFragment.getAdapter(owner).getData();
            int i = 0;
            for (Object item$iv : $this$forEachIndexed$iv) {
                int index$iv = i + 1;
                MultiItemBean it = (MultiItemBean) item$iv;
                if (it.getItemType() == 0) {
                    removeAt = i;
                }
                i = index$iv;
            }
            // After the loop, removeAt is the last type-0 index. A match at index 0 stays, and -1
            // means none was found.
            if (removeAt > 0) {
                MyHeartsFragment.getAdapter(owner).remove(removeAt);
            }
        }
    }
}
