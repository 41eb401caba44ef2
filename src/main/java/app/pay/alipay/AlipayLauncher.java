/*
 * Starts an Alipay payment on a new background thread and routes the result back through a Handler
 * bound to the main looper. AlipayRunnable does the blocking SDK call and sends the result message
 * to the shared handler.
 */
package app.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AlipayLauncher {
    /**
     * This handler is built on the main looper, so the result messages it receives are handled on
     * the UI thread.
     */
    private static final Handler mainHandler = new AliPayHandler(Looper.getMainLooper());
    public static final AlipayLauncher instance = new AlipayLauncher();

    // The SDK call blocks, so it runs off the main thread.
    public final void pay(Activity activity, String orderInfo) {
        Runnable payRunnable = new AlipayRunnable(activity, orderInfo);
        // A new thread is started for each pay call, so two quick calls run two payments at once.
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    private AlipayLauncher() {
    }

    public static final Handler getHandler(AlipayLauncher launcher) {
        return mainHandler;
    }
}
