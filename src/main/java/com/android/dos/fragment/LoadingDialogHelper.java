/*
 * Shows and hides a single loading dialog that is kept in the activity's fragment manager under
 * the tag "loading". When showing and a dialog already exists, only its text is replaced, so the
 * cancelable flag of the later call has no effect. Otherwise a new dialog is created with the
 * title and cancelable flag as arguments.
 */
package com.android.dos.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.dos.ViewIds;

public final class LoadingDialogHelper {
    public static final void hideLoading(FragmentActivity activity) {
        // dismissAllowingStateLoss lets hiding work even after the activity has saved its state;
        // with no dialog present this does nothing.
        LoadingDialogFragment existed = (LoadingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loading");
        if (existed != null) {
            existed.dismissAllowingStateLoss();
        }
    }

    public static final void showLoading(FragmentActivity activity, String title, boolean cancelable) {
        Fragment existed = activity.getSupportFragmentManager().findFragmentByTag("loading");
        if (existed != null) {
            // requireView throws when the found dialog fragment has no view yet.
            TextView textView = (TextView) existed.requireView().findViewById(ViewIds.tv);
            textView.setText(title);
            return;
        }
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "loading");
    }
}
