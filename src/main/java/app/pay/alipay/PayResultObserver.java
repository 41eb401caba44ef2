/*
 * Passes the first non-null PayResult to a caller function, then resets the shared LiveData so the
 * next payment begins clean.
 */
package app.pay.alipay;

import androidx.lifecycle.Observer;

import pay.PayResult;
import kotlin.jvm.functions.Function1;

public final class PayResultObserver implements Observer<PayResult> {
    final Function1 callback;

    // Delivers a result once, then detaches and clears the pending value.
    @Override
    public void onChanged(PayResult payResult) {
        if (payResult != null) {
            this.callback.invoke(payResult);
            // Removing itself before clearing the value ensures this callback fires only once per
            // payment.
            PayManager.instance.getResultLiveData().removeObserver(this);
            // LiveData replays its current value to new observers. Clearing it stops a later
            // startPay from receiving this stale result right away. The null that this sends out
            // is ignored by the check above.
            PayManager.instance.getResultLiveData().setValue(null);
        }

    }

    PayResultObserver(Function1 callback) {
        this.callback = callback;
    }
}
