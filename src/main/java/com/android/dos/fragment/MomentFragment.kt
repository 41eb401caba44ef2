package com.android.dos.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.dos.ViewIds
import com.android.dos.activity.MomentMessageActivity
import com.android.dos.activity.UserMomentActivity
import com.android.dos.adapter.MomentAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.bean.MomentListBean
import com.android.dos.bean.MomentUnreadBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.menu.DeleteReportDialog
import com.android.dos.session.UserManager
import com.android.dos.util.PlaceholderImages
import com.android.dos.widget.LoadMoreView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.marry.gdhl.zh.R

class MomentFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var myMomentView: View
    var menuDialog: DeleteReportDialog? = null
    internal lateinit var momentAdapter: MomentAdapter
    internal val requestCode = 2
    private val momentItems: MutableList<MultiItemBean<Any>> = ArrayList()
    internal var page = 1

    companion object {

        fun newInstance(): MomentFragment {
            return MomentFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            data ?: return
            val momentId = data.getIntExtra("moment_id", 0)
            val isZan = data.getIntExtra("is_zan", 0)
            if (momentId > 0) {
                for (row in momentAdapter.data) {
                    val bean = row.data
                    if (bean is MomentListBean.KfBean) {
                        if (bean.id == momentId) {
                            bean.is_zan = isZan
                            momentAdapter.notifyDataSetChanged()
                        }
                    } else if (bean is MomentListBean.ListBean.DataBean) {
                        if (bean.id == momentId) {
                            bean.is_zan = isZan
                            momentAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_moment_message -> {
                MomentMessageActivity.launcher.start(requireActivity())
                val clMsgCount = myMomentView.findViewById<View>(R.id.cl_msg_count)
                clMsgCount.visibility = View.GONE
            }
            R.id.tv_count -> UserMomentActivity.launcher.launch(
                requireActivity(),
                UserManager.userInfoBean.value!!.uid,
                UserManager.userInfoBean.value!!.nickname
            )
            R.id.iv_post_moment -> verifyCanPost()
            R.id.bt_message -> {
                MomentMessageActivity.launcher.start(requireActivity())
                val clMsgCount = myMomentView.findViewById<View>(R.id.cl_msg_count)
                clMsgCount.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_moment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadUnread(MomentUnreadHandler(this) as (com.android.dos.bean.MomentUnreadBean) -> Unit)
        }
    }

    override fun onLoadMoreRequested() {
        this.page++
        this.loadMomentList()
    }

    override fun onRefresh() {
        page = 1
        this.loadMomentList()
    }

    override fun onResume() {
        super.onResume()
        loadUnread(MomentUnreadHandler(this) as (com.android.dos.bean.MomentUnreadBean) -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        this.loadMomentList()
    }

    /**
     * 删除动态
     * @param commentId Int
     */
    fun deleteComment(commentId: Int, callback: () -> Unit) {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["comment_id"] = commentId.toString()
        ApiProvider.createAppApi().delComment(params).enqueue(DeleteCommentCallback(this, callback))
    }

    internal fun toggleLike(commentId: Int, callback: () -> Unit) {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["comment_id"] = commentId.toString()
        ApiProvider.createAppApi().zanComment(params).enqueue(LikeToggleCallback(this, callback))
    }


    internal fun updateHeader(first: MomentListBean.FirstBean) {
        // Add the header only once
        if (momentAdapter.headerLayout?.children?.contains(myMomentView) != true) {
            momentAdapter.addHeaderView(myMomentView)
        }
        val cl = myMomentView.findViewById<View>(R.id.cl_self_count)
        cl.visibility = View.VISIBLE
        Glide.with(Utils.getApp()).load(UserManager.userInfoBean.value?.header_url)
            .optionalCircleCrop().error(PlaceholderImages.getDefaultAvatarThumb())
            .placeholder(PlaceholderImages.getDefaultAvatar())
            .thumbnail(Glide.with(Utils.getApp()).load(R.mipmap.ic_avatar_default).optionalCircleCrop())
            .into(myMomentView.findViewById<ImageView>(R.id.iv_avatar))
        myMomentView.findViewById<TextView>(R.id.tv_nickname).text = UserManager.userInfoBean.value?.nickname
        myMomentView.findViewById<TextView>(R.id.tv_count).apply {
            text = if (first.selfCount == 0) "你还未发布动态" else "你发布了${first.selfCount}条动态"
            setOnClickListener(this@MomentFragment)
        }
        val clMsgCount = myMomentView.findViewById<View>(R.id.cl_msg_count)
        if (first.msgCount == 0) {
            clMsgCount.visibility = View.GONE
        } else {
            clMsgCount.visibility = View.VISIBLE
            Glide.with(Utils.getApp())
                .load(first.first_url)
                .optionalCircleCrop()
                .error(PlaceholderImages.getDefaultAvatarThumb())
                .placeholder(PlaceholderImages.getDefaultAvatar())
                .thumbnail(Glide.with(Utils.getApp()).load(R.mipmap.ic_avatar_default).optionalCircleCrop())
                .into(myMomentView.findViewById<ImageView>(R.id.iv_other_avatar))
            myMomentView.findViewById<TextView>(R.id.bt_message).apply {
                text = "${first.msgCount}条新消息"
                setOnClickListener(this@MomentFragment)
            }
        }
    }

    private fun loadUnread(callback: (MomentUnreadBean) -> Unit) {
        val params: MutableMap<String, String> = HashMap()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["type"] = "1"
        val call = ApiProvider.createAppApi().getMsgCount(params)
        call.enqueue(MomentUnreadCallback(callback))
    }

    private fun initView() {
        requireView().findViewById<ImageView>(ViewIds.iv_moment_message)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_post_moment).setOnClickListener(this)
        val srl = requireView().findViewById<SwipeRefreshLayout>(ViewIds.srl)
        srl.isRefreshing = true
        srl.setOnRefreshListener(this)
        myMomentView = View.inflate(activity, R.layout.view_moment_header, null)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rv)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        momentAdapter = MomentAdapter(requireActivity(), momentItems)
        momentAdapter.onItemClickListener = MomentItemClickListener(this)
        momentAdapter.setOnItemChildClickListener(MomentChildClickListener(this))
        momentAdapter.setEnableLoadMore(true)
        momentAdapter.setLoadMoreView(LoadMoreView())
        momentAdapter.setOnLoadMoreListener(this, recyclerView)
        recyclerView.adapter = momentAdapter
    }

    private fun loadMomentList() {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["page"] = page.toString()
        val call = ApiProvider.createAppApi().commentList(params)
        val callback = MomentListCallback(this)
        call.enqueue(callback)
    }


    private fun verifyCanPost() {
        (requireActivity() as BaseActivity).showLoading()
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["page"] = page.toString()
        val call = ApiProvider.createAppApi().verSendComment(params)
        val callback = PostMomentCallback(this)
        call.enqueue(callback)
    }



}
