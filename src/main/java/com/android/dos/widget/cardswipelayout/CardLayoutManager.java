package com.android.dos.widget.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first items out on top of each other, centred: item 0 on top, each card below a little
 * smaller and a little lower. Touching the top card hands it to the ItemTouchHelper to swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    /** Cards laid out at once; the ones below the top card show as a stack. */
    static final int MAX_SHOW_COUNT = 3;
    /** Each card below is this much smaller than the one above it. */
    static final float SCALE_GAP = 0.05f;
    /** Each card below is this many dp lower than the one above it. */
    static final int TRANSLATE_GAP_DP = 14;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    public CardLayoutManager(CardRecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int shown = Math.min(getItemCount(), MAX_SHOW_COUNT);
        float translateGap = translateGap(recyclerView);
        // Added from the bottom card up, so item 0 is drawn last and gets the touches.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            view.setTranslationX(0f);
            view.setRotation(0f);
            view.setScaleX(1f - position * SCALE_GAP);
            view.setScaleY(1f - position * SCALE_GAP);
            view.setTranslationY(position * translateGap);
            if (position == 0) {
                view.setOnTouchListener(new TopCardTouchListener());
            } else {
                view.setOnTouchListener(null);
            }
        }
    }

    static float translateGap(RecyclerView recyclerView) {
        return TRANSLATE_GAP_DP * recyclerView.getResources().getDisplayMetrics().density;
    }

    private final class TopCardTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v));
            }
            return false;
        }
    }
}
