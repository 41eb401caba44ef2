package com.android.dos.activity;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

final class LogoutConfirmListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutConfirmListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // dismiss() is called on the dialog first, then the activity starts the logout.
        BasePopupWindow dialog = LogoutActivity.getConfirmDialog(this.activity);
        dialog.dismiss();

        LogoutActivity.confirmLogout(this.activity);
    }
}
