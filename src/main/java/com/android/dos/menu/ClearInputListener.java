/*
 * Empties the dialog's wechatInput field before each show of FillWechatDialog and returns true so
 * the show goes ahead; a reopened dialog therefore starts with an empty field.
 */
package com.android.dos.menu;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

final class ClearInputListener implements BasePopupWindow.OnBeforeShowCallback {
    final FillWechatDialog dialog;

    ClearInputListener(FillWechatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation) {
        FillWechatDialog.getWechatInput(dialog).setText("");
        return true;
    }
}
