package com.android.dos.menu;

import android.view.View;

final class ClearInputListener implements i.a.l.d_2 {
    final FillWechatDialog dialog;

    ClearInputListener(FillWechatDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Empties the WeChat input on every call and always returns true, whatever the arguments.
     */
    @Override
    public final boolean a(View popupRootView, View anchorView, boolean hasShowAnimation) {
        FillWechatDialog.getWechatInput(dialog).setText("");
        return true;
    }
}
