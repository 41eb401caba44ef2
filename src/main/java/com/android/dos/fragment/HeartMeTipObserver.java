/*
 * Reacts to each user-info change by checking VIP status through UserDataUtils, not by reading the
 * emitted value. For VIP users it drops at most one row of item type 0 from the HeartMeFragment
 * list.
 */
package com.android.dos.fragment;

import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserBean;
import com.android.dos.util.UserDataUtils;

final class HeartMeTipObserver<T> implements androidx.lifecycle.Observer<UserBean.UserInfoBean> {
    final HeartMeFragment fragment;

    HeartMeTipObserver(HeartMeFragment heartMeFragment) {
        this.fragment = heartMeFragment;
    }

    @Override
    public final void onChanged(UserBean.UserInfoBean userInfoBean) {
        // Non-VIP users leave the list as it is.
        if (UserDataUtils.isVip()) {
            // index of the last item of type 0
            int index = -1;
            // getAdapter throws if the adapter is not built yet. setupRecyclerView builds it
            // before this observer is attached.
            Iterable data = HeartMeFragment.getAdapter(this.fragment).getData();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "mHeartMeAdapter.data");
            int position = 0;
            for (Object item : data) {
                MultiItemBean multiItemBean = (MultiItemBean) item;
                if (multiItemBean.getItemType() == 0) {
                    index = position;
                }
                position++;
            }
            // -1 means no match, and a match only at position 0 is also kept. E.g. types [1,0,2,0]
            // give index 3, and that row is removed.
            if (index > 0) {
                HeartMeFragment.getAdapter(this.fragment).remove(index);
            }
        }
    }
}
