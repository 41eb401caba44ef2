/*
 * Runs after an exchange is agreed. It turns the row at the stored position into type 0, stores
 * the returned text in the row's u_wx_no, and redraws the whole list.
 */
package com.android.dos.fragment

import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class WeChatAgreeCallback(
  private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
  private val position: Int,
  private val datum: ExchangeWeChatBean.DataBean
) : Function1<String, Unit> {
  override fun invoke(result: String) {
    val rawItem = adapter.data[position] as MultiItemBean<ExchangeWeChatBean.DataBean>
    rawItem.itemType = 0
    datum.u_wx_no = result
    adapter.notifyDataSetChanged()
  }
}
