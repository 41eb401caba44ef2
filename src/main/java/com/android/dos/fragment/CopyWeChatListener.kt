/*
 * Copies the WeChat number of the exchange-list row whose child view was tapped to the clipboard,
 * then confirms with a short toast.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.ClipboardUtils

object CopyWeChatListener : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The row must wrap an ExchangeWeChatBean.DataBean; any other row type at this position
        // throws ClassCastException.
        val data = (adapter.data[position] as MultiItemBean<ExchangeWeChatBean.DataBean>).data
        ClipboardUtils.copyText(data.t_wx_no)
        ToastUtils.showShort("复制成功")
    }
}
