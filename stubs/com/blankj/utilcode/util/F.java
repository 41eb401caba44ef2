package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/** Obfuscated name of SpanUtils, handing on to the real one. */
public final class F {
    private final SpanUtils span;

    private F(SpanUtils span) {
        this.span = span;
    }

    /** SpanUtils.with(TextView). */
    public static F a(TextView textView) {
        return new F(SpanUtils.with(textView));
    }

    /** append(CharSequence). */
    public F a(CharSequence text) {
        span.append(text);
        return this;
    }

    /** setForegroundColor(int). */
    public F b(int color) {
        span.setForegroundColor(color);
        return this;
    }

    /** setFontSize(int), in px. */
    public F a(int size) {
        span.setFontSize(size);
        return this;
    }

    /** setClickSpan(ClickableSpan). */
    public F a(ClickableSpan clickSpan) {
        span.setClickSpan(clickSpan);
        return this;
    }

    /** setUnderline(). */
    public F b() {
        span.setUnderline();
        return this;
    }

    /** create(): builds the text and sets it on the TextView. */
    public SpannableStringBuilder a() {
        return span.create();
    }
}
