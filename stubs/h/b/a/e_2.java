// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) DownloadFileInfo, under the
// obfuscated name the app uses (h.b.a.e_2). Written from the app's callers
// (UpdateDownloadListener): one download's sizes and file path.
package h.b.a;

import java.io.File;

public class e_2 {
    final String url;
    final String saveDir;
    final String fileName;
    volatile long downloadedSize;
    volatile long fileSize;

    e_2(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    /** Bytes downloaded so far. */
    public long k() {
        return downloadedSize;
    }

    /** Total size in bytes (-1 while unknown). */
    public long g() {
        return fileSize;
    }

    /** Path of the downloaded file. */
    public String f() {
        return new File(saveDir, fileName).getAbsolutePath();
    }
}
