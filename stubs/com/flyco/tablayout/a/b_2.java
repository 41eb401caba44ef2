package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

/** Obfuscated name of OnTabSelectListener: b is onTabSelect, a is onTabReselect. */
public interface b_2 extends OnTabSelectListener {
    void a(int position);

    void b(int position);

    @Override
    default void onTabSelect(int position) {
        b(position);
    }

    @Override
    default void onTabReselect(int position) {
        a(position);
    }
}
