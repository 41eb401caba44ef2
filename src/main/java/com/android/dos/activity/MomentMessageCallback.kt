/*
 * Turns one page of moment messages from the server into list items: the response data is passed
 * through DesCipher.decrypt, parsed by Gson into MomentMessageBean, and each entry is wrapped as a
 * MultiItemBean. Page 1 replaces the adapter's data, later pages append, and the refresh spinner
 * is stopped afterwards. On failure the spinner stops, load-more is marked failed and
 * activity.page is stepped back.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.MomentMessageBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.ext.handleError

class MomentMessageCallback(
    private val activity: MomentMessageActivity
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val momentMessageBean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()), MomentMessageBean::class.java
            )
            val items = ArrayList<MultiItemBean<MomentMessageBean.DataBean>>()
            for (entity in momentMessageBean.data) {
                // Entries with type 1 get item type 1; any other type value falls to item type 0.
                if (1 == entity.type) {
                    items.add(MultiItemBean(1, entity))
                } else {
                    items.add(MultiItemBean(0, entity))
                }
            }
            if (1 == activity.page) {
                activity.adapter.replaceData(items)
            } else {
                activity.adapter.addData(items)
            }

            val srl = activity.findViewById<SwipeRefreshLayout>(ViewIds.srl)
            srl.isRefreshing = false
            // A full page means more may exist: with per_page 20, receiving 20 entries keeps
            // load-more open, while 19 or none end it.
            if (momentMessageBean.data.isNotEmpty() && momentMessageBean.data.size >= momentMessageBean.per_page) {
                activity.adapter.loadMoreComplete()
            } else {
                activity.adapter.loadMoreEnd()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        activity.adapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--
        activity.handleError(t)
    }
}
