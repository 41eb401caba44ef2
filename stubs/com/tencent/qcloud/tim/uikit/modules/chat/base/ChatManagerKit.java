// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit: the
// open chat of one ChatLayout. sendMessage appends the message to the chat in
// ConversationManagerKit as "sending" and, on the main thread, marks it sent (or failed when no
// user is logged in) and reports to the callback.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;

public class ChatManagerKit {
    private final ChatLayout chatLayout;
    private ChatInfo currentChatInfo;

    public ChatManagerKit(ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        ConversationManagerKit.getInstance().closeChat(this);
        currentChatInfo = chatInfo;
        ConversationManagerKit.getInstance().openChat(this);
    }

    public void destroyChat() {
        ConversationManagerKit.getInstance().closeChat(this);
    }

    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        String peer = currentChatInfo.getId();
        String loginUser = TIMManager.getInstance().getLoginUser();
        message.getTIMMessage().setSender(loginUser);
        message.setSelf(true);
        message.setFromUser(loginUser);
        message.setMsgTime(System.currentTimeMillis() / 1000);
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (retry) {
            ConversationManagerKit.getInstance().notifyMessagesChanged(peer);
        } else {
            ConversationManagerKit.getInstance().addMessage(peer, message);
        }
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            if (loginUser == null) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                ConversationManagerKit.getInstance().notifyMessagesChanged(peer);
                callBack.onError("ChatManagerKit", 6014, "not logged in");
                return;
            }
            message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
            ConversationManagerKit.getInstance().notifyMessagesChanged(peer);
            callBack.onSuccess(message);
        });
    }

    /** Called by ConversationManagerKit when this chat's messages changed; added ones scroll in. */
    public void onMessagesChanged(boolean added) {
        chatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
        if (added) {
            chatLayout.scrollToEnd();
        }
    }
}
