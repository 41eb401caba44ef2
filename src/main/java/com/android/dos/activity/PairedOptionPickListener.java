/*
 * Fills a TextView from a two-column linked picker: each first-column entry has a label and its
 * own list of sub-options. The text shows the label plus "-" and the sub-option, or the label
 * alone.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class PairedOptionPickListener implements OnOptionsSelectListener {
    final TextView textView;
    final List optionLists;
    final List labels;

    PairedOptionPickListener(TextView textView, List optionLists, List labels) {
        this.textView = textView;
        this.optionLists = optionLists;
        this.labels = labels;
    }

    @Override
    public final void onOptionsSelect(int options1, int option2, int options3, View view) {
        this.textView.setTextColor(Color.parseColor("#ffcfaa71"));
        // optionLists.get(options1) must be a List of strings indexed by the second-column
        // position.
        String option = (String) ((List) this.optionLists.get(options1)).get(option2);
        StringBuilder text = new StringBuilder();
        text.append((String) this.labels.get(options1));
        // An empty sub-option or "不限" adds nothing. For example, label "A" with sub-option "B"
        // gives "A-B", and label "A" with "不限" gives "A".
        text.append(!TextUtils.isEmpty(option) && !"不限".equals(option) ? '-' + option : "");
        this.textView.setText(text.toString());
    }
}
