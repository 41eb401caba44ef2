package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class GenderCancelListener implements View.OnClickListener {
    final GenderPickListener owner;

    GenderCancelListener(GenderPickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(View it) {
        // Calls c() on the owner activity's gender confirm dialog. A null dialog throws
        // NullPointerException.
        i.a.l dialog = this.owner.activity.getGenderConfirmDialog();
        if (dialog != null) {
            dialog.c();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
