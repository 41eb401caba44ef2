package com.android.dos.fragment;

import android.widget.Button;
import android.widget.ProgressBar;

import com.android.dos.ViewIds;

import java.io.File;

/**
 * Updates the progress bar and update button of the dialog passed in. It finds views through the
 * dialog's view cache, so the dialog's view must still exist.
 */
public final class UpdateDownloadListener extends h.b.a.g.a.a_2 {
    final VersionUpdateDialog dialog;

    UpdateDownloadListener(VersionUpdateDialog versionUpdateDialog) {
        this.dialog = versionUpdateDialog;
    }

    public void a(h.b.a.e_2 downloadFileInfo, float speed, long remaining) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadFileInfo, "downloadFileInfo");
        super.a(downloadFileInfo, speed, remaining);
        double downloaded = downloadFileInfo.k() / 1024.0f / 1024.0;
        ProgressBar progressBar = (ProgressBar) this.dialog.findCachedView(ViewIds.pb_download);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_download");
        // The MiB scaling cancels out in the ratio, so 5 MiB of 20 MiB gives 25. If g() is zero,
        // the result is Infinity or NaN, and the int cast turns that into Integer.MAX_VALUE or 0.
        int progress = (int) (downloaded / (downloadFileInfo.g() / 1024.0f / 1024.0) * 100);
        progressBar.setProgress(progress);
        Button button = (Button) this.dialog.findCachedView(ViewIds.bt_update);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "bt_update");
        button.setText("正在下载 " + progress + "%");
    }

    public void d(h.b.a.e_2 downloadFileInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadFileInfo, "downloadFileInfo");
        super.d(downloadFileInfo);
        Button button = (Button) this.dialog.findCachedView(ViewIds.bt_update);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "bt_update");
        button.setText("正在下载");
    }

    public void e(h.b.a.e_2 downloadFileInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(downloadFileInfo, "downloadFileInfo");
        com.blankj.utilcode.util.AppUtils.installApp(new File(downloadFileInfo.f()));
    }
}
