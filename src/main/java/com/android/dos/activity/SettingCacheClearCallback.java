/*
 * Receives the result of a cache clear and hands a refresh of the displayed cache size to the UI
 * thread.
 */
package com.android.dos.activity;

final class SettingCacheClearCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final SettingActivity activity;

    SettingCacheClearCallback(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        this.refreshCacheSize(((Boolean) result).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The boolean result is not read, so the size is refreshed either way.
     */
    public final void refreshCacheSize(boolean it) {
        this.activity.runOnUiThread(new SettingCacheSizeRefresher(this));
    }
}
