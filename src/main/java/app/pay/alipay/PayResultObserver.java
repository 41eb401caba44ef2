package app.pay.alipay;

import androidx.lifecycle.u;

import pay.PayResult;
import kotlin.jvm.functions.Function1;

public final class PayResultObserver implements u<PayResult> {
    final Function1 callback;

    // Delivers a result once, then detaches and clears the pending value.
    @Override
    public void a(PayResult payResult) {
        if (payResult != null) {
            this.callback.invoke(payResult);
            PayManager.instance.getResultLiveData().b(this);
            PayManager.instance.getResultLiveData().b((PayResult) null);
        }

    }

    PayResultObserver(Function1 callback) {
        this.callback = callback;
    }
}
