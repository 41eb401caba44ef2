/*
 * Opens the profile of a user who liked the current user when a type-1 row is tapped. Users
 * without VIP can only open the row at position 0; any other row shows the buy-VIP dialog instead.
 * Rows of other types do nothing.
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

class HeartMeItemClickListener(private val fragment: HeartMeFragment) : BaseQuickAdapter.OnItemClickListener {

	override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
		when ((adapter.data[position] as MultiItemBean<*>).itemType) {
			1 -> {
				val data = (adapter.data[position] as MultiItemBean<HeartListBean.DataBean>).data
				// Position 0 is the only row that opens without VIP.
				if (!UserDataUtils.isVip() && position != 0) {
					(fragment.requireActivity() as BaseActivity).showBuyVipDialog("查看更多喜欢你的人，需升级成为VIP会员。VIP会员享受查看全部用户、无限聊天、高级筛选等专属权益")
				} else {
					UserInfoActivity.start(fragment.requireActivity(), data.uid)
				}
			}
			else -> {
			}
		}
	}
}
