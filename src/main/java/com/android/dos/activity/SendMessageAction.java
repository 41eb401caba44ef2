/*
 * One-argument action that receives whether a chat message may be sent. True sends the stored
 * message through the chat layout of the handler's activity. False shows the VIP upgrade dialog
 * instead, saying today's chat count is used up.
 */
package com.android.dos.activity;

import com.android.dos.ViewIds;
import com.android.dos.chat.CustomChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SendMessageAction extends Lambda implements Function1 {

    final ChatMessageHandler callback;
    final MessageInfo message;

    SendMessageAction(ChatMessageHandler chatMessageHandler, MessageInfo messageInfo) {
        super(1);
        callback = chatMessageHandler;
        message = messageInfo;
    }


    @Override
    public Object invoke(Object canSend) {
        // The argument must be a non-null Boolean; any other type fails the cast, and null fails
        // on unboxing.
        sendOrPromptUpgrade(((Boolean) canSend).booleanValue());
        return Unit.INSTANCE;
    }

    public final void sendOrPromptUpgrade(boolean canSend) {
        if (canSend) {
            ((CustomChatLayout) callback.activity.findCachedView(ViewIds.ccl)).sendMessage(message, false);
        } else {
            callback.activity.showBuyVipDialog("今日的聊天次数已用完，升级成为VIP会员，突破限制，开启无限畅聊");
        }
    }
}
