package com.android.dos.widget;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class ThemedLoadingConfig extends OptionsPickerBuilder {

    /**
     * Applies the app's default styling to the builder.
     *
     * @param context 上下文
     * @param listener the listener told of the selection
     */
    public ThemedLoadingConfig(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
        // The same theme colour feeds three setters. Change it here to keep those parts matching.
        int themeColor = Color.parseColor("#ffcfaa71");
        setContentTextSize(20);
        setDividerColor(Color.GRAY);
        setSelectOptions(0, 0);
        setTitleBgColor(Color.parseColor("#EDEDED"));
        setBgColor(Color.WHITE);
        setTitleColor(themeColor);
        setSubmitColor(themeColor);
        setCancelColor(themeColor);
        setTextColorCenter(Color.BLACK);
        setTextColorOut(Color.GRAY);
        setCyclic(true);
        setOutSideCancelable(false);
    }

    /**
     * Builds the picker; it returns super's result unchanged.
     */
    public <T> OptionsPickerView<T> build() {
        return super.build();
    }


}
