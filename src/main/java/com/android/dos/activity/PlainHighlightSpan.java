/*
 * Draws its text in #CFAA71 at 30sp. Its click handler only checks that the view is not null.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PlainHighlightSpan extends ClickableSpan {
    PlainHighlightSpan() {
    }

    @Override
    public void onClick(View widget) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(widget, "widget");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ds, "ds");
        ds.setColor(Color.parseColor("#CFAA71"));
        // TextPaint takes pixels, so 30sp is converted for the current display.
        ds.setTextSize(com.blankj.utilcode.util.SizeUtils.sp2px(30.0f));
    }
}
