package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class FillBasicInfoClickListener implements View.OnClickListener {
    final GenderPickListener owner;

    FillBasicInfoClickListener(GenderPickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(View it) {
        // Calls dismiss() on whatever FillBasicInfoActivity.getUserInfo returns for the owner's
        // activity. A null result throws NullPointerException.
        BasePopupWindow popups = this.owner.activity.getUserInfo();
        if (popups != null) {
            popups.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
