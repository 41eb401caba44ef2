package com.android.dos.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    BackKeyListener() {
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Returning true for it makes the back key do nothing on
     * this dialog.
     */
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // consume the back key
        return keyCode == 4;
    }
}
