// Stand-in for Umeng analytics' MobclickAgent. Written from the app's callers
// (analytics.AnalyticsHelper): page pause / resume events. There is no analytics service here:
// nothing is recorded or sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
