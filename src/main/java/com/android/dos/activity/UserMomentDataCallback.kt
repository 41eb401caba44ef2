/*
 * Handles one page of a user's moments. On success the string in the result is passed to
 * DesCipher.decrypt and parsed by Gson into a UserMomentBean, whose items replace the list on page
 * 1 or are appended to it on later pages. The refresh spinner then stops, and the adapter is told
 * whether more pages remain. On failure the spinner stops, the load-more footer shows the failure
 * and the page number steps back.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.UserMomentBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class UserMomentDataCallback(private val activity: UserMomentActivity) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(result: BaseResult<String>) {
        if (result.error == 0) {
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(result.data.toByteArray(Charsets.UTF_8)), UserMomentBean::class.java)
            if (1 == activity.page) {
                activity.momentAdapter.replaceData(bean.data)
            } else {
                activity.momentAdapter.addData(bean.data)
            }
            activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
            // A short page ends paging. With per_page 20, a page of 12 items calls loadMoreEnd,
            // while a full page of 20 calls loadMoreComplete.
            if (bean.data == null || bean.data.isEmpty() || bean.data.size < bean.per_page) {
                activity.momentAdapter.loadMoreEnd()
            } else {
                activity.momentAdapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        activity.momentAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--
        activity.handleError(t)
    }

}
