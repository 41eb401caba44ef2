package com.android.dos.activity;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

final class SettingDialogDismissListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cancel button: only dismiss() is called on the logout dialog, and the session stays.
        BasePopupWindow dialog = SettingActivity.getLogoutDialog(this.activity);
        dialog.dismiss();

    }
}
