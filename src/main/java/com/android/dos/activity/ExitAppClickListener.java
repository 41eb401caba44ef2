/*
 * Handles a TwoBtnDialog button by closing the dialog first and then ending the app through
 * AppUtils.exitApp.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

final class ExitAppClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    ExitAppClickListener(TwoBtnDialog twoBtnDialog) {
        dialog = twoBtnDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        com.blankj.utilcode.util.AppUtils.exitApp();
    }
}
