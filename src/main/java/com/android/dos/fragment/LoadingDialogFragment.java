/*
 * Shows a modal loading dialog whose text comes from the "title" argument, with a fixed default
 * string when that argument is absent. Unless the "cancelable" argument is true, the dialog cannot
 * be cancelled, ignores touches outside it and has back key presses consumed by the shared key
 * blocker. Views found by id are cached in a map that is filled lazily and cleared in
 * onDestroyView, so lookups against a rebuilt view never return views of the old one.
 */
package com.android.dos.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.dos.ViewIds;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

public final class LoadingDialogFragment extends DialogFragment {
    private HashMap viewCache;

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, so the
     * next call for that id searches the view again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getTheme() {
        return R.style.LoadingDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String title;
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) findCachedView(ViewIds.tv);
        Bundle arguments = getArguments();
        // Falls back to the default text when there are no arguments or no "title" entry.
        if (arguments == null || (title = arguments.getString("title")) == null) {
            title = "加载中...";
        }
        textView.setText(title);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        Bundle arguments = getArguments();
        // Null arguments count as not cancelable, and so does a missing key, because getBoolean
        // defaults to false.
        if (arguments == null ? true : !arguments.getBoolean("cancelable")) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(KeyBackBlocker.INSTANCE);
        }
        super.setupDialog(dialog, style);
    }
}
