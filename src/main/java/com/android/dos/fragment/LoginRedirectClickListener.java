/*
 * On click, finishes the fragment's activity and then starts the login activity from it.
 */
package com.android.dos.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.dos.activity.LoginActivity;

final class LoginRedirectClickListener implements View.OnClickListener {
    final StrollFragment fragment;

    LoginRedirectClickListener(StrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.requireActivity().finish();
        LoginActivity.Launcher launcher = LoginActivity.Launcher;
        // The activity is still attached right after finish(), so it can still serve as the
        // context that starts login.
        FragmentActivity activity = this.fragment.requireActivity();
        launcher.start(activity);
    }
}
