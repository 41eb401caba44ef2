/*
 * No-argument callback given to the moment deletion as its completion action. When run, it closes
 * the detail screen through the listener's activity.
 */
package com.android.dos.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishDetailAction extends Lambda implements Function0 {
    final MomentMenuClickListener owner;

    FinishDetailAction(MomentMenuClickListener listener) {
        super(0);
        this.owner = listener;
    }

    @Override
    public Object invoke() {
        this.finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        owner.activity.finish();
    }
}
