// Stand-in for UltraViewPager (Alibaba / Tmall, com.tmall.ultraviewpager) UltraViewPagerIndicator,
// the indicator builder (IUltraIndicatorBuilder) reached by the app only through
// UltraViewPager.getIndicator(). Written from the app's callers: colours, dot radius, gravity and margins, then build() adds the dots over the
// pager; the dot of the current page is drawn in the focus colour.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class UltraViewPagerIndicator {
    private final UltraViewPager pager;
    private int focusColor = Color.WHITE;
    private int normalColor = Color.GRAY;
    private int radius;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private Dots dots;

    UltraViewPagerIndicator(UltraViewPager pager) {
        this.pager = pager;
        this.radius = (int) (3 * pager.getResources().getDisplayMetrics().density);
    }

    /** Colour of the current page's dot. */
    public UltraViewPagerIndicator setFocusColor(int color) {
        this.focusColor = color;
        return this;
    }

    /** Colour of the other dots. */
    public UltraViewPagerIndicator setNormalColor(int color) {
        this.normalColor = color;
        return this;
    }

    /** Dot radius in pixels. */
    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Where the dots sit over the pager (a Gravity value). */
    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        return this;
    }

    /** Adds the dots to the pager (or applies new settings to them). */
    public void build() {
        if (dots == null) {
            dots = new Dots(pager.getContext());
            pager.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    dots.invalidate();
                }
            });
            pager.addView(dots);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        dots.setLayoutParams(lp);
        dots.requestLayout();
        dots.invalidate();
    }

    void pagesChanged() {
        if (dots != null) {
            dots.requestLayout();
            dots.invalidate();
        }
    }

    private final class Dots extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dots(Context context) {
            super(context);
        }

        private int gap() {
            return radius * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = pager.getRealCount();
            int width = count == 0 ? 0 : count * radius * 2 + (count - 1) * gap();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(radius * 2, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = pager.getRealCount();
            if (count <= 1) {
                return;
            }
            int current = pager.getCurrentRealItem();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                canvas.drawCircle(radius + i * (radius * 2 + gap()), getHeight() / 2f, radius, paint);
            }
        }
    }
}
