/*
 * Routes taps in the visitor list: only rows of item type 1 act, and every other item type returns
 * without doing anything. A type 1 row opens that visitor's profile through
 * UserInfoActivity.start.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.MultiItemBean
import com.android.dos.bean.VisitorListBean
import com.android.dos.util.UserDataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VisitorListItemClickListener(
    private val activity: VisitorListActivity
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        when ((adapter.data[position] as MultiItemBean<*>).itemType) {
            0 -> {
                return
            }
            1 -> {
                val data = (adapter.data[position] as MultiItemBean<VisitorListBean.ListBean.DataBean>).data
                // Non-VIP users may open only the row at position 0; any later row shows the
                // buy-VIP dialog and stops there.
                if (!UserDataUtils.isVip() && position != 0) {
                    activity.showBuyVipDialog("查看更多来访用户，需升级成为VIP会员。VIP会员享受查看全部用户、无限聊天、高级筛选等专属权益")
                    return
                }
                UserInfoActivity.start(activity, data.uid)
                return
            }
            else -> {
                return
            }
        }
    }
}
