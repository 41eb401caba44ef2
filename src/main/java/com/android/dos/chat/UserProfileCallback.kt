/*
 * Continues startChat once the IM profile lookup finishes, and it ignores the returned profiles.
 * The "admin" id opens ChatActivity at once. Any other id first goes through the server permission
 * check, and the chat opens only if that check reports success.
 */
package com.android.dos.chat

import android.content.Context
import android.content.Intent
import com.android.dos.activity.ChatActivity
import com.android.dos.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class UserProfileCallback(private val userId: String, private val context: Context, private val chatInfo: ChatInfo) :
    TIMValueCallBack<List<TIMUserProfile>> {
    override fun onSuccess(results: List<TIMUserProfile>?) {
        if (userId == "admin") {
            (ActivityUtils.getTopActivity() as BaseActivity).hideLoading()
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("chatInfo", chatInfo)
            // The NEW_TASK flag lets context be a non-activity Context when starting ChatActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // 去掉 lm_ 前缀得到用户ID
            val targetId = if (userId.startsWith("lm_")) userId.substring(3) else userId
            // After the prefix is stripped, the id must be numeric, or toInt throws. For example,
            // "lm_42" is sent as 42.
            ChatManager.requestChatPermission(targetId.toInt()) {
                (ActivityUtils.getTopActivity() as BaseActivity).hideLoading()
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun onError(code: Int, desc: String) {
        // On error no chat is opened; only the loading indicator is cleared.
        LogUtils.d(code, desc)
        (ActivityUtils.getTopActivity() as BaseActivity).hideLoading()
    }
}
