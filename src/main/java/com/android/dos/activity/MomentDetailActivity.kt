/*
 * Shows one moment with its images and likes above a paged comment list, and lets the user
 * comment, reply, like, open profiles and delete or report the moment. onCreate reads the moment
 * id, sets up the swipe-refresh list and requests page 1; the response goes to
 * MomentDetailCallback, and bindHeader fills the header from a moment and its like data. Page,
 * commentBean, zanBean and replyTarget are shared state that this class reads, and it hands itself
 * to every listener and callback class it creates. finish passes the moment id and like state back
 * to a caller that asked for a result.
 */
package com.android.dos.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.dos.adapter.ImagePreviewGridAdapter
import com.android.dos.adapter.MomentDetailAdapter
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.bean.MomentDetailBean
import com.android.dos.session.UserManager
import com.android.dos.menu.DeleteReportDialog
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.TimeUtils
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.LoadMoreView
import com.android.dos.widget.PileLayout
import com.android.dos.widget.ninegridview.ImageInfo
import com.android.dos.widget.ninegridview.NineGridView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.marry.gdhl.zh.R
import java.util.HashMap

class MomentDetailActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var momentDetailAdapter: MomentDetailAdapter
    private lateinit var momentHeaderView: View
    var momentId = 0 //动态id
    internal var page = 1 //页码
    /**
     * Stays null until the moment is loaded; finish checks it, while the avatar and menu clicks
     * dereference it with !!.
     */
    var commentBean: MomentDetailBean.CommentBean? = null //动态信息
    var zanBean: MomentDetailBean.ZanBean? = null
    /**
     * When non-null, sendComment adds its id as com_id so the new comment becomes a reply;
     * clearCommentInput sets it back to null.
     */
    internal var replyTarget: MomentDetailBean.ComBean.DataBean? = null //有值则回复该评论
    /**
     * Built on the first menu click and reused afterwards, with its button text set anew each
     * time.
     */
    var actionMenu: DeleteReportDialog? = null


    /**
     * RESULT_OK with moment_id and is_zan is set only once the moment is known; otherwise the
     * activity closes with no result set.
     */
    override fun finish() {
        if (commentBean == null) {
            super.finish()
        } else {
            val intent = Intent()
            intent.putExtra("moment_id", momentId)
            intent.putExtra("is_zan", commentBean!!.is_zan)
            setResult(RESULT_OK, intent)
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment_detail)
        initView()
        loadComments()
    }


    private fun initView() {
        // A missing extra yields 0, which is then sent as comment_id.
        momentId = intent.getIntExtra("moment_id", 0)
        findViewById<TextView>(R.id.tv_title).text = "动态详情"
        val srl = findViewById<SwipeRefreshLayout>(R.id.srl)
        // The spinner shows straight away because onCreate issues the first load right after
        // initView.
        srl.isRefreshing = true
        srl.setOnRefreshListener(this)
        // Inflated once with no parent and attached to the adapter only by bindHeader, so later
        // binds reuse this same view.
        momentHeaderView = View.inflate(this, R.layout.item_moment_detail_header, null)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        momentDetailAdapter = MomentDetailAdapter()
        momentDetailAdapter.setOnItemClickListener(MomentCommentClickListener(rv, this))
        momentDetailAdapter.setOnItemChildClickListener(MomentChildClickListener(this))
        momentDetailAdapter.setEnableLoadMore(true)
        momentDetailAdapter.setLoadMoreView(LoadMoreView())
        // Reaching the end of the list calls onLoadMoreRequested, which advances page before
        // loading.
        momentDetailAdapter.setOnLoadMoreListener(this, rv)
        rv.adapter = momentDetailAdapter
        rv.addOnScrollListener(MomentDetailScrollListener(this))
        // The activity's own onClick handles this button as well as the clickable views in the
        // header.
        findViewById<Button>(R.id.bt_send).setOnClickListener(this)
    }

    /**
     * Posts the login uid and token with the current page and moment id; both login values use !!,
     * so a user must be logged in first.
     */
    private fun loadComments() {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["page"] = page.toString()
        params["comment_id"] = momentId.toString()
        ApiProvider.createAppApi().seeComment(params).enqueue(MomentDetailCallback(this))
    }

    /**
     * The header is added only when the adapter has no header layout yet or its layout lacks
     * momentHeaderView, so binding again on refresh does not stack duplicates; every field is then
     * rewritten from comment and zan.
     */
    fun bindHeader(comment: MomentDetailBean.CommentBean, zan: MomentDetailBean.ZanBean) {
        val headerLayout = momentDetailAdapter.headerLayout
        if (headerLayout == null || !headerLayout.children.contains(momentHeaderView)) {
            momentDetailAdapter.addHeaderView(momentHeaderView)
        }
        //头像
        val avatarView = momentHeaderView.findViewById<ImageView>(R.id.iv_avatar)
        val avatarRequest = com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(comment.header_url).circleCrop()
            .placeholder(PlaceholderImages.getDefaultAvatarThumb()).error(PlaceholderImages.getDefaultAvatar())
        avatarRequest.error(com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(R.mipmap.ic_avatar_default).circleCrop())
        avatarRequest.into(avatarView)
        avatarView.setOnClickListener(this)
        //昵称
        momentHeaderView.findViewById<TextView>(R.id.tv_nickname).text = comment.nickname
        //发布时间
        momentHeaderView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatRelativeTime(comment.create_time * 1000L)
        //用户信息
        momentHeaderView.findViewById<TextView>(R.id.tv_user_info).text = UserDataUtils.buildProfileSummary(comment.age, comment.height, comment.city)
        //动态内容
        momentHeaderView.findViewById<TextView>(R.id.tv_content).text = comment.content
        //宫格图片
        val ngv = momentHeaderView.findViewById<NineGridView>(R.id.ngv)
        // Null or blank hides the grid; otherwise the string is split on ';' and each part serves
        // as both thumbnail and full-size URL, so "a;b" gives two images.
        if (comment.imgs.isNullOrBlank()) {
            ngv.visibility = View.GONE
        } else {
            ngv.visibility = View.VISIBLE
            val imageInfo = mutableListOf<ImageInfo>()
            for (info in comment.imgs.split(";")) {
                val imgInfo = ImageInfo()
                imgInfo.thumbnailUrl = info
                imgInfo.bigImageUrl = info //设置原图地址
                imageInfo.add(imgInfo)
            }
            ngv.setAdapter(ImagePreviewGridAdapter(this, imageInfo))
        }
        //喜欢
        momentHeaderView.findViewById<TextView>(R.id.tv_like).apply {
            // The liked icon shows only when is_zan equals 1; any other value shows the unliked
            // one.
            this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(com.blankj.utilcode.util.Utils.getApp(), if (1 == comment.is_zan) R.mipmap.ic_moment_liked_yes else R.mipmap.ic_moment_liked_no), null, null, null)
            setOnClickListener(this@MomentDetailActivity)
        }
        //弹出菜单
        momentHeaderView.findViewById<ImageView>(R.id.iv_menu).setOnClickListener(this)

        val rlLike = momentHeaderView.findViewById<View>(R.id.rl_like)
        rlLike.setOnClickListener(this)
        // The like row appears only for a positive total; a total of 5 reads "5个人觉得很赞" beside at
        // most three avatars.
        if (zan.total > 0) {
            rlLike.visibility = View.VISIBLE
            //设置总喜欢数
            val tvLikeTotal = momentHeaderView.findViewById<TextView>(R.id.tv_like_total)
            tvLikeTotal.visibility = View.VISIBLE
            tvLikeTotal.text = zan.total.toString() + "个人觉得很赞"
            //添加头像布局
            val dataList = zan.data
            val pl = momentHeaderView.findViewById<PileLayout>(R.id.pl)
            // Old avatars are removed first so a rebind does not pile more onto them.
            pl.removeAllViews()
            // Only likers in the index range 0 until 3 of zan.data are drawn.
            for (liker in collections.ListUtilsKt.safeSubList(dataList, 0, 3) as List<MomentDetailBean.ZanBean.DataBeanX>) {
                // Inflated against pl for its layout params but not attached, because addView
                // below attaches it.
                val avatar = LayoutInflater.from(com.blankj.utilcode.util.Utils.getApp()).inflate(R.layout.item_moment_detail_header_avatar, pl, false) as ImageView
                val likerRequest = com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(liker.header_url).circleCrop()
                    .placeholder(PlaceholderImages.getDefaultAvatarThumb()).error(PlaceholderImages.getDefaultAvatar())
                likerRequest.error(com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(R.mipmap.ic_avatar_default).circleCrop())
                likerRequest.into(avatar)
                pl.addView(avatar)
            }
        } else {
            rlLike.visibility = View.GONE
        }
    }

    /**
     * A pull to refresh restarts from page 1.
     */
    override fun onRefresh() {
        page = 1
        loadComments()
    }

    override fun onLoadMoreRequested() {
        // page moves forward before the request, so the request carries the next page number.
        page++
        loadComments()
    }

    /**
     * 获取距离屏幕顶部的高度
     */
    fun getViewY(view: View): Int {
        // getLocationOnScreen writes x then y into the array, and location[1] is the top edge in
        // screen pixels.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * 评论动态
     */
    private fun sendComment(content: String, callback: (input: MomentDetailBean.ComBean.DataBean?) -> Unit) {
        // Sends the text as cont for this moment, with com_id only when replying; callback goes to
        // MomentCommentCallback.
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["comment_id"] = momentId.toString()
        params["cont"] = content
        if (replyTarget != null) {
            params["com_id"] = replyTarget!!.id.toString()
        }
        ApiProvider.createAppApi().comComment(params).enqueue(MomentCommentCallback(this, callback))
    }

    /**
     * Deletes the id passed in rather than reading momentId; DeleteMomentCallback receives
     * callback together with this activity.
     */
    fun deleteMoment(commentId: Int, callback: () -> Unit) {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["comment_id"] = commentId.toString()
        ApiProvider.createAppApi().delComment(params).enqueue(DeleteMomentCallback(this, callback))
    }

    /**
     * 点赞/取消点赞动态
     */
    private fun toggleLike(commentId: Int, callback: () -> Unit) {
        val params = HashMap<String, String>()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["comment_id"] = commentId.toString()
        ApiProvider.createAppApi().zanComment(params).enqueue(ToggleLikeCallback(this, callback))
    }

    override fun onClick(v: View) {
        // The base onClick runs for every view before the ids below are matched.
        super.onClick(v)
        when (v.id) {
            R.id.bt_send -> {
                //发送评论
                val et = findViewById<EditText>(R.id.et_content)
                val content = et.text.toString()
                // Blank input, spaces only included, shows a toast and sends nothing.
                if (content.isBlank()) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请输入评论内容")
                    return
                }
                // AppendCommentAction gets this activity and is cast to the callback's function
                // type.
                sendComment(content, AppendCommentAction(this) as (MomentDetailBean.ComBean.DataBean?) -> Unit)
            }
            R.id.iv_avatar -> {
                //头像点击
                UserInfoActivity.start(this, commentBean!!.uid)
            }
            R.id.tv_like -> {
                toggleLike(momentId, ZanToggleAction(this))
            }
            R.id.rl_like -> {
                LikeListActivity.start(this, momentId)
            }
            R.id.iv_menu -> {
                if (actionMenu == null) {
                    actionMenu = DeleteReportDialog(this)
                }
                // Compares the moment owner with the signed-in profile's uid; owners get 删除,
                // everyone else 举报, and MomentMenuClickListener is told which case applies.
                val isMine = commentBean!!.uid == UserManager.userInfoBean.value!!.uid //是否是自己的动态
                val text = if (isMine) "删除" else "举报"
                actionMenu!!.setButton(R.id.bt_report, text, MomentMenuClickListener(this, isMine))
                actionMenu!!.showPopupWindow()
            }
        }
    }

    /**
     * Hides the keyboard, empties the input, restores the hint and drops replyTarget, so the next
     * send is a plain comment again.
     */
    fun clearCommentInput() {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
        findViewById<EditText>(R.id.et_content).setText("")
        findViewById<EditText>(R.id.et_content).hint = "说点什么…"
        replyTarget = null
    }

    companion object {
        /**
         * Opens the screen without asking for a result; the extra key matches the one initView
         * reads.
         */
        fun start(context: Context, momentId: Int) {
            val intent = Intent(context, MomentDetailActivity::class.java)
            intent.putExtra("moment_id", momentId)
            context.startActivity(intent)
        }

        /**
         * Starts from a fragment so that fragment receives the moment_id and is_zan that finish
         * sets.
         */
        fun startForResult(context: Fragment, momentId: Int, requestCode: Int) {
            val intent = Intent(context.requireActivity(), MomentDetailActivity::class.java)
            intent.putExtra("moment_id", momentId)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
