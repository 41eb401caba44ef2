/*
 * Reports a tap on the right avatar, which is shown for the user's own messages, to the holder's
 * onItemClickListener as onUserIconClick with the bound position and message.
 */
package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class RightUserIconClickListener implements View.OnClickListener {
    final MessageContentHolder holder;
    final int position;
    final MessageInfo info;

    RightUserIconClickListener(MessageContentHolder holder, int position, MessageInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Installed only when onItemClickListener was non-null at bind time.
        holder.onItemClickListener.onUserIconClick(v, position, info);
    }
}
