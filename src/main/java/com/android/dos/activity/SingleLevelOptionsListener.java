package com.android.dos.activity;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class SingleLevelOptionsListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    SingleLevelOptionsListener(TextView textView, List list) {
        this.textView = textView;
        this.options = list;
    }

    /**
     * Only the first index is used. -1 sets the text white, and each option must be a
     * CharSequence.
     */
    @Override
    public final void onOptionsSelect(int i, int i2, int i3, View view) {
        this.textView.setTextColor(-1);
        this.textView.setText((CharSequence) this.options.get(i));
    }
}
