package com.blankj.utilcode.util;

import android.app.Activity;

/** Obfuscated name of ActivityUtils, handing on to the real one. */
public final class a_2 {
    private a_2() {
    }

    /** ActivityUtils.finishAllActivities(). */
    public static void a() {
        ActivityUtils.finishAllActivities();
    }

    /** ActivityUtils.getTopActivity(). */
    public static Activity b() {
        return ActivityUtils.getTopActivity();
    }
}
