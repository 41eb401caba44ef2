/*
 * Handles one page of the visitor-list response for VisitorListActivity, reading and updating the
 * activity's page counter and visitorAdapter. A successful response carries encrypted JSON, which
 * is decrypted, parsed and turned into adapter rows. The first page replaces the list and later
 * pages are appended. The callback then clears the pull-to-refresh spinner and sets the adapter's
 * load-more state.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.MultiItemBean
import com.android.dos.bean.VisitorListBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.util.UserDataUtils

class VisitorListCallback internal constructor(private val activity: VisitorListActivity) :
    RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        // Responses with a nonzero error code are ignored here.
        if (response.error == 0) {
            val visitorListBean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                VisitorListBean::class.java
            )
            val list: MutableList<MultiItemBean<Any>> = ArrayList()
            for (visitor in visitorListBean.list.data) {
                // Type 1 marks a visitor row.
                list.add(MultiItemBean(1, visitor))
            }
            if (1 == activity.page) {
                // For non-VIP users with at least two visitors on the first page, a type-0 row is
                // inserted at position 1, making it second in the list.
                if (!UserDataUtils.isVip() && list.size > 1) {
                    list.add(1, MultiItemBean(0, ""))
                }
                activity.visitorAdapter.replaceData(list)
            } else {
                activity.visitorAdapter.addData(list)
            }
            val srl = activity.findViewById<SwipeRefreshLayout>(ViewIds.srl)
            srl.isRefreshing = false

            if (!visitorListBean.list.data.isNullOrEmpty()) {
                // A full page, for example 20 rows with per_page 20, means more may follow; a
                // short or empty page ends loading.
                if (visitorListBean.list.data.size >= visitorListBean.list.per_page) {
                    activity.visitorAdapter.loadMoreComplete()
                } else {
                    activity.visitorAdapter.loadMoreEnd()
                }
            } else {
                activity.visitorAdapter.loadMoreEnd()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)

        val srl = activity.findViewById<SwipeRefreshLayout>(ViewIds.srl)
        srl.isRefreshing = false
        activity.visitorAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--

        activity.handleError(t)
    }
}
