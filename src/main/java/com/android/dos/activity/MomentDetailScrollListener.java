/*
 * Clears the comment input on the moment detail screen as soon as the user starts dragging its
 * list. Idle and settling scroll states are ignored.
 */
package com.android.dos.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class MomentDetailScrollListener extends RecyclerView.OnScrollListener {
    final MomentDetailActivity activity;

    MomentDetailScrollListener(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.clearCommentInput();
        }
    }
}
