package com.android.dos.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shows options[option1] in textView in opaque white (-1). The option2 and option3 indexes are
 * ignored.
 */
final class SecondOptionPickerListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    SecondOptionPickerListener(TextView textView, List list) {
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
