/*
 * Shows the chosen entry of a one-level picker in a text view and sets the text color to white.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class SingleOptionPickerSelectListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    SingleOptionPickerSelectListener(TextView textView, List options) {
        this.textView = textView;
        this.options = options;
    }

    @Override
    public final void onOptionsSelect(int index, int index2, int index3, View view) {
        this.textView.setTextColor(Color.WHITE);
        // Only the first index is used, and index2 and index3 are ignored; each element must be a
        // CharSequence or the cast throws.
        this.textView.setText((CharSequence) this.options.get(index));
    }
}
