package com.blankj.utilcode.util;

/** Obfuscated name of SizeUtils, handing on to the real one. */
public final class D {
    private D() {
    }

    /** SizeUtils.dp2px(float). */
    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /** SizeUtils.sp2px(float). */
    public static int b(float spValue) {
        return SizeUtils.sp2px(spValue);
    }
}
