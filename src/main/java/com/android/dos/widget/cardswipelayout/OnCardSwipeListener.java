package com.android.dos.widget.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told about the top card of the stack: while it moves, when it has been swiped off, and when
 * the last card is gone. direction is ItemTouchHelper.LEFT (4) or RIGHT (8).
 */
public interface OnCardSwipeListener<T> {

    /**
     * ratio runs from -1 (fully left) through 0 to 1 (fully right).
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * swipedPosition is the position the card had counted from the bottom of the stack, which is
     * the number of cards left after it.
     */
    void onCardSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction, int swipedPosition);

    void onStackEmpty();
}
