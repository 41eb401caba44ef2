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
        return e.r.a;
    }

    /**
     * callRequestTransfer runs on the outer fragment before the result is forwarded to
     * getPayResult.
     */
    public final void onResult(d.c.a.d.a_2 it) {
        s.b(it);
        PayMethodPopup.requestTransferOf(outer.fragment);
        PayMethodPopup.payResultOf(outer.fragment).a(it);
    }
}
