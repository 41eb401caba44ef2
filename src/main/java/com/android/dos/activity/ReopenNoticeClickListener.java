/*
 * Click listener for a TwoBtnDialog button: it dismisses that dialog, then calls MainActivity's
 * static openUserNoticeDialog to show the user notice dialog again.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

final class ReopenNoticeClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;
    final MainActivity activity;

    ReopenNoticeClickListener(TwoBtnDialog twoBtnDialog, MainActivity mainActivity) {
        this.dialog = twoBtnDialog;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The old dialog is dismissed before the notice dialog is opened.
        dialog.dismiss();
        MainActivity.openUserNoticeDialog(activity);
    }
}
