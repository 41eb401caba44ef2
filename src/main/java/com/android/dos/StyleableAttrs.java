package com.android.dos;

import com.marry.gdhl.zh.R;

/**
 * The styleable arrays the custom widgets read by index (res/values/attrs.xml).
 */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] DrawableTextView = R.styleable.DrawableTextView;
    public static final int[] PileLayout = R.styleable.PileLayout;
}
