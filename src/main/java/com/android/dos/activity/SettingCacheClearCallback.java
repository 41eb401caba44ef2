package com.android.dos.activity;

final class SettingCacheClearCallback extends e.f.b.k implements e.f.a.l {
    final SettingActivity activity;

    SettingCacheClearCallback(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object result) {
        this.refreshCacheSize(((Boolean) result).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The Boolean result is ignored; the size is refreshed on the UI thread either way.
     */
    public final void refreshCacheSize(boolean it) {
        this.activity.runOnUiThread(new SettingCacheSizeRefresher(this));
    }
}
