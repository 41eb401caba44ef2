package com.android.dos.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Picker callback that uses only the first index.
 */
final class SingleOptionPickListener implements d.d.a.d.d_2 {
    final TextView textView;
    final List options;

    SingleOptionPickListener(TextView textView, List options) {
        this.textView = textView;
        this.options = options;
    }

    @Override
    public final void a(int options1, int option2, int options3, View view) {
        this.textView.setTextColor(Color.parseColor("#ffcfaa71"));
        // Entries must be CharSequence, or the cast throws ClassCastException.
        this.textView.setText((CharSequence) this.options.get(options1));
    }
}
