/*
 * Shows the home feed: a two-column staggered grid of members loaded page by page from the
 * homeIndex endpoint, with optional header views for a recent-visitor strip and a filter hint.
 * Every list load goes through fetchHomeList, which writes the login uid and token, the current
 * page and refreshType into the shared queryParams map and hands the answer to HomeListCallback.
 * Pull-to-refresh, load-more and the filter screen's result only change page, refreshType or the
 * search[...] keys before calling it. Separate requests for the VIP area, visitors and exposure
 * price build their own parameter maps and first show the host BaseActivity's loading indicator.
 */
package com.android.dos.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.dos.ViewIds
import com.android.dos.activity.FilterActivity
import com.android.dos.adapter.HomeAdapter
import com.android.dos.adapter.HomeTopAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.bean.HomeBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.config.SessionCache
import com.android.dos.session.UserManager
import com.android.dos.widget.LoadMoreView
import com.android.dos.widget.SpaceItemDecoration
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.marry.gdhl.zh.R

/**
 * The fragment is its own click, refresh and load-more listener, so the views and adapter call
 * back into onClick, onRefresh and onLoadMoreRequested.
 */
class HomeFragment : Fragment(),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Header inflated once in initViews; updateSeeRecord adds it to or removes it from
     * homeAdapter, and homeTopAdapter fills its horizontal list.
     */
    private lateinit var seeRecordView: View
    private lateinit var filterTipView: View
    private lateinit var homeTopAdapter: HomeTopAdapter
    lateinit var homeAdapter: HomeAdapter
    // cycles through 0..3 on each pull-to-refresh
    private var refreshType = 0
    private val defaultFreePageLimit = 3
    val requestCode = 1
    var freePageLimit = defaultFreePageLimit
    /**
     * topItems and items are passed to the two adapters as their starting data lists.
     */
    private var topItems = arrayListOf<MultiItemBean<Any>>()
    private var items = arrayListOf<MultiItemBean<Any>>()
    /**
     * One-based page number: reset to 1 by onRefresh and onActivityResult, incremented by
     * onLoadMoreRequested.
     */
    var page = 1
    /**
     * Kept across requests, so search[...] filters set in onActivityResult are sent with every
     * later refresh and page until a blank filter removes its key.
     */
    val queryParams = HashMap<String, String>()
    var exposureButtonShown = true

    companion object {
        private const val keyPage = "page"
        fun createInstance() = HomeFragment()
    }

    override fun onClick(v: View) {
        when (v) {
            // Views are looked up again on each click and matched by identity; clicks from any
            // other view do nothing.
            requireView().findViewById<ImageView>(ViewIds.iv_filter) -> {
                // Started for result, so the filter choices come back through onActivityResult
                // with this requestCode.
                FilterActivity.start(this, requestCode)
            }
            requireView().findViewById<ImageView>(ViewIds.iv_apply_c_exposure) -> {
                requestExposure()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request so fetchHomeList sends the next page, e.g. page 2 becomes
        // a request for page 3.
        page++
        fetchHomeList(false)
    }

    override fun onRefresh() {
        // A refresh restarts at page 1 but keeps the filters in queryParams.
        page = 1
        var nextType = refreshType
        nextType++
        refreshType = if (nextType == 4) 0 else nextType
        fetchHomeList(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Initial load runs once the views and adapters exist, replacing rather than appending.
        fetchHomeList(false)
    }
    /**
     * append true adds the answer to the list instead of replacing page 1 (HomeListCallback asks so
     * after dropping filters that matched fewer than 10 members).
     */
    fun fetchHomeList(append: Boolean?) {
        // Throws if no login bean is set; uid, token, page and refresh are overwritten on every
        // call while search keys stay.
        queryParams["uid"] = UserManager.loginBean.value!!.uid.toString()
        queryParams["token"] = UserManager.loginBean.value!!.token
        queryParams["page"] =page.toString()
        queryParams["refresh"] = refreshType.toString()
        ApiProvider.createAppApi()
            .homeIndex(queryParams)
            .enqueue(HomeListCallback(this, append))
    }
    private fun initViews() {
        requireView().findViewById<ImageView>(ViewIds.iv_filter).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_apply_c_exposure)
            .setOnClickListener(this)

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl).apply {

            // The spinner shows from the start, covering the first fetchHomeList call.
            isRefreshing = true
            setOnRefreshListener(this@HomeFragment)
        }
        // Inflated with no parent so it can later be attached as an adapter header.
        seeRecordView = View.inflate(activity, R.layout.view_home_header, null)
        seeRecordView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            homeTopAdapter = HomeTopAdapter(topItems)
            homeTopAdapter.setOnItemClickListener(SeeRecordItemClickListener(this@HomeFragment))
            adapter = homeTopAdapter
        }

        filterTipView = View.inflate(activity, R.layout.view_home_filter_tip, null)
        // Builds the hint text with its first part in light grey and a clickable trailing part
        // handled by FilterClickableSpan.
        SpanUtils.with(filterTipView.findViewById<TextView>(R.id.tv))
            .append("符合该条件的人较少，已为您推荐相似的人，尝试放宽条件，可获得更多推荐。")
            .setForegroundColor(Color.parseColor("#ffe0e0e0"))
            .append("修改条件>")
            .setClickSpan(FilterClickableSpan(this))
            .create()

        requireView().findViewById<RecyclerView>(ViewIds.rv).apply {
            layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            homeAdapter = HomeAdapter(items)
            homeAdapter.listener = HomeLoadMoreListener(this@HomeFragment)
            homeAdapter.setOnItemClickListener(UserInfoItemClickListener(this@HomeFragment))
            homeAdapter.setOnItemChildClickListener(HomeChildClickListener(this@HomeFragment))
            homeAdapter.setEnableLoadMore(true)
            homeAdapter.setLoadMoreView(LoadMoreView())
            // Binding load-more to this RecyclerView makes the adapter call onLoadMoreRequested as
            // the list nears its end.
            homeAdapter.setOnLoadMoreListener(this@HomeFragment, this)
            adapter = homeAdapter
            val dp5 = SizeUtils.dp2px(5f)
            addItemDecoration(SpaceItemDecoration(dp5))
            addOnScrollListener(HomeScrollListener(this@HomeFragment))
        }

        // Tied to the view lifecycle so the observer stops with the view; any user info change
        // redraws every grid item.
        UserManager.userInfoBean.observe(viewLifecycleOwner) { homeAdapter.notifyDataSetChanged() }
    }

    fun requestVipArea() {
        (requireActivity() as BaseActivity).showLoading()
        val appApi =
            ApiProvider.createAppApi()
        // This local map shadows the field, so filters and refresh type are not sent; only the
        // current page is.
        val queryParams = HashMap<String, String>()
        queryParams["uid"] = UserManager.loginBean.value!!.uid.toString()
        queryParams["token"] = UserManager.loginBean.value!!.token
        queryParams[keyPage] = page.toString()
        appApi.homeVipList(queryParams)
            .enqueue(VipAreaCallback(this))
    }

    fun requestVisitors() {
        (requireActivity() as BaseActivity).showLoading()
        val appApi =
            ApiProvider.createAppApi()
        val queryParams = HashMap<String, String>()
        queryParams["uid"] = UserManager.loginBean.value!!.uid.toString()
        queryParams["token"] = UserManager.loginBean.value!!.token
        // Visitors are always requested from page 1 with type 1, whatever the feed page is.
        queryParams[keyPage] = "1"
        queryParams["type"] = "1"
        appApi.getSeeRecord(queryParams)
            .enqueue(VisitorCallback(this))
    }
    private fun requestExposure() {
        (requireActivity() as BaseActivity).showLoading()
        val appApi =
            ApiProvider.createAppApi()
        val queryParams = HashMap<String, String>()
        queryParams["uid"] = UserManager.loginBean.value!!.uid.toString()
        queryParams["token"] = UserManager.loginBean.value!!.token
        // Only uid and token are sent for the exposure price.
        appApi.orderZdPrice(queryParams)
            .enqueue(ExposureCallback(this))
    }
    fun hideApplyExposure() {
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.apply_c_exposure_hide)
        requireView().findViewById<ImageView>(ViewIds.iv_apply_c_exposure).startAnimation(animation)
        // exposureButtonShown records which animation ran last. The view's visibility is not set here.
        exposureButtonShown = false
    }
    fun showApplyExposure() {
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.apply_c_exposure_show)
        requireView().findViewById<ImageView>(ViewIds.iv_apply_c_exposure).startAnimation(animation)
        exposureButtonShown = true
    }
    // Adds the filter tip header once; it is only removed when all filters are cleared
    fun updateFilterTip(visible: Boolean) {
        if (visible) {
            // headerLayout is null until the first header is added; the check stops the same view
            // from being added twice.
            if (homeAdapter.headerLayout == null || !homeAdapter.headerLayout.children.contains(filterTipView)) {
                homeAdapter.addHeaderView(filterTipView)
            }
        }
    }
    fun updateSeeRecord(seeRecord: HomeBean.SeeRecordBean?) {
        // Null data or an empty list removes the visitor header instead.
        if (seeRecord != null && !seeRecord.data.isNullOrEmpty()) {
            if (homeAdapter.headerLayout == null || !homeAdapter.headerLayout.children.contains(seeRecordView)) {
                homeAdapter.addHeaderView(seeRecordView)
            }
            val tops = arrayListOf<MultiItemBean<Any>>()
            // Item type 0 carries the total and comes first, then one type 1 item per user; e.g. a
            // total of 7 with 3 users gives 4 items.
            tops += MultiItemBean<Any>(
                0,
                seeRecord.total
            )
            for (user in seeRecord.data) {
                val multiItemBean =
                    MultiItemBean<Any>(
                        1,
                        user
                    )
                tops += multiItemBean
            }
            homeTopAdapter.replaceData(tops)
        } else {
            homeAdapter.removeHeaderView(seeRecordView)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this requestCode changes anything; a cancelled filter screen
        // leaves the query as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                // Each blank filter removes its key, so a cleared filter stops being sent rather
                // than keeping its old value.
                if (SessionCache.ageRange.isNullOrBlank()) {
                    queryParams.remove("search[age]")
                } else {
                    // Turns the range text into a numeric span, e.g. "20～30岁" becomes "20-30",
                    // "30岁以上" becomes "30-100", and "不限" becomes "18-100".
                    queryParams["search[age]"] = SessionCache.ageRange!!
                        .replace("不限", "18-100")
                        .replace("岁", "")
                        .replace("～", "-")
                        .replace("以上", "-100")
                }
                if (SessionCache.heightRange.isNullOrBlank()) {
                    queryParams.remove("search[height]")
                } else {
                    // Same scheme for height, e.g. "160～170cm" becomes "160-170", and "不限" becomes
                    // "140-200".
                    queryParams["search[height]"] = SessionCache.heightRange!!
                        .replace("不限", "140-200")
                        .replace("cm", "")
                        .replace("～", "-")
                        .replace("以上", "-200")
                }
                if (SessionCache.workCity.isNullOrBlank()) {
                    queryParams.remove("search[work_area]")
                } else {
                    queryParams["search[work_area]"] = SessionCache.workCity!!
                }
                if (SessionCache.education.isNullOrBlank()) {
                    queryParams.remove("search[education]")
                } else {
                    queryParams["search[education]"] = SessionCache.education!!
                }
                if (SessionCache.income.isNullOrBlank()) {
                    queryParams.remove("search[annual_income]")
                } else {
                    queryParams["search[annual_income]"] = SessionCache.income!!
                }
                if (SessionCache.hometown.isNullOrBlank()) {
                    queryParams.remove("search[hometown]")
                } else {
                    queryParams["search[hometown]"] = SessionCache.hometown!!
                }
                // The hint header is dropped only when all six filters are blank.
                if (SessionCache.ageRange.isNullOrBlank()
                    && SessionCache.heightRange.isNullOrBlank()
                    && SessionCache.workCity.isNullOrBlank()
                    && SessionCache.education.isNullOrBlank()
                    && SessionCache.income.isNullOrBlank()
                    && SessionCache.hometown.isNullOrBlank()
                ) homeAdapter.removeHeaderView(filterTipView)
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl)
                    .apply {
                        isRefreshing = true
                    }
                // Page and refreshType are reset so the filtered list reloads from the first page
                // and replaces the current items.
                page = 1
                refreshType = 0
                fetchHomeList(false)
            }
        }
    }
}
