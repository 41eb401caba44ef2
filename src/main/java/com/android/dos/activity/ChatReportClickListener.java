package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class ChatReportClickListener implements View.OnClickListener {
    final ChatMenuClickListener holder;
    final int userId;

    ChatReportClickListener(ChatMenuClickListener holder, int userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        // The report screen gets the user id parsed by the menu listener, then dismiss() is called on
        // the stored dialog.
        ReportActivity.launcher.start(holder.activity, userId);
        BasePopupWindow menuDialog = holder.activity.getMenuDialog();
        if (menuDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        menuDialog.dismiss();
    }
}
