package app.pay.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs one blocking Alipay payment for an activity and order string, then hands the result map to
 * AlipayLauncher's main-thread handler.
 */
final class AlipayRunnable implements Runnable {
    final Activity activity;
    final String orderInfo;

    @Override
    public final void run() {
        PayTask payTask = new PayTask(this.activity);
        // This blocks the worker thread until the SDK returns the result as string key-value
        // pairs.
        Map<String, String> result = payTask.payV2(this.orderInfo, true);
        Message msg = new Message();
        // The handler receives the message with what set to 1, and the result map stored in obj.
        msg.what = 1;
        msg.obj = result;
        AlipayLauncher.getHandler(AlipayLauncher.instance).sendMessage(msg);
    }

    AlipayRunnable(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
}
