/*
 * Turns a paged server answer into heart-me list rows. A successful body is decrypted and parsed,
 * and each entry becomes a type-1 row. On page 1 these rows replace the list; on later pages they
 * are appended. Both outcomes stop the refresh spinner, and a failure also marks load-more as
 * failed and steps the fragment's page back.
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

internal class HeartMeListCallback(private val fragment: HeartMeFragment) :
  RetrofitCallback<BaseResult<String>>() {
  override fun onResponse(result: BaseResult<String>) {
    // the screen was left before the answer came
    if (fragment.view == null) return
    result.takeIf { it.error == 0 }?.let {
      val bean: HeartListBean =
        GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(it.data!!.toByteArray()), HeartListBean::class.java)
      val items = ArrayList<MultiItemBean<Any>>().apply {
        bean.data.forEach { data ->
          add(MultiItemBean(1, data))
        }
      }
      fragment.page.takeIf { it == 1 }?.let {
        if (!UserDataUtils.isVip() && items.size > 1) {
          // For users without VIP, a type-0 row goes in at index 1, so three entries become entry,
          // marker, entry, entry.
          items.add(1, MultiItemBean(0, ""))
        }
        fragment.adapter.replaceData(items)
      } ?: fragment.adapter.addData(items)
      fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
      // A full page means more may follow: with per_page 20, 20 rows keep load-more open, while 7
      // rows end it.
      if (bean.data.isNotEmpty() && bean.data.size >= bean.per_page) {
        fragment.adapter.loadMoreComplete()
      } else {
        fragment.adapter.loadMoreEnd()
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
    (fragment.requireActivity() as HeartListActivity).handleError(t)
  }
}
