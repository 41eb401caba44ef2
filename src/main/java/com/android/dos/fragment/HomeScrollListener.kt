package com.android.dos.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * Moves the floating "apply C-exposure" button out of the way while the home list scrolls and
 * back when it stops.
 */
class HomeScrollListener(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!fragment.exposureButtonShown) fragment.showApplyExposure()
        } else if (fragment.exposureButtonShown) {
            fragment.hideApplyExposure()
        }
    }
}
