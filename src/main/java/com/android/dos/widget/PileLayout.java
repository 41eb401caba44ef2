/*
 * Arranges children in wrapping rows where neighbours overlap horizontally. Each row's next child
 * starts overlap pixels left of the previous child's right edge, margins included. A child that
 * would cross the right padding opens a new row rowSpacing below the tallest child of the row
 * above. onMeasure walks the children to size the container, and onLayout walks them again in
 * order to place each at its measured size. Children carry MarginLayoutParams, which the
 * generateLayoutParams overrides provide, so both passes can cast them.
 */
package com.android.dos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.dos.StyleableAttrs;
import com.blankj.utilcode.util.SizeUtils;

public class PileLayout extends ViewGroup {

    /**
     * Vertical gap between rows, in pixels.
     */
    protected float rowSpacing;
    /**
     * Horizontal pull-back between neighbours, in pixels. The int casts where it is applied drop
     * any fraction.
     */
    protected float overlap;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray tp = context.obtainStyledAttributes(attrs, StyleableAttrs.PileLayout);
        // Index 1 is row spacing and index 0 is overlap. Their defaults are SizeUtils.dp2px(4) and SizeUtils.dp2px(10).
        rowSpacing = tp.getDimension(1, SizeUtils.dp2px(4.0F));
        overlap = tp.getDimension(0, SizeUtils.dp2px(10.0F));
        tp.recycle();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get WRAP_CONTENT margin params, which keeps the
        // MarginLayoutParams casts valid.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int width = r - l;
        int rowWidth = getPaddingLeft();
        int rowHeight = 0;
        int contentHeight = getPaddingTop();
        int rowViewCount = 0;

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            if (view.getVisibility() != GONE) {
                MarginLayoutParams margin = (MarginLayoutParams) view.getLayoutParams();
                int right = view.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;
                int totalWidth = rowWidth + right + getPaddingRight();
                // Wraps when the child plus its margins would reach past the right padding. The
                // next row starts rowHeight + rowSpacing lower, truncated to int.
                if (totalWidth > width) {
                    rowWidth = getPaddingLeft();
                    contentHeight = (int) (contentHeight + (rowHeight + rowSpacing));
                    rowHeight = 0;
                    rowViewCount = 0;
                }
                view.layout(rowWidth + margin.leftMargin,
                        contentHeight + margin.topMargin,
                        rowWidth + margin.leftMargin + view.getMeasuredWidth(),
                        contentHeight + margin.topMargin + view.getMeasuredHeight());
                rowWidth += right;
                int height = view.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
                // Pulls the next child left by overlap. With overlap 10, no padding or margins and
                // 40px children, they span 0..40, 30..70 and 60..100. The pull is skipped when
                // rowViewCount equals count - 1.
                rowWidth = rowViewCount != count - 1 ? (int) (rowWidth - overlap) : rowWidth;
                rowHeight = Math.max(rowHeight, height);
                rowViewCount++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size measured here is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        int previousRowViewCount = 0;
        int rowMaxWidth = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int contentHeight = 0;

        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            int visibility = view.getVisibility();
            // A GONE child takes no space. If it is the last child, the open row is closed here,
            // because the closing step below is not reached for it.
            if (visibility == View.GONE) {
                if (index == count - 1) {
                    contentHeight += rowHeight;
                    rowMaxWidth = Math.max(rowMaxWidth, rowWidth);
                }
                continue;
            }
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lParams = (MarginLayoutParams) view.getLayoutParams();
            int width = view.getMeasuredWidth() + lParams.leftMargin + lParams.rightMargin;
            int height = view.getMeasuredHeight() + lParams.topMargin + lParams.bottomMargin;
            float tempWidth = (rowWidth + width);
            // Overlap counts only for a child that is not first in its row, and it is tested
            // against the width left after padding. Example: widthSize 100, no padding, overlap 10
            // and 40px children grow the row to 40, 70 and 100. The fourth gives 130 > 100 and
            // starts a new row.
            float narrow = previousRowViewCount > 0 ? overlap : 0;
            float addWidth = tempWidth - narrow;
            float maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
            // On a wrap, the finished row's width is recorded and this child opens the next row
            // with its own width and height.
            if (addWidth > maxWidth) {
                rowMaxWidth = Math.max(rowMaxWidth, rowWidth);
                contentHeight = (int) (contentHeight + (rowHeight + rowSpacing));
                rowWidth = width;
                rowHeight = height;
                previousRowViewCount = 0;
            } else {
                rowWidth += width;
                rowWidth = previousRowViewCount > 0 ? (int) (rowWidth - overlap) : rowWidth;
                rowHeight = Math.max(rowHeight, height);
            }
            // The last child closes the final row. With no children, width and height stay 0 and
            // only padding remains.
            if (index == count - 1) {
                rowMaxWidth = Math.max(rowWidth, rowMaxWidth);
                contentHeight += rowHeight;
            }
            previousRowViewCount++;

        }
        // EXACTLY takes the spec size. Any other mode uses the widest row and the summed row
        // heights plus padding, as computed above.
        int viewMeasureWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : rowMaxWidth + getPaddingLeft() + getPaddingRight();
        int viewMeasureHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(viewMeasureWidth, viewMeasureHeight);
    }
}
