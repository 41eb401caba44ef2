// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader)
// listener.simple.OnSimpleFileDownloadStatusListener. Written from the app's callers
// (UpdateDownloadListener overrides the downloading, preparing and completed calls): every status
// of a download registered with FileDownloader.registerDownloadStatusListener arrives here on the
// main thread; each method does nothing unless overridden.
package org.wlf.filedownloader.listener.simple;

import org.wlf.filedownloader.DownloadFileInfo;

public class OnSimpleFileDownloadStatusListener {
    /** Connecting to the server for this download. */
    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
    }

    /** Bytes are arriving: speed in KB/s, remaining time in seconds (-1 while unknown). */
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
    }

    /** Paused (FileDownloader.pauseAll()); FileDownloader.start(url) resumes it. */
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
    }

    /** The file is complete at downloadFileInfo.getFilePath(). */
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
    }

    /** The download failed after its retries. */
    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, Exception failReason) {
    }
}
