// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) FileDownloadConfiguration,
// under the obfuscated name the app uses (h.b.a.h_2; h_2.a_2 = its Builder). Written from the
// app's callers (DosApplication.initFileDownloader): where downloads go, how many run at once,
// how often a failed one is retried and the connect timeout.
package h.b.a;

import android.content.Context;

import java.io.File;

public class h_2 {
    final Context context;
    final String downloadDir;
    final int taskSize;
    final int retryTimes;
    final int connectTimeout;

    h_2(a_2 builder) {
        this.context = builder.context;
        this.downloadDir = builder.downloadDir;
        this.taskSize = builder.taskSize;
        this.retryTimes = builder.retryTimes;
        this.connectTimeout = builder.connectTimeout;
    }

    /** Builder of the configuration. */
    public static class a_2 {
        private final Context context;
        private String downloadDir;
        private int taskSize = 2;
        private int retryTimes = 0;
        private int connectTimeout = 15000;

        public a_2(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.downloadDir = new File(context.getFilesDir(), "FileDownloader").getAbsolutePath();
        }

        /** Directory the downloaded files are saved in. */
        public a_2 a(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        /** How many downloads run at the same time. */
        public a_2 c(int taskSize) {
            this.taskSize = Math.max(1, taskSize);
            return this;
        }

        /** How many times a failed download is tried again. */
        public a_2 b_5(int retryTimes) {
            this.retryTimes = Math.max(0, retryTimes);
            return this;
        }

        /** Connect timeout in milliseconds. */
        public a_2 a_6(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public h_2 a() {
            return new h_2(this);
        }
    }
}
