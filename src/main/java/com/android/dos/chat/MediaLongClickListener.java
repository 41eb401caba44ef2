/*
 * Forwards a long press on a media message to the holder's onItemClickListener, checking for null
 * first because the field is read at press time.
 */
package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class MediaLongClickListener implements View.OnLongClickListener {

    final MediaMessageHolder holder;
    final int position;
    final MessageInfo info;

    MediaLongClickListener(MediaMessageHolder holder, int position, MessageInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.onItemClickListener != null) {
            holder.onItemClickListener.onMessageLongClick(v, position, info);
        }
        // Consumes the long press even when no listener is set, so no click follows it.
        return true;
    }
}
