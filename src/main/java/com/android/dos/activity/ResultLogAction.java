package com.android.dos.activity;

import com.blankj.utilcode.util.LogUtils;

import pay.PayResult;

/**
 * Shared single instance with no state; the payment result is only passed to LogUtils.e.
 */
final class ResultLogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ResultLogAction instance = new ResultLogAction();

    ResultLogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        this.handleResult((PayResult) result);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleResult(PayResult it) {
        LogUtils.e(it);
    }
}
