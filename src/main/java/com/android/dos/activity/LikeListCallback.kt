/*
 * Fills the like list screen from one page of a paged request. The decrypted Gson result replaces
 * the adapter's rows when activity.page is 1 and is appended for any later page. Then the
 * swipe-refresh spinner stops and the load-more footer is updated. On failure the spinner stops,
 * the footer shows a load failure and activity.page is stepped back by one.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.LikeListBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class LikeListCallback(
    private val activity: LikeListActivity
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                LikeListBean::class.java
            )
            if (1 == activity.page) {
                activity.mLikeListAdapter.replaceData(bean.data)
            } else {
                activity.mLikeListAdapter.addData(bean.data)
            }
            val srl: SwipeRefreshLayout = activity.findViewById(ViewIds.srl)
            srl.isRefreshing = false
            // An empty page, or one shorter than per_page, ends loading. For example, per_page 10
            // with 4 rows calls loadMoreEnd, while 10 rows calls loadMoreComplete.
            if (bean.data.isNullOrEmpty() || bean.data.size < bean.per_page) {
                activity.mLikeListAdapter.loadMoreEnd()
            } else {
                activity.mLikeListAdapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        activity.mLikeListAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--
        activity.handleError(t)
    }
}
