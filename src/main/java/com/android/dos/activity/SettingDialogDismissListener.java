package com.android.dos.activity;

import android.view.View;

final class SettingDialogDismissListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cancel button: only c() is called on the logout dialog, and the session stays.
        i.a.l dialog = SettingActivity.getLogoutDialog(this.activity);
        dialog.c();

    }
}
