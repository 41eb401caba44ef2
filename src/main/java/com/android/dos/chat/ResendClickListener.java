/*
 * Handles a tap on the failed-send icon by raising the same onMessageLongClick event as a bubble
 * long press, provided a listener is set.
 */
package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class ResendClickListener implements View.OnClickListener {

    final MessageContentHolder holder;
    final int position;
    final MessageInfo info;

    ResendClickListener(MessageContentHolder holder, int position, MessageInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (holder.onItemClickListener != null) {
            // Passes the holder's msgContentFrame as the view, not the tapped icon v.
            holder.onItemClickListener.onMessageLongClick(holder.msgContentFrame, position, info);
        }
    }
}
