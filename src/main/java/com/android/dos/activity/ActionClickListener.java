package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

final class ActionClickListener implements View.OnClickListener {
    final TwoBtnDialog action;

    ActionClickListener(TwoBtnDialog twoBtnDialog) {
        this.action = twoBtnDialog;
    }

    /**
     * Only dismisses the dialog and runs no other action.
     */
    @Override
    public final void onClick(View view) {
        this.action.dismiss();
    }
}
