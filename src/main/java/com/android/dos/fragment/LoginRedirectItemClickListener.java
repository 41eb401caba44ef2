/*
 * Any tap on an adapter item starts the login activity from the fragment's activity, whatever item
 * or position was tapped. Unlike the plain click listener, it does not finish the current
 * activity.
 */
package com.android.dos.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.dos.activity.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

final class LoginRedirectItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final StrollFragment fragment;

    LoginRedirectItemClickListener(StrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int position) {
        LoginActivity.Launcher launcher = LoginActivity.Launcher;
        FragmentActivity activity = this.fragment.requireActivity();
        launcher.start(activity);
    }
}
