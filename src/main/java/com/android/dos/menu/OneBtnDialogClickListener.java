/*
 * Default confirm-button listener for OneBtnDialog; it only dismisses the dialog it was built
 * with.
 */
package com.android.dos.menu;

import android.view.View;

final class OneBtnDialogClickListener implements View.OnClickListener {
    final OneBtnDialog dialog;

    OneBtnDialogClickListener(OneBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
