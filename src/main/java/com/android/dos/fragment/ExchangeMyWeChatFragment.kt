/*
 * Shows the logged-in user's WeChat exchange list in a RecyclerView, with pull-to-refresh and
 * paged load-more. onViewCreated builds the views and then requests the first page. Refresh and
 * load-more both change the shared page counter and call loadData, whose response goes to
 * ExchangeMyWeChatListCallback along with this fragment. requestExchange sends a single exchange
 * request for one entry and shows the host activity's loading state while it runs.
 */
package com.android.dos.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.dos.ViewIds
import com.android.dos.activity.ExchangeWechatListActivity
import com.android.dos.adapter.ExchangeMyWeChatAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.session.UserManager
import com.android.dos.widget.LoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.marry.gdhl.zh.R

class ExchangeMyWeChatFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    internal lateinit var adapter: ExchangeMyWeChatAdapter
    private val dataList: MutableList<MultiItemBean<ExchangeWeChatBean.DataBean>> = mutableListOf()
    /**
     * The page number sent by loadData; refresh resets it to 1, and each load-more adds 1.
     */
    internal var page = 1

    /**
     * The host must be an ExchangeWechatListActivity, or the cast throws. The response and the
     * optional callback go to WeChatReplyCallback.
     */
    fun requestExchange(id: Int, type: Int, callback: ((String) -> Unit)?) {
        (activity as ExchangeWechatListActivity).showLoading()
        val map: MutableMap<String, String> = HashMap()
        // A user must be logged in; a null loginBean value throws here.
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["type"] = "$type"
        map["eid"] = id.toString()
        ApiProvider
            .createAppApi().efWx(map)
            .enqueue(WeChatReplyCallback(this, callback))
    }

    private fun loadData() {
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = UserManager.loginBean.value!!.uid.toString()
        map["token"] = UserManager.loginBean.value!!.token
        map["page"] = page.toString()
        // This list request always sends type 2, whatever type requestExchange was given.
        map["type"] = 2.toString()
        ApiProvider.createAppApi().ecWxList(map).enqueue(ExchangeMyWeChatListCallback(this))
    }

    private fun setupViews(){
        val srl = requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl)
        // Turns the spinner on before the first loadData call, so the initial load looks the same
        // as a pull-to-refresh.
        srl.isRefreshing = true
        srl.setOnRefreshListener(this)

        val rv = requireView().findViewById<RecyclerView>(ViewIds.rv)
        rv.layoutManager = LinearLayoutManager(activity)
        // The adapter is built on the fragment's own dataList, so the adapter and the fragment
        // share one list.
        adapter = ExchangeMyWeChatAdapter(dataList)
        adapter.onItemClickListener = WeChatItemClickListener(this)
        adapter.onItemChildClickListener = WeChatChildClickListener(this)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(LoadMoreView())
        adapter.setOnLoadMoreListener(this, rv)
        adapter.setEmptyView(R.layout.view_exchange_my_wechat_empty, requireView().findViewById<ConstraintLayout>(ViewIds.cl))
        rv.adapter = adapter

    }

    companion object {
        fun newInstance() = ExchangeMyWeChatFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_exchange_my_wechat, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request, so page 1 asks next for page 2.
        page += 1
        loadData()
    }

    override fun onRefresh() {
        page = 1
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadData()
    }

}
