package com.android.dos.fragment;

import android.view.View;

import com.android.dos.menu.TwoBtnDialog;

/**
 * Every click shows the same dialog instance held in target.
 */
final class ActionClickListener implements View.OnClickListener {
    final TwoBtnDialog target;

    ActionClickListener(TwoBtnDialog twoBtnDialog) {
        this.target = twoBtnDialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.showDialog();
    }
}
