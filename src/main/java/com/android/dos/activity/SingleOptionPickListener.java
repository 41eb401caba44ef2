/*
 * Writes the picked entry of a one-column options picker into a TextView and sets the highlight
 * colour.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class SingleOptionPickListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;

    SingleOptionPickListener(TextView textView, List options) {
        this.textView = textView;
        this.options = options;
    }

    @Override
    public final void onOptionsSelect(int options1, int option2, int options3, View view) {
        this.textView.setTextColor(Color.parseColor("#ffcfaa71"));
        // options1 indexes options, which must hold CharSequence values.
        this.textView.setText((CharSequence) this.options.get(options1));
    }
}
