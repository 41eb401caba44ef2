// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout): the obfuscated name c_2 under
// which part of the app's code names TagAdapter, whose getView is spelled a(a_2, int, T) there.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class c_2<T> extends TagAdapter<T> {
    public c_2(List<T> datas) {
        super(datas);
    }

    /** The view that shows this item (getView under its obfuscated name). */
    public abstract View a(a_2 parent, int position, T t);

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        return a((a_2) parent, position, t);
    }
}
