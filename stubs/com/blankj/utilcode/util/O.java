package com.blankj.utilcode.util;

/** Obfuscated name of ToastUtils, handing on to the real one. */
public final class O {
    private O() {
    }

    /** ToastUtils.showShort(String, Object...). */
    public static void a(String format, Object... args) {
        ToastUtils.showShort(format, args);
    }
}
