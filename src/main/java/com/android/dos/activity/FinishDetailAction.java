package com.android.dos.activity;

import e.Unit;
import e.f.a.Function0;
import e.f.b.Lambda;

/**
 * Callback created by MomentMenuClickListener; invoking it finishes the moment detail screen
 * through its owner.
 */
final class FinishDetailAction extends Lambda implements Function0 {
    final MomentMenuClickListener ownr;

    FinishDetailAction(MomentMenuClickListener listener) {
        super(0);
        this.ownr = listener;
    }

    @Override
    public Object invoke() {
        this.finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        ownr.activity.finish();
    }
}
