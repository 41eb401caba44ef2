/*
 * Dismisses the notice dialog and stores true in the default MMKV store under the key
 * PopupType.USER_NOTICE.name().
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.PopupType;
import com.android.dos.menu.TwoBtnDialog;
import com.android.dos.session.MmkvHolder;

final class NoticeDialogClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    NoticeDialogClickListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        MmkvHolder.INSTANCE.getDefaultMmkv().encode(PopupType.USER_NOTICE.name(), true);
    }
}
