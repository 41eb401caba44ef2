// Stand-in for the Alipay SDK's PayTask. Written from the app's callers
// (app.pay.alipay.AlipayRunnable). Billing: there is no Alipay here, so every payment answers
// unpaid, as when the user cancels (resultStatus "6001"). Only a test may change that, through
// its own call to setTestResult; nothing in the app or its settings does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of a payment the user cancelled. */
    public static final String RESULT_USER_CANCELLED = "6001";

    private static volatile Map<String, String> testResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays orderInfo. Answers the result map (resultStatus, result, memo): unpaid, user
     * cancelled, unless a test set another answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> preset = testResult;
        if (preset != null) {
            return new HashMap<>(preset);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** Test hook: the next payV2 calls answer this map (null restores the unpaid answer). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }
}
