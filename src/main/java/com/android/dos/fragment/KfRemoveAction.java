/*
 * Function0 action that KfMenuClickListener passes to deleteComment. When it is invoked, it
 * removes the adapter row at the position that listener captured at construction.
 */
package com.android.dos.fragment;

final class KfRemoveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final KfMenuClickListener listener;

    KfRemoveAction(KfMenuClickListener listener) {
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
