package com.android.dos.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.dos.ViewIds;

/**
 * Both methods rely on the "loading" tag, so each activity shows at most one loading dialog.
 */
public final class LoadingDialogHelper {
    public static final void hideLoading(FragmentActivity $this$hideLoading) {
        LoadingDialogFragment existed = (LoadingDialogFragment) $this$hideLoading.getSupportFragmentManager().findFragmentByTag("loading");
        if (existed != null) {
            // dismissAllowingStateLoss lets hiding run even after the activity state has been
            // saved.
            existed.dismissAllowingStateLoss();
        }
    }

    public static final void showLoading(FragmentActivity $this$showLoading, String title, boolean cancelable) {
        Fragment existed = $this$showLoading.getSupportFragmentManager().findFragmentByTag("loading");
        if (existed != null) {
            // An existing dialog only gets a new title, and this call's cancelable is ignored.
            // requireView throws if that view is not created yet.
            TextView textView = (TextView) existed.requireView().findViewById(ViewIds.tv);
            textView.setText(title);
            return;
        }
        LoadingDialogFragment $this$apply = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        $this$apply.setArguments(args);
        $this$apply.show($this$showLoading.getSupportFragmentManager(), "loading");
    }
}
