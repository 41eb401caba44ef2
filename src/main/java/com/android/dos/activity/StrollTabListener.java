/*
 * Keeps StrollActivity's tab bar on the first tab. Selecting any other tab switches the bar back
 * to tab 0 and opens LoginActivity, and reselecting a tab does nothing.
 */
package com.android.dos.activity;

import com.android.dos.ViewIds;
import com.flyco.tablayout.CommonTabLayout;

/**
 * 逛一逛Tab的监听器
 *
 */
public final class StrollTabListener implements com.flyco.tablayout.listener.OnTabSelectListener {


    final StrollActivity activity;
    
    StrollTabListener(StrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselect(int position) {
    }


    @Override
    public void onTabSelect(int position) {
        ((CommonTabLayout) activity.findCachedView(ViewIds.tab)).setCurrentTab(0);
        LoginActivity.Launcher.start(activity);
    }
}
