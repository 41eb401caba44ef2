/*
 * Receives the pages that MyExchangeWeChatFragment.loadData requests. On a zero error code, data
 * is decrypted with DesCipher, parsed with Gson into an ExchangeWeChatBean and mapped to adapter
 * item types by status. The rows replace the list when the fragment's page is 1 and are appended
 * otherwise. A failure stops the spinner, marks the footer failed, steps page back and passes the
 * error to ExchangeWechatListActivity, so the fragment has to be hosted by that activity.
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

class MyExchangeWeChatListCallback(private val fragment: MyExchangeWeChatFragment) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // the screen was left before the answer came
        if (fragment.view == null) return
        // Any nonzero code leaves the list, the spinner and the footer as they were.
        if (response.error == 0) {
            val bean =
                GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), ExchangeWeChatBean::class.java)
            val list = mutableListOf<MultiItemBean<ExchangeWeChatBean.DataBean>>()
            bean.data.forEach {
                // Status 0 becomes type 2, 1 becomes type 0 and 2 becomes type 1. Rows with any
                // other status are skipped but still count in the page-size check below.
                when (it.status) {
                    0 -> list.add(MultiItemBean(2, it))
                    1 -> list.add(MultiItemBean(0, it))
                    2 -> list.add(MultiItemBean(1, it))
                }
            }
            if (1 == fragment.page) {
                fragment.adapter.replaceData(list)
            } else {
                fragment.adapter.addData(list)
            }
            val srl = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl)
            srl.isRefreshing = false
            // For example, with per_page 10, a page of 10 rows keeps load-more going, while 4 rows
            // or none end it.
            if (bean.data.isNullOrEmpty() || bean.data.size < bean.per_page) {
                fragment.adapter.loadMoreEnd()
            } else {
                fragment.adapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        if (fragment.view == null) return
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        fragment.adapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (fragment.page > 1) fragment.page--
        (fragment.requireActivity() as ExchangeWechatListActivity).handleError(t)
    }
}
