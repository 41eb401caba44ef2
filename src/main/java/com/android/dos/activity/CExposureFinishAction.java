/*
 * Function object that receives a payment result and closes the exposure screen.
 */
package com.android.dos.activity;

import com.blankj.utilcode.util.LogUtils;

import pay.PayResult;

final class CExposureFinishAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final CExposureActivity activity;

    CExposureFinishAction(CExposureActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        this.handleResult((PayResult) result);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The screen always closes, whatever the payment result, after LogUtils.e receives that result.
     */
    public final void handleResult(PayResult it) {
        LogUtils.e(it);
        this.activity.finish();
    }
}
