package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class ChatBlackClickListener implements View.OnClickListener {
    final ChatMenuClickListener holder;
    final int position;

    ChatBlackClickListener(ChatMenuClickListener chatMenuClickListener, int i) {
        holder = chatMenuClickListener;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // position holds the user id parsed from the conversation id, not a list index.
        holder.activity.requestUserInfo(position);
        BasePopupWindow chatBean = holder.activity.getChatBean();
        if (chatBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The dialog stored in the activity is built by the menu listener before this button can
        // be pressed.
        chatBean.dismiss();
    }
}
