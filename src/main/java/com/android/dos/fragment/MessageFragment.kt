/*
 * Hosts the message tab: a conversation list plus shortcut buttons for the heart list, visitors
 * and WeChat exchanges. onViewCreated wires up the list once. onResume and becoming visible again
 * both reload unread counts through a MessageCountBinder given this fragment. The heart and
 * visitor buttons first send a page-1 request with the login uid and token, and their callbacks
 * open the matching activity only when the server returns error 0. The exchange button opens its
 * activity directly.
 */
package com.android.dos.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.dos.ViewIds
import com.android.dos.activity.ExchangeWechatListActivity
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.chat.ChatManager
import com.android.dos.chat.CustomConversationAdapter
import com.android.dos.session.UnreadCounter
import com.android.dos.session.UserManager
import com.marry.gdhl.zh.R
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class MessageFragment : Fragment(), View.OnClickListener {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Show and hide transactions do not call onResume, so the counts are also refreshed here when
     * the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            UnreadCounter.loadMsgList(MessageCountBinder(this))
        }
    }

    override fun onResume() {
        super.onResume()
        UnreadCounter.loadMsgList(MessageCountBinder(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initConversationList()
    }

    /**
     * Counts above 99 collapse to a fixed label: 5 shows "5" and 150 shows "99+". Zero or a
     * negative count hides the badge, and a null badge is ignored.
     */
    fun setBadgeCount(badge: TextView?, count: Int) {
        if (count > 0) {
            badge?.visibility = View.VISIBLE
            badge?.text = if (count > 99) "99+" else {
                count.toString()
            }
        } else {
            badge?.visibility = View.GONE
        }
    }

    /**
     * Builds a pinned, non-group conversation with id admin and a fixed title. lastMessage gets a
     * fresh empty MessageInfo instead of being left unset.
     */
    fun createAdminConversation(): ConversationInfo {
        val info = ConversationInfo()

        info.type = 1
        info.id = "admin"
        info.isGroup = false
        info.isTop = true
        info.title = "系统消息"
        info.lastMessage = MessageInfo()

        return info
    }


    /**
     * HeartListOpenCallback ignores the response body, so this request only controls whether
     * HeartListActivity opens. It needs a logged-in session, because loginBean is dereferenced
     * with !!.
     */
    private fun fetchHeartList() {
        (requireActivity() as BaseActivity).showLoading()
        val param: MutableMap<String, String> = HashMap()
        val loginBean = UserManager.loginBean.value!!
        param["uid"] = loginBean.uid.toString()
        param["token"] = loginBean.token
        param["page"] = 1.toString()
        param["type"] = 2.toString()
        ApiProvider.createAppApi().getBeckoningList(param).enqueue(HeartListOpenCallback(this))
    }

    /**
     * Registers the three shortcut buttons and gives the list a CustomConversationAdapter. It then
     * starts loading conversations through ConversationLoadCallback and applies ChatManager's
     * styling and the item click handler.
     */
    private fun initConversationList() {
        requireView().findViewById<ImageView>(ViewIds.iv_heart).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_visitor).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_exchange_wechat).setOnClickListener(this)

        requireView().findViewById<ConversationListLayout>(ViewIds.cll).setAdapter(
            CustomConversationAdapter())
        // 加载会话列表
        ConversationManagerKit.getInstance().loadConversation(ConversationLoadCallback(this))
        ChatManager.styleConversationList(requireView().findViewById<ConversationListLayout>(ViewIds.cll))

        requireView().findViewById<ConversationListLayout>(ViewIds.cll).setOnItemClickListener(ConversationItemClickListener(this))
    }

    /**
     * Sends the same request as fetchHeartList, but to getSeeRecord with a different type, and
     * VisitorListCallback handles the reply.
     */
    private fun fetchVisitorList() {
        (requireActivity() as BaseActivity).showLoading()
        val param: MutableMap<String, String> = HashMap()
        val loginBean = UserManager.loginBean.value!!
        param["uid"] = loginBean.uid.toString()
        param["token"] = loginBean.token
        param["page"] = 1.toString()
        param["type"] = 1.toString()
        ApiProvider.createAppApi().getSeeRecord(param).enqueue(VisitorListCallback(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_heart -> {
                fetchHeartList()
            }

            R.id.iv_visitor -> {
                fetchVisitorList()
            }

            R.id.iv_exchange_wechat -> {
                ExchangeWechatListActivity.start(requireActivity())
            }
        }
    }

    companion object {
        fun newInstance() = MessageFragment()
    }

}
