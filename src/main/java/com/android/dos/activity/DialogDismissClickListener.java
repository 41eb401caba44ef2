/*
 * Click listener that dismisses its TwoBtnDialog whenever the view it is attached to is clicked.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    DialogDismissClickListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
