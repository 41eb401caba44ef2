/*
 * Reacts to clicks in ChatActivity's message list. A long press opens the message layout's item
 * popup menu. A tap on a user icon opens UserInfoActivity for the chat partner, except when the
 * conversation id is "admin", when the message has no underlying IM message, or when the current
 * user sent the message.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.ViewIds;
import com.android.dos.chat.CustomChatLayout;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatItemClickListener implements MessageLayout.OnItemClickListener {
    final ChatActivity activity;

    ChatItemClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    /**
     * The popup menu gets position - 1, one less than the clicked position.
     */
    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        ((CustomChatLayout) activity.findCachedView(ViewIds.ccl)).getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        if (Intrinsics.areEqual((Object) "admin", (Object) activity.getChatInfo().getId())) {
            return;
        }

        if (messageInfo.getTIMMessage() == null) {
            return;
        }

        TIMMessage timMessage = messageInfo.getTIMMessage();
        if (timMessage.isSelf()) {
            return;
        }

        // The user id is the conversation id with every "lm_" removed, so "lm_1024" gives 1024.
        // parseInt throws NumberFormatException if what remains is not a whole number.
        String conversationId = activity.getChatInfo().getId();
        String userId = StringsKt.replace(conversationId, "lm_", "", false);

        UserInfoActivity.Companion.start(activity, Integer.parseInt(userId));
    }

}
