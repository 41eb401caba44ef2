/*
 * Initializes process-wide libraries when the application starts and releases the file downloader
 * in onTerminate. onCreate sets up utilities, analytics, image preview loading, the file
 * downloader, MMKV storage and the nine-grid image loader. It then starts IM, but only in the main
 * process, and finally asks ConfigHolder to fetch configuration once everything above is ready.
 */
package com.android.dos;

import android.app.Application;

import com.android.dos.config.ConfigHolder;
import com.android.dos.widget.NineGridImageLoader;
import com.android.dos.widget.PreviewImageLoader;
import com.android.dos.widget.ninegridview.NineGridView;
import com.blankj.utilcode.util.Utils;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;

public final class DosApplication extends Application{

    private final void initFileDownloader() {
        // Downloads go into a "FileDownloader" folder under the app's internal files dir, with
        // three tasks at a time, five retries each and a 25000 ms (25 s) connect timeout.
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);
        builder.configFileDownloadDir(getFilesDir() + File.separator + "FileDownloader");
        builder.configDownloadTaskSize(3);
        builder.configRetryDownloadTimes(5);
        builder.configConnectTimeout(25000);
        FileDownloader.init(builder.build());
    }

    private final void shutdownFileDownloader() {
        FileDownloader.release();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        analytics.AnalyticsHelper.instance.init(this, false);
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
        initFileDownloader();
        MMKV.initialize(this);
        NineGridView.setImageLoader(new NineGridImageLoader());

        // IM is only initialised in the main process
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKit.init(this, 0 /* Tencent IM SDKAppID */, TUIKit.getConfigs());
        }

        ConfigHolder.INSTANCE.fetchConfig();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated environments, so on real devices this release
        // is not reached.
        shutdownFileDownloader();
    }
}
