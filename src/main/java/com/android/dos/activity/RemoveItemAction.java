/*
 * Function0 that, when invoked, removes the owner's item at the owner's position from the owner's
 * adapter and returns Unit.
 */
package com.android.dos.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoveItemAction extends Lambda implements Function0 {
    final MomentItemClickListener owner;

    RemoveItemAction(MomentItemClickListener momentItemClickListener) {
        super(0);
        this.owner = momentItemClickListener;
    }

    @Override
    public Object invoke() {
        removeItem();
        return Unit.INSTANCE;
    }

    public final void removeItem() {
        // owner.position is read when this runs, not when the action was created.
        this.owner.adapter.remove(this.owner.position);
    }
}
