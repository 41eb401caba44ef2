package com.android.dos.chat;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class AdapterMessageLongClickListener implements View.OnLongClickListener {

    final MessageListAdapter2 adapter;
    final int position;
    final MessageInfo info;

    AdapterMessageLongClickListener(MessageListAdapter2 adapter, int position, MessageInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener is checked at press time, so one cleared after binding is skipped. True is
        // returned either way.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onMessageLongClick(v, position, info);
        }
        return true;
    }
}
