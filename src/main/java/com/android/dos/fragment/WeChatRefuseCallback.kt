/*
 * After a refused exchange, sets the row at the stored position to type 1 and redraws the list.
 * Unlike the agree path, the returned text is ignored.
 */
package com.android.dos.fragment

import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class WeChatRefuseCallback(
  private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
  private val position: Int
) : Function1<String, Unit> {

  override fun invoke(result: String) {
    val rawItem = adapter.data[position] as MultiItemBean<ExchangeWeChatBean.DataBean>
    rawItem.itemType = 1
    adapter.notifyDataSetChanged()
  }
}
