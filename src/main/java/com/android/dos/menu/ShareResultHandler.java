/*
 * Kotlin one-argument lambda that receives a pay.PayResult for the PayOrderCallback it wraps. It
 * logs the result, calls PayMethodPopup.requestTransferOf for that callback's fragment, and then
 * passes the result to the function returned by payResultOf.
 */
package com.android.dos.menu;

import com.blankj.utilcode.util.LogUtils;

final class ShareResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final PayOrderCallback outer;

    ShareResultHandler(PayOrderCallback payOrderCallback) {
        super(1);
        outer = payOrderCallback;
    }

    @Override
    public Object invoke(Object var1) {
        onResult((pay.PayResult) var1);
        return kotlin.Unit.INSTANCE;
    }

    public final void onResult(pay.PayResult it) {
        LogUtils.e(it);
        PayMethodPopup.requestTransferOf(outer.fragment);
        PayMethodPopup.payResultOf(outer.fragment).invoke(it);
    }
}
