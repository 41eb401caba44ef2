package com.android.dos.base;

import android.view.View;

import com.android.dos.activity.BuyVipActivity;
import com.android.dos.menu.TwoBtnDialog;

/**
 * Confirm-button handler of the VIP dialog: it calls dismiss() on the dialog, then starts BuyVipActivity
 * from the host.
 */
final class BuyVipClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;
    final BaseActivity host;
    final String content;

    BuyVipClickListener(TwoBtnDialog dialog, BaseActivity host, String content) {
        this.dialog = dialog;
        this.host = host;
        this.content = content;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        BuyVipActivity.Companion.start(host);
    }
}
