package com.android.dos.activity;

import android.view.View;

final class LogoutDialogDismissListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutDialogDismissListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cancel path: only c() is called on the confirm dialog and no logout request is made.
        i.a.l dialog = LogoutActivity.getConfirmDialog(this.activity);
        dialog.c();
    }
}
