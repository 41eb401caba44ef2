package com.android.dos.activity;

import android.view.View;

final class LogoutConfirmListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutConfirmListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // c() is called on the dialog first, then the activity starts the logout.
        i.a.l dialog = LogoutActivity.getConfirmDialog(this.activity);
        dialog.c();

        LogoutActivity.confirmLogout(this.activity);
    }
}
