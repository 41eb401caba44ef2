package com.android.dos.fragment

import com.android.dos.adapter.HomeAdapter

/**
 * When the countdown row of the home list runs out, loads the next page, as the countdown
 * promised.
 */
class HomeLoadMoreListener(private val fragment: HomeFragment) : HomeAdapter.TimeoutListener {

    override fun onTimeout() {
        fragment.onLoadMoreRequested()
    }
}
