/*
 * Text view styled from XML attributes. It builds a GradientDrawable background with a fill, an
 * optional stroke and either uniform or per-corner radii, and it sizes up to four compound
 * drawables before attaching them. Each drawable's size comes from DrawableSize.resolve, which
 * prefers the drawable's own width and height and falls back to a shared global pair. A drawable
 * with no usable size fails inflation with IllegalArgumentException. The one-argument constructor
 * skips all of this and keeps the plain TextView background.
 */
package com.android.dos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.dos.StyleableAttrs;

public class DrawableTextView extends TextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Indices are positions in StyleableAttrs.DrawableTextView. The -1 size defaults mark a
        // size as unset, and resolve depends on that value.
        TypedArray tp = context.obtainStyledAttributes(attrs, StyleableAttrs.DrawableTextView);
        if (tp != null) {

            int globalWidth = tp.getDimensionPixelOffset(4, -1);
            int globalHeight = tp.getDimensionPixelOffset(3, -1);

            int strokeWidth = tp.getDimensionPixelSize(16, 0);
            int strokeColor = tp.getColor(15, 0xff000000);
            float radius = tp.getDimension(19, 0);
            float topleftRadius = tp.getDimension(20, 0);
            float toprightRadius = tp.getDimension(21, 0);
            float bottomLeftRadius = tp.getDimension(17, 0);
            float bottomRightRadius = tp.getDimension(18, 0);
            // The fill defaults to fully transparent, and the stroke color defaults to opaque
            // black.
            int bgColor = tp.getColor(14, 0x00000000);

            GradientDrawable background = new GradientDrawable();
            background.setColor(bgColor);

            // A stroke is added only for a positive width.
            if (strokeWidth > 0) {
                background.setStroke(strokeWidth, strokeColor);
            }
            // Any positive corner switches to per-corner radii and ignores radius, with unset
            // corners left at 0. setCornerRadii takes x,y pairs in the order top-left, top-right,
            // bottom-right, bottom-left.
            if (topleftRadius > 0 || toprightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                float[] cornerRadius = new float[]{topleftRadius, topleftRadius, toprightRadius, toprightRadius
                        , bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};

                background.setCornerRadii(cornerRadius);
            } else {
                background.setCornerRadius(radius);
            }
            setBackground(background);

            // setCompoundDrawables
            DrawableSize size = new DrawableSize();
            // One DrawableSize is reused for all four sides. Each resolve call overwrites it, so
            // its values are read right after each call.
            Drawable leftDrawable = tp.getDrawable(5);
            if (leftDrawable != null) {
                if (!size.resolve(globalWidth, globalHeight, tp.getDimensionPixelOffset(6
                        , -1), tp.getDimensionPixelOffset(7, -1))) {
                    throw new IllegalArgumentException("error left drawable size setting");
                }
                // setCompoundDrawables draws with the bounds already on each drawable, so bounds
                // must be set before it is called.
                leftDrawable.setBounds(0, 0, size.width, size.height);
            }
            // The (width, height) attribute indices are (6,7) for left, (10,9) for right, (13,12)
            // for top and (2,1) for bottom.
            Drawable rightDrawable = tp.getDrawable(8);
            if (rightDrawable != null) {
                if (!size.resolve(globalWidth, globalHeight, tp.getDimensionPixelOffset(10
                        , -1), tp.getDimensionPixelOffset(9, -1))) {
                    throw new IllegalArgumentException("error right drawable size setting");
                }
                rightDrawable.setBounds(0, 0, size.width, size.height);
            }
            Drawable topDrawable = tp.getDrawable(11);
            if (topDrawable != null) {
                if (!size.resolve(globalWidth, globalHeight, tp.getDimensionPixelOffset(13
                        , -1), tp.getDimensionPixelOffset(12, -1))) {
                    throw new IllegalArgumentException("error top drawable size setting");
                }
                topDrawable.setBounds(0, 0, size.width, size.height);
            }
            Drawable bottomDrawable = tp.getDrawable(0);
            if (bottomDrawable != null) {
                if (!size.resolve(globalWidth, globalHeight, tp.getDimensionPixelOffset(2
                        , -1), tp.getDimensionPixelOffset(1, -1))) {
                    throw new IllegalArgumentException("error bottom drawable size setting");
                }
                bottomDrawable.setBounds(0, 0, size.width, size.height);
            }

            tp.recycle();

            // A null drawable leaves that side empty.
            setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

        }
    }

    /**
     * Works only while the background is the GradientDrawable set by applyAttributes. After the
     * one-argument constructor or a setBackground call, the cast or the setColor call fails.
     */
    public void setBackgroungColor(int color) {
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setColor(color);
    }


    public static class DrawableSize {
        int width;
        int height;

        /**
         * Explicit sizes win only if both are positive. Otherwise both must be unset (-1) and both
         * globals positive. For example, (globals 24,24; own 20,-1) returns false, and (24,24;
         * -1,-1) yields 24x24.
         */
        public boolean resolve(int globalWidth, int globalHeight, int width, int height) {
            this.width = 0;
            this.height = 0;
            if (width > 0 && height > 0) {
                this.width = width;
                this.height = height;
                return true;
            } else if (width == -1 && height == -1 && globalWidth > 0 && globalHeight > 0) {
                this.width = globalWidth;
                this.height = globalHeight;
                return true;
            } else {
                return false;
            }
        }
    }
}
