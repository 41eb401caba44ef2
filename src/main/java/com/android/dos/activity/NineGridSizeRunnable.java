/*
 * Sets the single-image size of UserInfoActivity's nine-grid view to the width of one column.
 */
package com.android.dos.activity;

import com.android.dos.ViewIds;
import com.android.dos.widget.ninegridview.NineGridView;

final class NineGridSizeRunnable implements Runnable {
    final UserInfoActivity activity;

    NineGridSizeRunnable(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public final void run() {
        NineGridView nineGridView = (NineGridView) activity.findCachedView(ViewIds.ngv);
        // Three columns share the width minus two gaps: a width of 330 with spacing 15 gives (330
        // - 30) / 3 = 100.
        int width = (nineGridView.getWidth() - (nineGridView.getGridSpacing() * 2)) / 3;
        nineGridView.setSingleImageSize(width);
    }
}
