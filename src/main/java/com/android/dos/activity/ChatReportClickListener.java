package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class ChatReportClickListener implements View.OnClickListener {
    final ChatMenuClickListener holder;
    final int position;

    ChatReportClickListener(ChatMenuClickListener chatMenuClickListener, int i) {
        holder = chatMenuClickListener;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // The report screen gets the user id parsed by the menu listener, then dismiss() is called on
        // the stored dialog.
        ReportActivity.launcher.start(holder.activity, position);
        BasePopupWindow chatBean = holder.activity.getChatBean();
        if (chatBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        chatBean.dismiss();
    }
}
