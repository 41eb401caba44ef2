/*
 * Click handler bound to one conversation row that passes its stored adapter position and
 * conversation to the adapter's item listener.
 */
package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

class ConversationItemClickListener implements View.OnClickListener {
    final CustomConversationAdapter owner;
    final int position;
    final ConversationInfo info;

    ConversationItemClickListener(CustomConversationAdapter owner, int position, ConversationInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it must be set by then; the position is the one
        // captured when this handler was built.
        owner.mOnItemClickListener.onItemClick(v, position, info);
    }
}
