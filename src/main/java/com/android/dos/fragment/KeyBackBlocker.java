package com.android.dos.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyBackBlocker implements DialogInterface.OnKeyListener {
    public static final KeyBackBlocker INSTANCE = new KeyBackBlocker();

    // Consumes the back key so the dialog cannot be closed with it.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Other keys return false and keep default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
