/*
 * Runnable for MineFragment that sets the nine-grid view's single-image size to a third of its
 * width minus two grid spacings. It then starts observing the album LiveData for the fragment's
 * view lifecycle, so album lists are bound after the size is set.
 */
package com.android.dos.fragment;

import com.android.dos.ViewIds;
import com.android.dos.session.UserManager;
import com.android.dos.widget.ninegridview.NineGridView;

final class ImageGridSizer implements Runnable {
    final MineFragment fragment;

    ImageGridSizer(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    public final void run() {
        NineGridView nineGridView = (NineGridView) this.fragment.requireView().findViewById(ViewIds.ngv);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) nineGridView, "ngv");
        int width = nineGridView.getWidth();
        int gridSpacing = nineGridView.getGridSpacing();
        // E.g. width 330 and spacing 15 give (330 - 30) / 3 = 100; integer division drops any
        // remainder.
        nineGridView.setSingleImageSize((width - (gridSpacing * 2)) / 3);
        UserManager.INSTANCE.getAlbumBean().observe(this.fragment.getViewLifecycleOwner(), new AlbumsObserver<>(this));
    }
}
