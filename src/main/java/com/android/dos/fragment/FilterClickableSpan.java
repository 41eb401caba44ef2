/*
 * Text span for HomeFragment that starts FilterActivity on tap, passing the fragment and its
 * getRequestCode value, and draws its text in a fixed color.
 */
package com.android.dos.fragment;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.dos.activity.FilterActivity;

public final class FilterClickableSpan extends ClickableSpan {
    final HomeFragment fragment;

    FilterClickableSpan(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "widget");
        FilterActivity.Companion companion = FilterActivity.Companion;
        companion.start(fragment, fragment.getRequestCode());
    }

    public void updateDrawState(TextPaint textPaint) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(textPaint, "ds");
        // super is not called, so the default link color and underline are not applied; only this
        // color is set.
        textPaint.setColor(Color.parseColor("#ffbe924e"));
    }
}
