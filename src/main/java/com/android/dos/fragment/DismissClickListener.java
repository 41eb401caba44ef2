package com.android.dos.fragment;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

/**
 * Every click dismisses the dialog held in target (the cancel button).
 */
final class DismissClickListener implements View.OnClickListener {
    final TwoBtnDialog target;

    DismissClickListener(TwoBtnDialog twoBtnDialog) {
        this.target = twoBtnDialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.dismiss();
    }
}
