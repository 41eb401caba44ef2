/*
 * Chat layout that swaps in its own message adapter and send callback. Each constructor keeps the
 * context. initDefault builds the list with CustomMessageAdapter, and sendMessage routes results
 * to SendMessageCallback.
 */
package com.android.dos.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomChatLayout extends ChatLayout {

    private Context context;

    public CustomChatLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void initDefault() {
        // The base setup runs first, so the adapter, layout manager and binding set after it
        // replace what the base put in place.
        super.initDefault();
        mAdapter = new CustomMessageAdapter(context);
        getMessageLayout().setLayoutManager(new CustomLinearLayoutManager(context));
        getMessageLayout().setAdapter(mAdapter);
    }

    @Override
    public void sendMessage(MessageInfo message, boolean resend) {
        // The resend flag is passed straight through; the callback toasts errors and scrolls to
        // the end on success.
        getChatManager().sendMessage(message, resend, new SendMessageCallback(this));
    }
}
