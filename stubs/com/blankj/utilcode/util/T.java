package com.blankj.utilcode.util;

import android.app.Application;

/** Obfuscated name of Utils, handing on to the real one. */
public final class T {
    private T() {
    }

    /** Utils.init(Application). */
    public static void a(Application app) {
        Utils.init(app);
    }

    /** Utils.getApp(). */
    public static Application a() {
        return Utils.getApp();
    }
}
