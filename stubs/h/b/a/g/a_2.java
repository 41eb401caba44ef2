// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) OnDetectBigUrlFileListener,
// under the obfuscated name the app uses (h.b.a.g.a_2; a_2.a_3 = DetectBigUrlFileFailReason).
// Written from the app's callers (VersionUpdateDialog): the answer to h.b.a.k.a(url, listener).
package h.b.a.g;

public interface a_2 {
    /** The url is already known (downloaded or paused); h.b.a.k.a(url) starts / resumes it. */
    void a(String url);

    /** The url is new: it would be saved as fileName in saveDir and has this size (-1 unknown). */
    void a(String url, String fileName, String saveDir, long fileSize);

    /** Checking the url failed. */
    void a(String url, a_3 failReason);

    /** Why checking a url failed. */
    class a_3 extends Exception {
        public a_3(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
