/*
 * Opens a chat when a conversation row is tapped. The listener keeps the message fragment so it
 * can reach that fragment's activity, then passes the activity to the chat manager together with
 * the row's conversation id and title.
 */
package com.android.dos.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.dos.chat.ChatManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

final class ConversationItemClickListener implements ConversationListLayout.OnItemClickListener {
    final MessageFragment fragment;

    ConversationItemClickListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public final void onItemClick(View view, int position, ConversationInfo conversationInfo) {
        ChatManager chatManager = ChatManager.INSTANCE;
        // requireActivity throws if the fragment is no longer attached, so a tap that arrives
        // after detachment fails here instead of starting a chat.
        FragmentActivity activity = this.fragment.requireActivity();
        String id = conversationInfo.getId();
        chatManager.startChat(activity, id, conversationInfo.getTitle());
    }
}
