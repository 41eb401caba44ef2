// Stand-in for the Umeng common SDK's UMConfigure. Written from the app's callers
// (analytics.AnalyticsHelper): the analytics set-up. There is no analytics service here: nothing
// is recorded or sent anywhere, so the calls have nothing to do.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
