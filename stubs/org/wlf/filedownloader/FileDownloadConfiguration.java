// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) FileDownloadConfiguration and
// its Builder. Written from the app's callers (DosApplication.initFileDownloader): where downloads go, how many run at once,
// how often a failed one is retried and the connect timeout.
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

public class FileDownloadConfiguration {
    final Context context;
    final String downloadDir;
    final int taskSize;
    final int retryTimes;
    final int connectTimeout;

    FileDownloadConfiguration(Builder builder) {
        this.context = builder.context;
        this.downloadDir = builder.downloadDir;
        this.taskSize = builder.taskSize;
        this.retryTimes = builder.retryTimes;
        this.connectTimeout = builder.connectTimeout;
    }

    /** Builder of the configuration. */
    public static class Builder {
        private final Context context;
        private String downloadDir;
        private int taskSize = 2;
        private int retryTimes = 0;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.downloadDir = new File(context.getFilesDir(), "FileDownloader").getAbsolutePath();
        }

        /** Directory the downloaded files are saved in. */
        public Builder configFileDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        /** How many downloads run at the same time. */
        public Builder configDownloadTaskSize(int taskSize) {
            this.taskSize = Math.max(1, taskSize);
            return this;
        }

        /** How many times a failed download is tried again. */
        public Builder configRetryDownloadTimes(int retryTimes) {
            this.retryTimes = Math.max(0, retryTimes);
            return this;
        }

        /** Connect timeout in milliseconds. */
        public Builder configConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
