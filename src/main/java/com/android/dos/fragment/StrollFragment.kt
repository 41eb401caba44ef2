/*
 * Shows a two-column paged list of users, filtered by the sex passed to newInstance. initView sets
 * up the swipe refresh, adapter and load-more footer. loadData then sends page, sex and an
 * optional city to homeTourist, and StrollCallback fills the adapter. page is shared with
 * StrollCallback: refresh resets it to 1, load-more increments it before the request, and a
 * failure decrements it. When a page comes back empty, showDialog offers a login.
 */
package com.android.dos.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.dos.ViewIds
import com.android.dos.adapter.StrollAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.menu.TwoBtnDialog
import com.android.dos.session.UserManager
import com.android.dos.widget.SpaceItemDecoration
import com.android.dos.widget.StrollLoadMoreView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.marry.gdhl.zh.R

class StrollFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    companion object {
        /**
         * The sex value travels in the arguments so it survives fragment re-creation, and loadData
         * reads it back from there.
         */
        fun newInstance(sex: Int): StrollFragment {
            val fragment = StrollFragment()
            val bundle = Bundle()
            bundle.putInt("sex", sex)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Page number of the latest request, starting at 1. StrollCallback reads and changes it.
     */
    internal var page = 1
    /**
     * Set in initView, which runs before the first loadData.
     */
    internal lateinit var mStrollAdapter: StrollAdapter
    private var dialog: TwoBtnDialog? = null

    private fun initView() {
        view!!.findViewById<View>(ViewIds.iv_back).setOnClickListener(this)
        val tvTitle = view!!.findViewById<TextView>(ViewIds.tv_title)
        tvTitle.text = "逛一逛"

        val srl = view!!.findViewById<SwipeRefreshLayout>(ViewIds.srl)
        // The spinner shows at once because onViewCreated starts the first load right after this.
        srl.setRefreshing(true)
        srl.setOnRefreshListener(this)
        val rv = view!!.findViewById<RecyclerView>(ViewIds.rv)
        val lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv.setLayoutManager(lm)
        mStrollAdapter = StrollAdapter()
        mStrollAdapter.setOnItemClickListener(LoginRedirectItemClickListener(this))
        mStrollAdapter.setEnableLoadMore(true)
        mStrollAdapter.setLoadMoreView(StrollLoadMoreView())
        // Passing rv lets the adapter call onLoadMoreRequested when the list scrolls to its end.
        mStrollAdapter.setOnLoadMoreListener(this, rv)
        rv.adapter = mStrollAdapter
        rv.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f)))
    }

    internal fun showDialog() {
        // The dialog is built once and reused, so repeated empty pages show the same instance.
        if (null == dialog) {
            dialog = TwoBtnDialog(requireActivity())
            dialog!!.setTitle("温馨提示")
            dialog!!.setContent(
                "缘分一触即达，登陆后立即寻找属于自己的幸福",
                Gravity.CENTER
            )
            dialog!!.setButton(R.id.bt_cancel, "狠心放弃")
            dialog!!.setButtonListener(R.id.bt_cancel, DismissClickListener(dialog!!))
            dialog!!.setButton(R.id.bt_confirm, "立即脱单")
            dialog!!.setButtonListener(
                R.id.bt_confirm,
                LoginRedirectClickListener(this)
            )
        }
        dialog!!.showPopupWindow()
    }

    override fun onClick(v: View) {
        if (v == view?.findViewById<ImageView>(ViewIds.iv_back)) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stroll, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadData() {
        val map = HashMap<String, String>()
        // Without arguments, this becomes the text null.
        map["sex"] = arguments?.getInt("sex").toString()
        map["page"] = page.toString()

        val location = UserManager.location
        if (null != location) {
            // Drops the last character of both province and city; for example, province "Abc." and
            // city "Def." give "Abc-Def". Each must be at least one character long, or substring
            // throws.
            map["city"] = location.province.substring(
                0,
                location.province.length - 1
            ) + "-" + location.city.substring(
                0, location.city.length - 1
            )
        }
        ApiProvider.createAppApi().homeTourist(map)
            .enqueue(StrollCallback(this))
    }

    override fun onLoadMoreRequested() {
        // Incremented before loading. StrollCallback steps it back on failure, so a retry asks for
        // the same page.
        page++
        loadData()
    }

    override fun onRefresh() {
        page = 1
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }
}
