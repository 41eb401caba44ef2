package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class GenderCancelListener implements View.OnClickListener {
    final GenderPickListener owner;

    GenderCancelListener(GenderPickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(View it) {
        // Calls dismiss() on the owner activity's gender confirm dialog. A null dialog throws
        // NullPointerException.
        BasePopupWindow dialog = this.owner.activity.getGenderConfirmDialog();
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
