/*
 * Runs on the UI thread after a cache clear, hiding loading and showing the image cache size,
 * which is measured again from the application context.
 */
package com.android.dos.activity;

import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.data.CacheUtil;
import com.blankj.utilcode.util.Utils;

final class SettingCacheSizeRefresher implements Runnable {
    final SettingCacheClearCallback owner;

    SettingCacheSizeRefresher(SettingCacheClearCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.hideLoading();
        TextView cacheView = (TextView) this.owner.activity.findCachedView(ViewIds.tv_cache);
        cacheView.setText(CacheUtil.INSTANCE.getImageCacheSize(Utils.getApp()));
    }
}
