// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout): the obfuscated name a_2 under
// which part of the app's code names FlowLayout. TagFlowLayout extends it, so a TagFlowLayout is
// both a FlowLayout and an a_2.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class a_2 extends FlowLayout {
    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
