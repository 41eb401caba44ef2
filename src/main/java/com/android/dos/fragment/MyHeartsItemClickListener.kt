/*
 * Opens a liked user's profile from a MyHeartsFragment row. Type-0 rows do nothing. A type-1 row
 * opens UserInfoActivity for its uid when the user is a VIP or the row is at position 0, and
 * otherwise shows the buy-VIP dialog. Item types other than 0 and 1 are ignored.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.UserInfoActivity
import com.android.dos.base.BaseActivity
import com.android.dos.bean.HeartListBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.util.UserDataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class MyHeartsItemClickListener(private val fragment: MyHeartsFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        when ((adapter.data[position] as MultiItemBean<*>).itemType) {
            0 -> {}
            1 -> {
                val data: HeartListBean.DataBean =
                    (adapter.data[position] as MultiItemBean<HeartListBean.DataBean>).data
                // For example, a non-VIP user tapping the row at position 2 gets the dialog, while
                // tapping position 0 opens the profile.
                if (UserDataUtils.isVip() || 0 == position) {
                    UserInfoActivity.start(fragment.requireActivity(), data.uid)
                } else {
                    (fragment.requireActivity() as BaseActivity).showBuyVipDialog("查看更多喜欢你的人，需升级成为VIP会员。VIP会员享受查看全部用户、无限聊天、高级筛选等专属权益")
                }
            }
        }
    }
}
