package com.blankj.utilcode.util;

/** Obfuscated name of LogUtils, handing on to the real one. */
public final class s {
    private s() {
    }

    /** LogUtils.d(Object...). */
    public static void a(Object... contents) {
        LogUtils.d(contents);
    }

    /** LogUtils.e(Object...). */
    public static void b(Object... contents) {
        LogUtils.e(contents);
    }
}
