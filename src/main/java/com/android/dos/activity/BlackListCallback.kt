/*
 * Fills the black list screen from one page of a paged request. The decrypted Gson result replaces
 * the adapter's rows when activity.page is 1 and is appended for later pages. After that the
 * swipe-refresh spinner stops and the adapter's load-more footer is updated. On failure the
 * spinner also stops, the footer shows a load failure and activity.page is stepped back by one.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.BlackListBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class BlackListCallback(
    private val activity: BlackListActivity
) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                BlackListBean::class.java
            )
            if (1 == activity.page) {
                activity.blackListAdapter.replaceData(bean.data)
            } else {
                activity.blackListAdapter.addData(bean.data)
            }
            val srl: SwipeRefreshLayout = activity.findViewById(ViewIds.srl)
            srl.isRefreshing = false
            // A page shorter than per_page marks the end of the list. For example, with per_page
            // 20, a page of 7 rows calls loadMoreEnd, while exactly 20 rows leaves load-more open.
            if (bean.data.isNullOrEmpty() || bean.data.size < bean.per_page) {
                activity.blackListAdapter.loadMoreEnd()
            } else {
                activity.blackListAdapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        activity.blackListAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--
        activity.handleError(t)
    }
}
