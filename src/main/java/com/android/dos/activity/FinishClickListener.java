/*
 * Closes the CompleteInfoActivity it was built with, whichever view was clicked.
 */
package com.android.dos.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final CompleteInfoActivity activity;

    FinishClickListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
