/*
 * Opens one-to-one IM chats and sets the text sizes of the conversation list. startChat builds the
 * ChatInfo, shows the top activity's loading indicator and fetches the target's IM profile.
 * UserProfileCallback then opens ChatActivity, and for any id other than "admin" it does so only
 * after requestChatPermission succeeds.
 */
package com.android.dos.chat

import android.content.Context
import com.android.dos.api.ApiProvider
import com.android.dos.base.BaseActivity
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout

object ChatManager {

    /**
     * 申请聊天权限
     */
    internal fun requestChatPermission(id: Int, callback: ChatPermissionListener?) {
        val params: MutableMap<String, String> = HashMap()
        // Both reads need a logged-in user: a null loginBean value throws here.
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        params["to_uid"] = id.toString()
        ApiProvider.createAppApi().isShield(params).enqueue(ChatPermissionCallback(callback))
    }

    /**
     * @param chatName 对方名字
     */
    fun startChat(context: Context, id: String, chatName: String?) {
        val chatInfo = ChatInfo()
        chatInfo.type = TIMConversationType.C2C
        // "admin" and ids that already carry the prefix keep their form. For example, "42" becomes
        // "lm_42", while "lm_42" stays unchanged.
        if (id == "admin" || id.startsWith("lm_")) {
            chatInfo.id = id
        } else {
            chatInfo.id = "lm_$id"
        }
        chatInfo.chatName = chatName
        // The callback gets the raw id rather than chatInfo.id, so it can still recognise "admin"
        // and strip any prefix itself.
        val users = ArrayList<String>()
        // the IM id, with the lm_ prefix
        users.add(chatInfo.id)
        (ActivityUtils.getTopActivity() as BaseActivity).showLoading()
        // 获取目标用户资料
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, UserProfileCallback(id, context, chatInfo))
    }

    /**
     * 设置会话列表样式
     */
    fun styleConversationList(listLayout: ConversationListLayout) {
        listLayout.setItemTopTextSize(16)
        listLayout.setItemBottomTextSize(12)
        listLayout.setItemDateTextSize(10)
    }
}
