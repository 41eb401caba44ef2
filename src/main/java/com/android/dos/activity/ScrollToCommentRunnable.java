/*
 * Runnable that smooth-scrolls the owner's RecyclerView vertically by a distance measured against
 * the activity's cl_comment view.
 */
package com.android.dos.activity;

import androidx.constraintlayout.widget.ConstraintLayout;

final class ScrollToCommentRunnable implements Runnable {
    final MomentCommentClickListener owner;
    final int offset;
    final int extraOffset;

    ScrollToCommentRunnable(MomentCommentClickListener momentCommentClickListener, int offset, int extraOffset) {
        this.owner = momentCommentClickListener;
        this.offset = offset;
        this.extraOffset = extraOffset;
    }

    @Override
    public final void run() {
        MomentDetailActivity momentDetailActivity = this.owner.activity;
        ConstraintLayout constraintLayout = (ConstraintLayout) momentDetailActivity.findCachedView(com.android.dos.ViewIds.cl_comment);
        // Distance is offset minus cl_comment's y plus extraOffset: offset 900, y 700 and extra 50
        // scroll by 250, and a negative result scrolls the other way.
        this.owner.recyclerView.smoothScrollBy(0, (this.offset - momentDetailActivity.getViewY(constraintLayout)) + this.extraOffset);
    }
}
