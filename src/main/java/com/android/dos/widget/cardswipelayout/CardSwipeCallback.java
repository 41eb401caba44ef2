/*
 * An ItemTouchHelper.SimpleCallback for the card stack. It allows left and right swipes only on
 * the holder at adapter position 0 and refuses moves. While a card is dragged, onChildDraw turns
 * it by up to MAX_ROTATION, brings the cards below towards the next place up, and reports progress
 * to the listener. swipe() plays the same motion with a ValueAnimator and ends in onSwiped.
 * onSwiped removes the card's item from dataList by adapter position, so dataList must be the list
 * the adapter shows.
 */
package com.android.dos.widget.cardswipelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipes the top card of a CardLayoutManager stack left or right, by touch or through swipe().
 * A swiped card is removed from dataList and the listener is told; the cards below move up.
 */
public class CardSwipeCallback<T> extends ItemTouchHelper.SimpleCallback {

    /** Degrees the top card turns at a full swipe. */
    private static final float MAX_ROTATION = 15f;

    private final CardRecyclerView recyclerView;
    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private final OnCardSwipeListener<T> listener;

    public CardSwipeCallback(CardRecyclerView recyclerView, RecyclerView.Adapter adapter, List<T> dataList,
                             OnCardSwipeListener<T> listener) {
        // getMovementFlags takes the place of these constructor flags and adds the position-0
        // condition.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the top card moves.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes the TopCardTouchListener so the leaving view starts no new swipe;
        // CardLayoutManager gives the new top card one at the next layout.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getAdapterPosition();
        // A holder with no adapter position (-1) or one past the end of the list is ignored.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        // notifyDataSetChanged makes CardLayoutManager lay the stack out again, so the next item
        // becomes the top card at full scale.
        adapter.notifyDataSetChanged();
        // The count is what remains: swiping one of 3 items passes 2, and swiping the last passes
        // 0, followed by onStackEmpty.
        listener.onCardSwiped(viewHolder, item, direction, dataList.size());
        if (dataList.isEmpty()) {
            listener.onStackEmpty();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Example: a 1080-pixel-wide view whose getSwipeThreshold returns 0.5 gives 540. A dX
            // of -270 makes ratio -0.5, a -7.5° turn and LEFT. Past the threshold the ratio is
            // capped at ±1, and a zero-width view gives 0.
            float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
            float ratio = threshold > 0 ? Math.max(-1f, Math.min(1f, dX / threshold)) : 0f;
            viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
            liftCardsBelow(recyclerView, Math.abs(ratio));
            listener.onSwiping(viewHolder, ratio, directionOf(ratio));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The rotation set in onChildDraw would otherwise stay on a card that was let go and slid
        // back into place.
        viewHolder.itemView.setRotation(0f);
    }

    /**
     * Swipes the top card off towards direction (ItemTouchHelper.LEFT or RIGHT), animated over
     * duration milliseconds, as if it had been swiped by hand. Does nothing on an empty stack.
     */
    public void swipe(final int direction, long duration) {
        if (dataList.isEmpty()) {
            return;
        }
        // The top card's holder is null when it is not laid out, and then nothing happens.
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder == null) {
            return;
        }
        final View view = viewHolder.itemView;
        final float sign = direction == ItemTouchHelper.LEFT ? -1f : 1f;
        // 1.5 times the width carries a centred card fully off the side.
        final float distance = recyclerView.getWidth() * 1.5f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                view.setTranslationX(sign * distance * fraction);
                view.setRotation(sign * MAX_ROTATION * fraction);
                liftCardsBelow(recyclerView, fraction);
                listener.onSwiping(viewHolder, sign * fraction, direction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationX(0f);
                view.setRotation(0f);
                // onSwiped is called directly, without ItemTouchHelper, so a button swipe removes
                // the item and tells the listener just as a swipe by hand does.
                onSwiped(viewHolder, direction);
            }
        });
        animator.start();
    }

    /**
     * Moves each card below the top one towards the place of the card above it, by fraction.
     */
    private static void liftCardsBelow(RecyclerView recyclerView, float fraction) {
        int childCount = recyclerView.getChildCount();
        float translateGap = CardLayoutManager.translateGap(recyclerView);
        // Children were added bottom card first, so child i is level childCount - 1 - i.
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            // Example: level 2 at fraction 0.5 gives scale 1 - 0.10 + 0.025 = 0.925 and a 1.5-gap
            // offset; at fraction 1 it reaches level 1's place, 0.95 and one gap.
            float scale = 1f - level * CardLayoutManager.SCALE_GAP + fraction * CardLayoutManager.SCALE_GAP;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - fraction) * translateGap);
        }
    }

    private static int directionOf(float ratio) {
        if (ratio < 0) {
            return ItemTouchHelper.LEFT;
        }
        // 0 stands for no direction while the card is exactly centred.
        return ratio > 0 ? ItemTouchHelper.RIGHT : 0;
    }
}
