/*
 * Writes the choice from a one-level picker into the TextView and turns its text white.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class SingleItemPickerListener implements OnOptionsSelectListener {
    final TextView textView;
    final List items;

    SingleItemPickerListener(TextView textView, List items) {
        this.textView = textView;
        this.items = items;
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View v) {
        textView.setTextColor(Color.WHITE);
        // Only option1 is used. items must hold CharSequence values at valid indices, or the cast
        // or get throws.
        textView.setText((CharSequence) items.get(option1));
    }
}
