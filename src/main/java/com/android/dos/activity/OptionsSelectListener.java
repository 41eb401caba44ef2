/*
 * Handles a two-level picker selection by writing the chosen label into a TextView and turning its
 * text white. The label is the first-level item at options1, followed by "-" and the second-level
 * item when that item is neither empty nor "不限".
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class OptionsSelectListener implements OnOptionsSelectListener {
    final TextView view;
    /**
     * Nested list where entry i holds the second-level strings for first-level entry i, so it must
     * line up with firstLevelItems.
     */
    final List secondLevelItems;
    final List firstLevelItems;

    OptionsSelectListener(TextView view, List secondLevelItems, List firstLevelItems) {
        this.view = view;
        this.secondLevelItems = secondLevelItems;
        this.firstLevelItems = firstLevelItems;
    }

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View v) {
        this.view.setTextColor(Color.WHITE);
        // For example, first "A" with second "B" shows "A-B", while first "A" with second "" shows
        // just "A".
        String selected = (String)((List)this.secondLevelItems.get(options1)).get(options2);
        // the second level is appended unless it is empty or "不限"
        this.view.setText((String)this.firstLevelItems.get(options1) +
            (TextUtils.isEmpty(selected) || TextUtils.equals(selected, "不限") ? "" : "-" + selected));
    }
}
