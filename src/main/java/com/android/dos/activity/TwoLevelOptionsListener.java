package com.android.dos.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class TwoLevelOptionsListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;
    final List titles;

    TwoLevelOptionsListener(TextView textView, List list, List list2) {
        this.textView = textView;
        this.options = list;
        this.titles = list2;
    }

    /**
     * options is read as options[i][i2], and i3 is ignored. The text is titles[i] plus "-" and the
     * second value, so "A" and "B" give "A-B". An empty second value or 不限 gives just "A". -1 sets
     * the text white.
     */
    @Override
    public final void onOptionsSelect(int i, int i2, int i3, View view) {
        this.textView.setTextColor(-1);
        String str = (String) ((List) this.options.get(i)).get(i2);
        StringBuilder sb = new StringBuilder();
        sb.append((String) this.titles.get(i));
        sb.append((TextUtils.isEmpty(str) || "不限".equals(str)) ? "" : "-".concat(String.valueOf(str)));
        this.textView.setText(sb.toString());
    }
}
