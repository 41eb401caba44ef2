package com.android.dos.base;

import android.view.View;

import com.android.dos.activity.RealNameActivity;
import com.android.dos.menu.TwoBtnDialog;

/**
 * Confirm-button handler of the certify dialog: it calls dismiss() on the dialog, then starts
 * RealNameActivity from the host.
 */
final class RealNameClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;
    final BaseActivity host;
    final String content;

    RealNameClickListener(TwoBtnDialog dialog, BaseActivity host, String content) {
        this.dialog = dialog;
        this.host = host;
        this.content = content;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        RealNameActivity.launcher.start(host);
    }
}
