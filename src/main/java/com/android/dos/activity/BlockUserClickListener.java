package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class BlockUserClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    BlockUserClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // After requestBlock, dismiss() is called on the activity's popup menu, and a null menu throws.
        activity.requestBlock();
        BasePopupWindow popupMenu = activity.getPopupMenu();
        if (popupMenu == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        popupMenu.dismiss();
    }
}
