package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class UserInfoReportClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoReportClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // The report targets the uid the activity returns; a null popup menu throws before dismiss() is
        // called.
        ReportActivity.launcher.start(activity, activity.getTargetUid());
        BasePopupWindow popupMenu = activity.getPopupMenu();
        if (popupMenu == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        popupMenu.dismiss();
    }
}
