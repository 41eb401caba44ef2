/*
 * Turns one page of the moment feed reply into adapter rows and updates MomentFragment's paging
 * and refresh state. The decrypted JSON becomes a MomentListBean, and each moment becomes a type 1
 * row. Page 1 also refreshes the header and may put a type 0 row on top before replacing the data.
 */
package com.android.dos.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.MainActivity
import com.android.dos.bean.MomentListBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.ViewIds

class MomentListCallback(private val fragment: MomentFragment) :
    RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        // the screen was left before the answer came
        if (fragment.view == null) return
        if (0 == response.error) {//成功
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray(Charsets.UTF_8)),
                MomentListBean::class.java
            )
            val items = ArrayList<MultiItemBean<Any>>().apply {
                bean.list.data.forEach {
                    add(MultiItemBean(1, it))
                }
            }
            if (1 == fragment.page) {
                fragment.updateHeader(bean.first)
                // The kf entry is shown only when its id is positive, and always at index 0.
                bean.kf?.let { if (it.id > 0) items.add(0, MultiItemBean(0, it)) }
                fragment.momentAdapter.replaceData(items)
            } else {
                fragment.momentAdapter.addData(items)
            }
            fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing =
                false
            // A short page ends paging: with per_page 10, a page of 7 moments calls loadMoreEnd.
            // On page 1 the kf row also counts toward items.size.
            if (items.isEmpty() || items.size < bean.list.per_page) {
                fragment.momentAdapter.loadMoreEnd()
            } else {
                fragment.momentAdapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        if (fragment.view == null) return
        // the failed page is asked for again when the footer is tapped
        if (fragment.page > 1) fragment.page--
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        fragment.momentAdapter.loadMoreFail()
        (fragment.activity  as MainActivity).handleError(t)
    }

}
