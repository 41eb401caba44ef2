package com.android.dos.widget;

import android.content.Context;
import android.graphics.Color;

public class ThemedLoadingConfig extends d.d.a.b.a_2 {

    /**
     * Applies the app's default styling to the builder.
     *
     * @param context 上下文
     * @param listener the listener told of the selection
     */
    public ThemedLoadingConfig(Context context, d.d.a.d.d_2 listener) {
        super(context, listener);
        // The same theme colour feeds three setters. Change it here to keep those parts matching.
        int themeColor = Color.parseColor("#ffcfaa71");
        c(20);
        d(Color.GRAY);
        a(0, 0);
        a(Color.parseColor("#EDEDED"));
        h(Color.WHITE);
        i(themeColor);
        b(themeColor);
        e(themeColor);
        f(Color.BLACK);
        g(Color.GRAY);
        b(true);
        a(false);
    }

    /**
     * Builds the picker; it returns super's result unchanged.
     */
    public <T> d.d.a.f.h_2<T> build() {
        return super.a();
    }


}
