/*
 * A RecyclerView.OnItemTouchListener that feeds each touch it sees to a GestureDetectorCompat. A
 * single tap-up or a long press is matched to the child view under the touch point. That child's
 * holder and adapter position go to the abstract onItemClick or onItemLongClick, which subclasses
 * implement.
 */
package com.android.dos.widget.cardswipelayout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on the cards of recyclerView into onItemClick / onItemLongClick.
 * It only watches the touches and never takes them, so swiping keeps working.
 */
public abstract class CardItemClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public CardItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        RecyclerView.ViewHolder holder = holderUnder(e);
                        if (holder != null) {
                            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the
                            // holder's position waits on an adapter update, and that value is
                            // passed on as it is.
                            onItemClick(holder, holder.getAdapterPosition());
                        }
                        // true tells the detector the tap was consumed; it does not affect the
                        // RecyclerView, because onInterceptTouchEvent returns false whatever
                        // happens.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        RecyclerView.ViewHolder holder = holderUnder(e);
                        if (holder != null) {
                            onItemLongClick(holder, holder.getAdapterPosition());
                        }
                    }
                });
    }

    private RecyclerView.ViewHolder holderUnder(MotionEvent e) {
        // findChildViewUnder takes coordinates relative to the RecyclerView, which is what the
        // event's getX and getY give here.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture with the RecyclerView and the ItemTouchHelper.
        // RecyclerView calls a listener's onTouchEvent only after it intercepts, so most touches
        // arrive here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int position);
}
