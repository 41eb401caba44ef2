package com.android.dos.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shows the chosen entry in textView with color -1, which is opaque white. Only option1 is read.
 */
final class FirstOptionPickerListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    FirstOptionPickerListener(TextView textView, List list) {
        this.textView = textView;
        this.options = list;
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View view) {
        TextView textView = this.textView;
        textView.setTextColor(-1);
        textView.setText((CharSequence) options.get(option1));
    }
}
