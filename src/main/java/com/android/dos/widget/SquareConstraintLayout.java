/*
 * Constraint layout measured with its width spec in place of its height spec.
 */
package com.android.dos.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is measured under the width's constraint. With an exact width of 300px, both
        // sides come out at 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
