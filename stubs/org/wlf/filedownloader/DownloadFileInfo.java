// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) DownloadFileInfo. Written from
// the app's callers
// (UpdateDownloadListener): one download's sizes and file path.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {
    final String url;
    final String saveDir;
    final String fileName;
    volatile long downloadedSize;
    volatile long fileSize;

    DownloadFileInfo(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    /** Bytes downloaded so far. */
    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    /** Total size in bytes (-1 while unknown). */
    public long getFileSizeLong() {
        return fileSize;
    }

    /** Path of the downloaded file. */
    public String getFilePath() {
        return new File(saveDir, fileName).getAbsolutePath();
    }
}
