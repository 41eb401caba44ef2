/*
 * Forwards a long press on a message bubble to the holder's onItemClickListener as
 * onMessageLongClick, with the position and message captured when the row was bound.
 */
package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class BubbleLongClickListener implements View.OnLongClickListener {
    final MessageContentHolder holder;
    final int position;
    final MessageInfo info;

    BubbleLongClickListener(MessageContentHolder holder, int position, MessageInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.onItemClickListener.onMessageLongClick(v, position, info);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
