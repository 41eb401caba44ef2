package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class BlockUserClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    BlockUserClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // After requestBlock, c() is called on the activity's popup menu, and a null menu throws.
        activity.requestBlock();
        i.a.l popupMenu = activity.getPopupMenu();
        if (popupMenu == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        popupMenu.c();
    }
}
