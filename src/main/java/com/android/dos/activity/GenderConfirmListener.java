/*
 * Handles the confirm button of the gender dialog: it closes the shared dialog and writes the
 * chosen gender into the TextView of the GenderPickListener that built this listener.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

final class GenderConfirmListener implements View.OnClickListener {
    final GenderPickListener parent;
    final String text;

    GenderConfirmListener(GenderPickListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void onClick(View it) {
        BasePopupWindow popup = this.parent.activity.getGenderConfirmDialog();
        // The dialog is stored on the activity before this listener is attached, so a null here
        // throws at once.
        if (popup == null) {
            throw new NullPointerException();
        }

        popup.dismiss();
        // The highlight colour marks the field as filled in.
        this.parent.textView.setTextColor(Color.parseColor("#ffcfaa71"));
        this.parent.textView.setText(this.text);
    }
}
