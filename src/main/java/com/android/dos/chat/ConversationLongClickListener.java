/*
 * Passes a long press on a conversation row to the adapter's mOnItemLongClickListener, along with
 * the row position and conversation captured at bind time.
 */
package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

class ConversationLongClickListener implements View.OnLongClickListener {
    final CustomConversationAdapter adapter;
    final int position;
    final ConversationInfo conversationInfo;

    ConversationLongClickListener(CustomConversationAdapter adapter, int position, ConversationInfo conversationInfo) {
        this.adapter = adapter;
        this.position = position;
        this.conversationInfo = conversationInfo;
    }

    @Override
    public boolean onLongClick(View v) {
        // The adapter installs this listener only when mOnItemLongClickListener is set; the field
        // is read again here at press time, so a later setter call replaces the target.
        adapter.mOnItemLongClickListener.OnItemLongClick(v, position, conversationInfo);
        return true;
    }
}
