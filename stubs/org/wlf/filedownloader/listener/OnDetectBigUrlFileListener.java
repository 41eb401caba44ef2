// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) listener.OnDetectBigUrlFileListener.
// Written from the app's callers (VersionUpdateDialog): the answer to FileDownloader.detect(url, listener).
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {
    /** The url is already known (downloaded or paused); FileDownloader.start(url) starts / resumes it. */
    void onDetectUrlFileExist(String url);

    /** The url is new: it would be saved as fileName in saveDir and has this size (-1 unknown). */
    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    /** Checking the url failed. */
    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    /** Why checking a url failed. */
    class DetectBigUrlFileFailReason extends Exception {
        public DetectBigUrlFileFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
