// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader)
// OnSimpleFileDownloadStatusListener, under the obfuscated name the app uses (h.b.a.g.a.a_2).
// Written from the app's callers (UpdateDownloadListener overrides a, d and e): every status of a
// download registered with h.b.a.k.a(listener) arrives here on the main thread; each method does
// nothing unless overridden.
package h.b.a.g.a;

import h.b.a.e_2;

public class a_2 {
    /** Connecting to the server for this download. */
    public void d(e_2 downloadFileInfo) {
    }

    /** Bytes are arriving: speed in KB/s, remaining time in seconds (-1 while unknown). */
    public void a(e_2 downloadFileInfo, float downloadSpeed, long remainingTime) {
    }

    /** Paused (h.b.a.k.c()); h.b.a.k.a(url) resumes it. */
    public void b(e_2 downloadFileInfo) {
    }

    /** The file is complete at downloadFileInfo.f(). */
    public void e(e_2 downloadFileInfo) {
    }

    /** The download failed after its retries. */
    public void a(String url, e_2 downloadFileInfo, Exception failReason) {
    }
}
