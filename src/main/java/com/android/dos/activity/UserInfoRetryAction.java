/*
 * No-argument retry action that calls requestWechatExchange again on the activity held by the
 * UserInfoRetryCallback it was built from.
 */
package com.android.dos.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserInfoRetryAction extends Lambda implements Function0 {
    final UserInfoRetryCallback callbackHolder;

    UserInfoRetryAction(UserInfoRetryCallback userInfoRetryCallback) {

        super(0);
        callbackHolder = userInfoRetryCallback;
    }


    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        callbackHolder.activity.requestWechatExchange();
    }
}
