package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class UserInfoReportClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoReportClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // The report targets the uid the activity returns; a null popup menu throws before c() is
        // called.
        ReportActivity.launcher.start(activity, activity.getTargetUid());
        i.a.l popupMenu = activity.getPopupMenu();
        if (popupMenu == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        popupMenu.c();
    }
}
