/*
 * Reacts to user-info updates by reading VIP status from UserDataUtils instead of from the passed
 * bean. It then edits the owning activity's visitor adapter, taking out at most one item per
 * update.
 */
package com.android.dos.activity;

import androidx.lifecycle.Observer;

import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserBean;
import com.android.dos.util.UserDataUtils;

/** 用户信息变化时，若为会员则移除访客列表中类型为 0 的 item */
final class VisitorHeaderObserver<T> implements Observer<UserBean.UserInfoBean> {

    final VisitorListActivity activity;

    VisitorHeaderObserver(VisitorListActivity activity) {
        this.activity = activity;
    }


    /** 用户信息变化时触发 */
    @Override
    public final void onChanged(UserBean.UserInfoBean userInfoBean) {
        if (UserDataUtils.isVip()) {

            int index = -1;
            int i = 0;

            /*查找最后一个类型为 0 的 item 并移除*/
            for (Object item : VisitorListActivity.getVisitorAdapter(activity).getData()) {
                MultiItemBean it = (MultiItemBean) item;
                if (it.getItemType() == 0) {
                    index = i;
                }
                i++;
            }
            // index stays -1 when no type-0 item exists, so nothing is removed. For item types [0,
            // 1, 0], it ends at 2.
            if (index >= 0)
                VisitorListActivity.getVisitorAdapter(activity).remove(index);
        }
    }
}
