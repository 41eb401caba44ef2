package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

/**
 * Handles the decline button of the user notice dialog by handing off to the activity's update
 * dialog.
 */
final class NoticeDeclineClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;
    final MainActivity mainActivity;

    NoticeDeclineClickListener(TwoBtnDialog dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The prompt is closed first, and only then is the activity asked to show its update
        // dialog.
        this.dialog.dismiss();
        MainActivity.openUpdateDialog(this.mainActivity);
    }
}
