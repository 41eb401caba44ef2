package com.android.dos.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Writes the picked entry, indexed by option1, into textView and sets its text color to -1 (opaque
 * white).
 */
final class ThirdOptionPickerListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    ThirdOptionPickerListener(TextView textView, List list) {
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
