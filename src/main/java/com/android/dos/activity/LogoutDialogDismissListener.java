package com.android.dos.activity;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

final class LogoutDialogDismissListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutDialogDismissListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cancel path: only dismiss() is called on the confirm dialog and no logout request is made.
        BasePopupWindow dialog = LogoutActivity.getConfirmDialog(this.activity);
        dialog.dismiss();
    }
}
