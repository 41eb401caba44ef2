/*
 * Handles the reply to one page request of MyHeartsFragment's hearts list. A successful reply is
 * decrypted with DesCipher and parsed into HeartListBean, and each entry becomes a type-1 row;
 * page 1 replaces the adapter's rows and later pages append to them. After that the
 * pull-to-refresh spinner stops, and the load-more footer is set to more-to-come or to the end. On
 * failure the footer shows the failed state, fragment.page steps back, and the error goes to
 * HeartListActivity.handleError, so the fragment's activity must be a HeartListActivity.
 */
package com.android.dos.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.activity.HeartListActivity
import com.android.dos.bean.HeartListBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.util.UserDataUtils

class MyHeartsListCallback internal constructor(private val fragment: MyHeartsFragment) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // the screen was left before the answer came
        if (fragment.view == null) return
        if (0 != response.error) return
        val bean = GsonHolder.INSTANCE.gson!!
            .fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                HeartListBean::class.java
            )
        // Type 1 is the row type of a heart entry; the VIP tip row below uses type 0, which
        // MyHeartsTipObserver searches for.
        val data: MutableList<MultiItemBean<Any>> = ArrayList()
        for (item in bean.data!!) {
            data.add(
                MultiItemBean(
                    1,
                    item
                )
            )
        }

        if (1 == fragment.page) {
            // Non-VIP users get the VIP tip as the second row
            if (!UserDataUtils.isVip() && data.size > 1) {
                // Example: with 5 entries the tip goes in at index 1, giving 6 rows; with one
                // entry or none, no tip is added.
                data.add(
                    1,
                    MultiItemBean(
                        0,
                        ""
                    )
                )
            }
            fragment.adapter.replaceData(data)
        } else {
            fragment.adapter.addData(data)
        }

        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).setRefreshing(
            false
        )
        // A full page means another may follow: with per_page 20, a page of 20 entries calls
        // loadMoreComplete and a page of 12 calls loadMoreEnd.
        if (!bean.data.isNullOrEmpty() && bean.data!!.size >= bean.per_page) {
            fragment.adapter.loadMoreComplete()
        } else {
            fragment.adapter.loadMoreEnd()
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        if (fragment.view == null) return
        fragment.adapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (fragment.page > 1) fragment.page--
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).setRefreshing(
            false
        )
        (fragment.requireActivity() as HeartListActivity).handleError(t)
    }
}
