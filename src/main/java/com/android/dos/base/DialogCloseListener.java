package com.android.dos.base;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

/**
 * Cancel-button handler of the VIP dialog; it calls dismiss() on that dialog.
 */
final class DialogCloseListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    DialogCloseListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
