/*
 * Handles the buttons inside an exchange row. Copy puts the row's u_wx_no on the clipboard and
 * shows a toast. Agree and refuse send requestExchange with action 1 or 2, along with a callback
 * bound to this row's adapter position.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R
import com.blankj.utilcode.util.ClipboardUtils

class WeChatChildClickListener(private val fragment: ExchangeMyWeChatFragment) : BaseQuickAdapter.OnItemChildClickListener {

	override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
		val item = (adapter.data[position] as MultiItemBean<*>).data as ExchangeWeChatBean.DataBean
		when (view.id) {
			R.id.bt_copy -> {
				ClipboardUtils.copyText(item.u_wx_no)
				ToastUtils.showShort("复制成功")
			}
			R.id.tv_agree -> { //同意
				fragment.requestExchange(item.id, 1, WeChatAgreeCallback(adapter, position, item))
			}
			R.id.tv_refuse -> { //拒绝
				fragment.requestExchange(item.id, 2, WeChatRefuseCallback(adapter, position))
			}
			else -> {
			}
		}
	}
}
