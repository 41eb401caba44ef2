/*
 * Routes taps on child views of a moment row in UserMomentActivity by view id: the like view, the
 * avatar and the menu icon. Any other id does nothing.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.UserMomentBean
import com.android.dos.menu.DeleteReportDialog
import com.android.dos.session.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R

class UserMomentChildClickListener(@JvmField val activity: UserMomentActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The adapter item at this position is cast to DataBean; any other item type throws
        // ClassCastException.
        val data = adapter.data[position] as UserMomentBean.DataBean
        when (view.id) {
            // Passes the item's id, plus a ToggleZanAction that holds this item and the adapter.
            R.id.tv_like -> UserMomentActivity.zanMomentOf(activity, data.id, ToggleZanAction(data, adapter))
            R.id.iv_avatar -> UserInfoActivity.start(activity, data.uid)
            R.id.iv_menu -> {
                // the menu dialog is created on first use
                if (activity.menuDialog == null) {
                    activity.menuDialog = DeleteReportDialog(activity)
                }
                val operation: String
                // Compares the item's uid with the cached user info, which must be set; a null
                // value throws at the !!.
                val isOwner = data.uid == UserManager.userInfoBean.value!!.uid
                operation = if (isOwner) {
                    //我的动态
                    "删除"
                } else {
                    "举报"
                }
                // One dialog serves every row, so each tap calls setButton again with this row's
                // label, ownership flag, item and position.
                activity.menuDialog!!.setButton(R.id.bt_report, operation, MomentItemClickListener(this, isOwner, data, adapter, position))
                activity.menuDialog!!.showPopupWindow()
            }
        }
    }
}
