/*
 * Function0 action that DataMenuClickListener hands to deleteComment. When invoked, it removes the
 * adapter row at the position that listener captured when it was built.
 */
package com.android.dos.fragment;

final class DataRemoveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final DataMenuClickListener listener;

    DataRemoveAction(DataMenuClickListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        removeItem();
        return kotlin.Unit.INSTANCE;
    }

    public final void removeItem() {
        this.listener.adapter.remove(this.listener.position);
    }
}
