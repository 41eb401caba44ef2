/*
 * Fills a TextView from an options picker once a choice is confirmed. option1 indexes the list
 * given at construction, and the item is cast to CharSequence, so the list must hold text.
 */
package com.android.dos.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shows the chosen entry in textView in white. Only option1 is read.
 */
final class OptionPickerListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    OptionPickerListener(TextView textView, List list) {
        this.textView = textView;
        this.options = list;
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View view) {
        TextView textView = this.textView;
        textView.setTextColor(Color.WHITE);
        textView.setText((CharSequence) options.get(option1));
    }
}
