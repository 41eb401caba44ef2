package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class TwoLevelOptionsListener implements OnOptionsSelectListener {
    final TextView textView;
    final List options;
    final List titles;

    TwoLevelOptionsListener(TextView textView, List options, List titles) {
        this.textView = textView;
        this.options = options;
        this.titles = titles;
    }

    /**
     * options is read as options[options1][options2], and options3 is ignored. The text is
     * titles[options1] plus "-" and the second value, so "A" and "B" give "A-B". An empty second
     * value or 不限 gives just "A". The text turns white.
     */
    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        this.textView.setTextColor(Color.WHITE);
        String option = (String) ((List) this.options.get(options1)).get(options2);
        StringBuilder text = new StringBuilder();
        text.append((String) this.titles.get(options1));
        text.append((TextUtils.isEmpty(option) || "不限".equals(option)) ? "" : "-".concat(String.valueOf(option)));
        this.textView.setText(text.toString());
    }
}
