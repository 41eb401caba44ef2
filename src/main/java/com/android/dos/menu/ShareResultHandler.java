package com.android.dos.menu;

import com.blankj.utilcode.util.s;

final class ShareResultHandler extends e.f.b.k implements e.f.a.l {
    final PayOrderCallback outer;

    ShareResultHandler(PayOrderCallback payOrderCallback) {
        super(1);
        outer = payOrderCallback;
    }

    @Override
    public Object a(Object var1) {
        onResult((d.c.a.d.a_2) var1);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * callRequestTransfer runs on the outer fragment before the result is forwarded to
     * getPayResult.
     */
    public final void onResult(d.c.a.d.a_2 it) {
        s.b(it);
        PayMethodPopup.callRequestTransfer(outer.fragment);
        PayMethodPopup.getPayResult(outer.fragment).a(it);
    }
}
