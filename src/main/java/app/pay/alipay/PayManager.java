/*
 * Starts a payment for Alipay or WeChat and delivers one result to the caller through a shared
 * LiveData. startPay first attaches a lifecycle-bound PayResultObserver, then hands the order to
 * the matching launcher. Any code that posts a PayResult to this LiveData completes the observer.
 * The observer then detaches itself and clears the value.
 */
package app.pay.alipay;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.android.base.pay.bean.PayOrderBean;

import pay.PayResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PayManager {
    /**
     * Shared by every payment, so only one pending result is meant to be held at a time.
     */
    private static MutableLiveData<PayResult> resultLiveData;
    public static final PayManager instance = new PayManager();

    public final MutableLiveData<PayResult> getResultLiveData() {
        return resultLiveData;
    }

    public final void startPay(AppCompatActivity activity, String tradeType,
                               PayOrderBean payOrderBean,
                               Function1<? super PayResult, Unit> payResult) {
        // The observer is registered before launching, so a failure posted at once is not missed.
        // Because it is bound to the activity, it stops receiving when that activity is destroyed.
        getResultLiveData().observe(activity, new PayResultObserver(payResult));
        // Matching is exact and case-sensitive: "ALIPAY" in capitals, "wxpay" in lower case. Any
        // other value starts no payment, but the observer stays attached.
        if (Intrinsics.areEqual("ALIPAY", tradeType)) {
            AlipayLauncher.instance.pay(activity, payOrderBean.getAli_order());
        } else if (Intrinsics.areEqual("wxpay", tradeType)) {
            WxPayLauncher.instance.pay(payOrderBean.getWx_order());
        }
    }

    private PayManager() {
    }

    static {
        resultLiveData = new MutableLiveData<>();
    }
}
