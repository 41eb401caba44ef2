/*
 * Default confirm-button listener for TwoBtnDialog; it only dismisses the dialog passed in.
 */
package com.android.dos.menu;

import android.view.View;

final class TwoBtnDialogClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    TwoBtnDialogClickListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
