package com.android.dos.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Retry action for a failed request; each call runs requestWechatExchange again with the targetUid
 * the callback kept.
 */
final class ChatRetryAction extends Lambda implements Function0 {
    final ChatRetryCallback chatRetry;

    ChatRetryAction(ChatRetryCallback chatRetryCallback) {

        super(0);
        chatRetry = chatRetryCallback;
    }


    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        chatRetry.activity.requestWechatExchange(chatRetry.targetUid);
    }
}
