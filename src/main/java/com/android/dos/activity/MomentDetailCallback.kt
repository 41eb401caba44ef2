/*
 * Handles the moment-detail response for MomentDetailActivity by decrypting its data, binding the
 * header on the first page and then appending comment pages. A failure rolls the activity's page
 * counter back, and the page size decides whether more pages can be loaded.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.MomentDetailBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class MomentDetailCallback internal constructor(private val activity: MomentDetailActivity) : RetrofitCallback<BaseResult<String>>() {

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        // Reverting the page number keeps the counter on the last page that loaded.
        activity.momentDetailAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--
        activity.handleError(t)
    }

    override fun onResponse(result: BaseResult<String>) {
        if (result.error == 0) {
            // The payload is a DES-decrypted JSON string parsed into MomentDetailBean.
            val momentDetailBean = GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(result.data.toByteArray()), MomentDetailBean::class.java)

            // Page 1 rebinds the header and replaces the list; later pages are appended.
            if (1 == activity.page) {
                activity.commentBean = momentDetailBean.comment
                activity.zanBean = momentDetailBean.zan
                activity.bindHeader(activity.commentBean!!, activity.zanBean!!)
                activity.momentDetailAdapter.replaceData(momentDetailBean.com.data)
            } else {
                activity.momentDetailAdapter.addData(momentDetailBean.com.data)
            }
            activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false

            // A short page ends paging, e.g. 7 items with per_page 10 calls loadMoreEnd.
            if (momentDetailBean.com.data.isNullOrEmpty() || momentDetailBean.com.data.size < momentDetailBean.com.per_page) {
                activity.momentDetailAdapter.loadMoreEnd()
            } else {
                activity.momentDetailAdapter.loadMoreComplete()
            }
        }
    }
}
