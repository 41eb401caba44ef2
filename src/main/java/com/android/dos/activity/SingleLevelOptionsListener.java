package com.android.dos.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class SingleLevelOptionsListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    SingleLevelOptionsListener(TextView textView, List options) {
        this.textView = textView;
        this.options = options;
    }

    /**
     * Only the first index is used. The text turns white, and each option must be a CharSequence.
     */
    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        this.textView.setTextColor(Color.WHITE);
        this.textView.setText((CharSequence) this.options.get(options1));
    }
}
