/*
 * Wraps the app's analytics SDK setup and page tracking behind one shared instance. Call init once
 * with a context before using the page methods. The pause and resume calls pass the given context
 * straight to the SDK's page lifecycle hooks.
 */
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public final class AnalyticsHelper {
    private static Context appContext;
    public static final AnalyticsHelper instance;

    /**
     * Stores the context in a static field, then starts the SDK; both logging and encryption are
     * switched on or off together by debugMode.
     */
    public final void init(Context context, boolean debugMode) {
        appContext = context;
        UMConfigure.init(context, 1, "");
        UMConfigure.setLogEnabled(debugMode);
        UMConfigure.setEncryptEnabled(debugMode);
    }

    public final void pausePage(Context context) {
        MobclickAgent.onPause(context);
    }

    public final void resumePage(Context context) {
        MobclickAgent.onResume(context);
    }

    private AnalyticsHelper() {
    }

    static {
        instance = new AnalyticsHelper();
    }
}
