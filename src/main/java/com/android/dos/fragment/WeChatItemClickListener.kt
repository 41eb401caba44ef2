/*
 * Opens the profile of the user in a tapped exchange row, taking the uid from the row's
 * ExchangeWeChatBean.DataBean.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.UserInfoActivity
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class WeChatItemClickListener(private val fragment: ExchangeMyWeChatFragment)
  : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(
    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    view: View,
    position: Int
  ) {
    // Every row is cast to this bean, so the list must hold only exchange rows.
    val item = (adapter.data[position] as MultiItemBean<*>).data as ExchangeWeChatBean.DataBean
    UserInfoActivity.start(fragment.requireActivity(), item.uid)
  }
}
