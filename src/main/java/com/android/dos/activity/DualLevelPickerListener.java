/*
 * Handles a two-level picker choice. It turns the TextView white and writes the first-level label,
 * adding "-" and the second-level item unless that item is empty or "不限". options holds one list
 * of second-level strings per first-level index, matched by index with labels.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class DualLevelPickerListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;
    final List labels;

    DualLevelPickerListener(TextView textView, List options, List labels) {
        this.textView = textView;
        this.options = options;
        this.labels = labels;
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View v) {
        textView.setTextColor(Color.WHITE);
        // Indexes options by option1, then option2. Both must be in range, and the elements must
        // be Strings or the cast throws.
        String item = (String) ((List) options.get(option1)).get(option2);
        String label = (String) labels.get(option1);
        // An empty or "不限" second level shows the first level alone
        textView.setText(label + (TextUtils.isEmpty(item) || kotlin.jvm.internal.Intrinsics.areEqual((Object) item, (Object) "不限") ? "" : "-" + item));
    }
}
