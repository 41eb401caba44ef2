/*
 * Fills ExchangeMyWeChatFragment's list from one page of the exchange list reply. The data field
 * is decrypted with DesCipher and parsed by Gson into an ExchangeWeChatBean, and each row is
 * wrapped in a MultiItemBean whose item type comes from its status. Page 1 replaces the adapter
 * data and later pages append. Then the refresh spinner stops and paging either continues or ends.
 * On failure the spinner stops, the footer shows failure and the fragment's page counter steps
 * back.
 */
package com.android.dos.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.activity.ExchangeWechatListActivity
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class ExchangeMyWeChatListCallback(private val fragment: ExchangeMyWeChatFragment) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        if (fragment.view == null) return
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        fragment.adapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (fragment.page > 1) fragment.page--
        (fragment.requireActivity() as ExchangeWechatListActivity).handleError(t)
    }

    override fun onResponse(response: BaseResult<String>) {
        // the screen was left before the answer came
        if (fragment.view == null) return
        if (response.error == 0) {
            val exchangeWeChatBean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                ExchangeWeChatBean::class.java
            )
            val multiItemBeans = mutableListOf<MultiItemBean<ExchangeWeChatBean.DataBean>>()
            // Map each status to the adapter's item type
            exchangeWeChatBean.data.forEach {
                // Status 0 becomes type 2, 1 becomes type 0 and 2 becomes type 1. A row with any
                // other status is left out of the list.
                when (it.status) {
                    0 -> multiItemBeans += MultiItemBean(2, it)
                    1 -> multiItemBeans += MultiItemBean(0, it)
                    2 -> multiItemBeans += MultiItemBean(1, it)
                }
            }
            if (1 == fragment.page) {
                fragment.adapter.replaceData(multiItemBeans)
            } else {
                fragment.adapter.addData(multiItemBeans)
            }
            fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing =
                false
            // The check counts raw rows, skipped ones included. For example, with per_page 10, a
            // page of 10 rows calls loadMoreComplete, while 7 rows or none call loadMoreEnd.
            if (exchangeWeChatBean.data.isNullOrEmpty() || exchangeWeChatBean.data.size < exchangeWeChatBean.per_page) {
                fragment.adapter.loadMoreEnd()
            } else {
                fragment.adapter.loadMoreComplete()
            }
        }
    }
}
