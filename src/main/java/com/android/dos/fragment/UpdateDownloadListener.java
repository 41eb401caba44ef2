/*
 * Download status listener owned by VersionUpdateDialog, which registers one instance in its
 * constructor and unregisters it in onDestroy. While the update file downloads, it moves the
 * dialog's progress bar and rewrites the update button text with the percentage. When the download
 * completes, it passes the saved file to installApp.
 */
package com.android.dos.fragment;

import android.widget.Button;
import android.widget.ProgressBar;

import com.android.dos.ViewIds;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

import java.io.File;

public final class UpdateDownloadListener extends OnSimpleFileDownloadStatusListener {
    final VersionUpdateDialog dialog;

    UpdateDownloadListener(VersionUpdateDialog versionUpdateDialog) {
        this.dialog = versionUpdateDialog;
    }

    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float speed, long remaining) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadFileInfo, "downloadFileInfo");
        super.onFileDownloadStatusDownloading(downloadFileInfo, speed, remaining);
        // Downloaded bytes converted to MiB; the float division is widened to double by the second
        // divisor.
        double downloaded = downloadFileInfo.getDownloadedSizeLong() / 1024.0f / 1024.0;
        // findCachedView returns null when the dialog has no view, and the check below then
        // throws.
        ProgressBar progressBar = (ProgressBar) this.dialog.findCachedView(ViewIds.pb_download);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_download");
        // The MiB scaling cancels out in the ratio, so 5 MiB of 20 MiB gives 25. If getFileSizeLong() is zero,
        // the result is Infinity or NaN, and the int cast turns that into Integer.MAX_VALUE or 0.
        int progress = (int) (downloaded / (downloadFileInfo.getFileSizeLong() / 1024.0f / 1024.0) * 100);
        progressBar.setProgress(progress);
        Button button = (Button) this.dialog.findCachedView(ViewIds.bt_update);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "bt_update");
        // The button shows the same integer as the bar, e.g. progress 25 gives a label ending in
        // "25%".
        button.setText("正在下载 " + progress + "%");
    }

    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadFileInfo, "downloadFileInfo");
        super.onFileDownloadStatusPreparing(downloadFileInfo);
        Button button = (Button) this.dialog.findCachedView(ViewIds.bt_update);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "bt_update");
        // The preparing state shows the label without a percentage until the first progress update
        // arrives.
        button.setText("正在下载");
    }

    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadFileInfo, "downloadFileInfo");
        // The file is taken from the path FileDownloader reports for the finished download.
        com.blankj.utilcode.util.AppUtils.installApp(new File(downloadFileInfo.getFilePath()));
    }
}
