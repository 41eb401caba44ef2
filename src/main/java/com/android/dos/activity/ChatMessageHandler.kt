/*
 * Intercepts outgoing chat messages from the input layout. It turns each one into a short text
 * summary and passes that to the activity's sendMessage, together with a SendMessageAction built
 * from this handler and the message.
 */
package com.android.dos.activity

import com.tencent.imsdk.TIMTextElem
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

internal class ChatMessageHandler(@JvmField val activity: ChatActivity) : InputLayout.MessageHandler {
    override fun sendMessage(info: MessageInfo?) {
        if (info == null) {
            return
        }
        // Messages already marked as sending are skipped.
        if (info.status == MessageInfo.MSG_STATUS_SENDING) {
            return
        }
        // Message types: 0 text, 32 image, 48 audio, 64 video
        var msg = when (info.msgType) {
            0 -> {
                val elem = info.timMessage.getElement(0) as TIMTextElem
                // Text messages use their first element's text, and every other type falls back to
                // a fixed label.
                if (elem != null) elem.text else "消息"
            }
            32 -> "图片"
            48 -> "语音"
            64 -> "视频"
            else -> "消息"
        }
        // The chat id must be "lm_" followed by digits: "lm_1024" gives 1024, and any non-numeric
        // remainder throws NumberFormatException.
        val uid = activity.chatInfo.id.replace("lm_", "").toInt()
        activity.sendMessage(uid, msg, SendMessageAction(this, info) as (Boolean) -> Unit)
    }

}
