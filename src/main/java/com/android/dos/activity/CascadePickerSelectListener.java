/*
 * Writes a two-level picker choice into a text view as the first-level label, optionally followed
 * by a dash and the second-level entry.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class CascadePickerSelectListener implements OnOptionsSelectListener {
    final TextView textView;
    /**
     * Indexed by first-level position; each element is the list of second-level strings for that
     * label.
     */
    final List subOptions;
    final List labels;

    CascadePickerSelectListener(TextView textView, List subOptions, List labels) {
        this.textView = textView;
        this.subOptions = subOptions;
        this.labels = labels;
    }

    @Override
    public final void onOptionsSelect(int index1, int index2, int index3, View view) {
        this.textView.setTextColor(Color.WHITE);
        // With labels.get(1) as "X" and subOptions.get(1).get(2) as "Y", indices (1, 2) give
        // "X-Y", while an empty or 不限 entry gives just "X"; index3 is never read.
        String subOption = (String) ((List) this.subOptions.get(index1)).get(index2);
        // The second level is appended unless it is empty or "no limit"
        this.textView.setText(new StringBuilder().append((String) this.labels.get(index1))
                .append(!TextUtils.isEmpty(subOption) && !"不限".equals(subOption) ? "-" + subOption : "")
                .toString());
    }
}
