package com.android.dos;

import android.app.Application;

import com.android.dos.config.ConfigHolder;
import com.android.dos.widget.NineGridImageLoader;
import com.android.dos.widget.PreviewImageLoader;
import com.android.dos.widget.ninegridview.NineGridView;
import com.blankj.utilcode.util.Utils;
import com.previewlibrary.l;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;

import h.b.a.h_2;
import h.b.a.k;

import java.io.File;

/**
 * Setup for every process the app starts, because onCreate runs once per process; the IM setup
 * below is limited to the main process.
 */
public final class DosApplication extends Application{

    /**
     * Downloader files go under the app's internal files directory.
     */
    private final void initFileDownloader() {
        h_2.a_2 builder = new h_2.a_2(this);
        builder.a(getFilesDir() + File.separator + "FileDownloader");
        builder.c(3);
        builder.b_5(5);
        builder.a_6(25000);
        k.a(builder.a());
    }

    private final void shutdownFileDownloader() {
        k.d();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        analytics.AnalyticsHelper.instance.init(this, false);
        l.a().a(new PreviewImageLoader());
        initFileDownloader();
        MMKV.initialize(this);
        NineGridView.setImageLoader(new NineGridImageLoader());

        // IM is only initialised in the main process
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKit.init(this, 0 /* Tencent IM SDKAppID */, TUIKit.getConfigs());
        }

        // Runs last, after every library above has been set up.
        ConfigHolder.INSTANCE.fetchConfig();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // onTerminate is not called on real devices, so this shutdown may never run.
        shutdownFileDownloader();
    }
}
