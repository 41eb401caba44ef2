/*
 * Handles one page of the stroll list request that StrollFragment.loadData makes. A successful
 * reply is decrypted and parsed into a StrollBean, which replaces the list on page 1 or is
 * appended otherwise. An empty page ends load-more and shows the login dialog. A failure stops the
 * refresh spinner, marks load-more as failed and steps page back.
 */
package com.android.dos.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.activity.StrollActivity
import com.android.dos.bean.StrollBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class StrollCallback(private val fragment: StrollFragment) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // the screen was left before the answer came
        if (fragment.view == null) return
        if (response.error == 0) {
            val bean = GsonHolder.INSTANCE.getGson()!!
                .fromJson(
                    DesCipher.decrypt(response.data.toByteArray()),
                    StrollBean::class.java
                )
            // Page 1 comes from onRefresh or the first load, so it replaces the data; higher pages
            // are appended.
            if (1 == fragment.page) {
                fragment.mStrollAdapter.replaceData(bean!!.userinfo)
            } else {
                fragment.mStrollAdapter.addData(bean!!.userinfo)
            }
            val srl = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl)
            srl.setRefreshing(false)
            // A null or empty userinfo means there are no more items, so the footer stops asking
            // and the login prompt appears.
            if (null == bean!!.userinfo || bean!!.userinfo.isEmpty()) {
                fragment.mStrollAdapter.loadMoreEnd()
                fragment.showDialog()
            } else {
                fragment.mStrollAdapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        if (fragment.view == null) return
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        fragment.mStrollAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (fragment.page > 1) fragment.page--
        (fragment.activity as StrollActivity).handleError(t)
    }
}
