package com.android.dos.data;

import d.j.c.q;
import d.j.c.r;

public final class GsonHolder {
    private static q gson;

    public static final GsonHolder INSTANCE = new GsonHolder();

    private GsonHolder() {
    }

    public final q getGson() {
        if (gson == null) {
            r builder = new r();
            builder.e();
            builder.c();
            builder.d();
            builder.f();
            builder.b();
            builder.a(int.class, IntDeserializer.INSTANCE);
            gson = builder.a();
        }

        return gson;
    }
}
