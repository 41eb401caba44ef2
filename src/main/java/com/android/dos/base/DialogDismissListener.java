package com.android.dos.base;

import android.view.View;

import com.android.dos.menu.OneBtnDialog;

/**
 * Confirm-button handler of the tip dialog; it calls dismiss() on that dialog.
 */
final class DialogDismissListener implements View.OnClickListener {
    final OneBtnDialog dialog;

    DialogDismissListener(OneBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
