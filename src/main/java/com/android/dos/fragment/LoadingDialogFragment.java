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

/**
 * Loading dialog whose title and cancelability come from the "title" and "cancelable" arguments.
 */
public final class LoadingDialogFragment extends DialogFragment {
    private HashMap _$_findViewCache;

    /**
     * Looks up each id once and caches the view. Returns null when no view has been created yet.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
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
        // Clearing the cache keeps a recreated view from being served child views of the old one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String str;
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tv);
        Bundle arguments = getArguments();
        // A missing arguments bundle or title falls back to "加载中...".
        if (arguments == null || (str = arguments.getString("title")) == null) {
            str = "加载中...";
        }
        textView.setText(str);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        Bundle arguments = getArguments();
        // The dialog is cancelable only when "cancelable" is explicitly true. Otherwise outside
        // touches and the back key cannot close it.
        if (arguments == null ? true : !arguments.getBoolean("cancelable")) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(KeyBackBlocker.INSTANCE);
        }
        super.setupDialog(dialog, style);
    }
}
