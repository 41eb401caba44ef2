/*
 * Turns one page of the home list reply into adapter rows and drives HomeFragment's paging and
 * pull-to-refresh state. The decrypted JSON becomes a HomeBean whose users become rows of type 0
 * (is_stick set) or type 1. Page 1 also updates the see-record and filter tip, may insert a VIP
 * row, and can restart the request without search filters. Later pages append rows and may cap
 * paging for non-VIP users.
 */
package com.android.dos.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.activity.MainActivity
import com.android.dos.bean.HomeBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.util.UserDataUtils

/**
 * append only matters on page 1: true adds rows to the ones already shown, which the unfiltered
 * refetch below relies on; false or null replaces them.
 */
class HomeListCallback(private val fragment: HomeFragment, private val append: Boolean?) :
    RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        // the screen was left before the answer came
        if (fragment.view == null) return
        if (0 == response.error) {//成功
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray(Charsets.UTF_8)),
                HomeBean::class.java
            )
            val items = ArrayList<MultiItemBean<Any>>().apply {
                bean.userinfo?.forEach {
                    if (1 == it.is_stick) add(MultiItemBean(0, it))
                    else add(MultiItemBean(1, it))
                }
            }
            if (1 == fragment.page) {
                fragment.updateSeeRecord(bean.see_record)
                fragment.updateFilterTip(bean.userinfo.size < 10)
                // The VIP block (type 2) goes after the third user, so 5 users become user, user,
                // user, VIP, user, user; with 3 or fewer users no VIP row is added.
                if (items.size > 3) items.add(3, MultiItemBean(2, bean.vip_list))
                if (true == append) fragment.homeAdapter.addData(items)
                else fragment.homeAdapter.replaceData(items)
                fragment.homeAdapter.setEnableLoadMore(true)
                // Fewer than 10 users on the first page drops every search filter and fetches
                // again with append=true, so the unfiltered results follow the filtered ones.
                if (bean.userinfo.size < 10) {
                    fragment.queryParams.remove("search[age]")
                    fragment.queryParams.remove("search[height]")
                    fragment.queryParams.remove("search[work_area]")
                    fragment.queryParams.remove("search[education]")
                    fragment.queryParams.remove("search[annual_income]")
                    fragment.queryParams.remove("search[hometown]")
                    fragment.fetchHomeList(true)
                }
            } else {
                fragment.homeAdapter.addData(items)
                // For non-VIP users, reaching freePageLimit adds a type 3 row that carries the
                // current row count and turns load-more off.
                if (UserDataUtils.isVip().not() && fragment.page >= fragment.freePageLimit) {
                    val size = fragment.homeAdapter.data.size
                    fragment.homeAdapter.addData(mutableListOf(MultiItemBean(3, size)))
                    fragment.homeAdapter.setEnableLoadMore(false)
                }
            }
            fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing =
                false
            // On page 1 the VIP row is only added when there are more than 3 users, so an empty
            // list here means the reply had no users.
            if (items.isEmpty()) {
                fragment.homeAdapter.loadMoreEnd()
            } else {
                fragment.homeAdapter.loadMoreComplete()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        if (fragment.view == null) return
        // the failed page is asked for again when the footer is tapped
        if (fragment.page > 1) fragment.page--
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        fragment.homeAdapter.loadMoreFail()
        (fragment.activity  as MainActivity).handleError(t)
    }

}
