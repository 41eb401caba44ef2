// Stand-in for FileDownloader by wlfcolin (org.wlf.filedownloader) FileDownloader. Written from
// the app's callers (DosApplication, VersionUpdateDialog): downloads files over HTTP with HttpURLConnection into the configured
// directory, on a pool of the configured size, resuming a paused or partial file with a Range
// request and retrying failures the configured number of times; every status goes to the
// registered listeners (OnSimpleFileDownloadStatusListener) on the main thread. Download records
// live in memory.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * After init, each download runs as a Task on the fixed pool. Tasks are keyed by url in the
 * running map, so a url runs at most once at a time. Every status reaches the listeners through
 * one main-looper Handler. pauseAll only sets each task's flag, which the copy loop checks after
 * every read.
 */
public final class FileDownloader {
    private static volatile FileDownloadConfiguration config;
    private static ExecutorService downloadPool;
    private static ExecutorService detectPool;
    private static Handler mainHandler;
    private static final CopyOnWriteArrayList<OnSimpleFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Nothing here is written to storage, so once the process ends a url must be detected or
     * created again. The library keeps its download records in a database, so they survive a
     * restart.
     */
    private static final Map<String, DownloadFileInfo> downloads = new ConcurrentHashMap<>();
    private static final Map<String, Task> running = new ConcurrentHashMap<>();

    private FileDownloader() {
    }

    /** Sets the configuration; must come before any download. */
    public static synchronized void init(FileDownloadConfiguration configuration) {
        config = configuration;
        if (downloadPool != null) {
            downloadPool.shutdown();
        }
        downloadPool = Executors.newFixedThreadPool(configuration.taskSize, daemonThreads("FileDownloader"));
        if (detectPool == null) {
            detectPool = Executors.newCachedThreadPool(daemonThreads("FileDownloader-detect"));
        }
    }

    /** Pauses every download, drops the listeners and stops the threads. */
    public static synchronized void release() {
        pauseAll();
        listeners.clear();
        if (downloadPool != null) {
            downloadPool.shutdown();
            downloadPool = null;
        }
        if (detectPool != null) {
            detectPool.shutdown();
            detectPool = null;
        }
        config = null;
    }

    public static void registerDownloadStatusListener(OnSimpleFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnSimpleFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /** Pauses every running download. */
    public static void pauseAll() {
        for (Task task : running.values()) {
            task.paused = true;
        }
    }

    /**
     * Checks the url: known downloads answer onDetectUrlFileExist; new ones answer
     * onDetectNewDownloadFile after a request for the headers; errors answer onDetectUrlFileFailed.
     */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        final FileDownloadConfiguration configuration = requireConfig();
        if (downloads.containsKey(url)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDetectUrlFileExist(url);
                }
            });
            return;
        }
        detectPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(url, configuration, 0);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                    final long size = connection.getContentLengthLong();
                    final String fileName = URLUtil.guessFileName(url,
                            connection.getHeaderField("Content-Disposition"), connection.getContentType());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectNewDownloadFile(url, fileName, configuration.downloadDir, size);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectUrlFileFailed(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(String.valueOf(e.getMessage()), e));
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /** Starts (or resumes) the download of a url that detect or createAndStart made known. */
    public static void start(String url) {
        requireConfig();
        DownloadFileInfo info = downloads.get(url);
        if (info == null) {
            failed(url, null, new IllegalStateException("unknown download, detect it first: " + url));
            return;
        }
        start(info);
    }

    /** Downloads url into saveDir/fileName. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        requireConfig();
        DownloadFileInfo info = downloads.get(url);
        if (info == null || !info.saveDir.equals(saveDir) || !info.fileName.equals(fileName)) {
            info = new DownloadFileInfo(url, saveDir, fileName);
            downloads.put(url, info);
        }
        start(info);
    }

    private static void start(DownloadFileInfo info) {
        if (running.containsKey(info.url)) {
            return;
        }
        Task task = new Task(info);
        running.put(info.url, task);
        downloadPool.execute(task);
    }

    private static FileDownloadConfiguration requireConfig() {
        FileDownloadConfiguration configuration = config;
        if (configuration == null) {
            throw new IllegalStateException("FileDownloader is not initialised");
        }
        return configuration;
    }

    private static HttpURLConnection open(String url, FileDownloadConfiguration configuration, long from) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(configuration.connectTimeout);
        connection.setReadTimeout(Math.max(configuration.connectTimeout, 30000));
        connection.setInstanceFollowRedirects(true);
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return connection;
    }

    private static final class Paused extends IOException {
    }

    private static final class Task implements Runnable {
        final DownloadFileInfo info;
        volatile boolean paused;

        Task(DownloadFileInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            FileDownloadConfiguration configuration = config;
            Exception error = null;
            try {
                if (configuration == null) {
                    throw new IllegalStateException("FileDownloader is not initialised");
                }
                // Preparing is the first status a listener gets here, and it is sent only once the
                // task runs on a pool thread. The library also reports waiting while a task is
                // queued and prepared after connecting; this stub never sends either.
                status(STATUS_PREPARING, info);
                for (int attempt = 0; attempt <= configuration.retryTimes; attempt++) {
                    try {
                        download(configuration);
                        running.remove(info.url);
                        status(STATUS_COMPLETED, info);
                        return;
                    } catch (Paused paused) {
                        running.remove(info.url);
                        status(STATUS_PAUSED, info);
                        return;
                    } catch (IOException e) {
                        error = e;
                        if (paused) {
                            running.remove(info.url);
                            status(STATUS_PAUSED, info);
                            return;
                        }
                    }
                }
            } catch (RuntimeException e) {
                error = e;
            }
            running.remove(info.url);
            failed(info.url, info, error);
        }

        private void download(FileDownloadConfiguration configuration) throws IOException {
            File dir = new File(info.saveDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, info.fileName);
            long existing = file.isFile() ? file.length() : 0;
            if (info.fileSize > 0 && existing == info.fileSize) {
                info.downloadedSize = existing;
                return;
            }
            HttpURLConnection connection = open(info.url, configuration, existing);
            try {
                int code = connection.getResponseCode();
                boolean append;
                if (code == HttpURLConnection.HTTP_PARTIAL && existing > 0) {
                    append = true;
                } else if (code == HttpURLConnection.HTTP_OK) {
                    append = false;
                    existing = 0;
                } else {
                    throw new IOException("HTTP " + code + " for " + info.url);
                }
                long length = connection.getContentLengthLong();
                info.fileSize = length < 0 ? -1 : existing + length;
                info.downloadedSize = existing;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[16 * 1024];
                    long lastReport = System.currentTimeMillis();
                    long bytesSinceReport = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (paused) {
                            throw new Paused();
                        }
                        out.write(buffer, 0, read);
                        info.downloadedSize += read;
                        bytesSinceReport += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 300) {
                            progress(bytesSinceReport, now - lastReport);
                            lastReport = now;
                            bytesSinceReport = 0;
                        }
                    }
                    progress(bytesSinceReport, Math.max(1, System.currentTimeMillis() - lastReport));
                }
                if (info.fileSize > 0 && info.downloadedSize < info.fileSize) {
                    throw new IOException("connection closed at " + info.downloadedSize + " of " + info.fileSize);
                }
                if (info.fileSize < 0) {
                    info.fileSize = info.downloadedSize;
                }
            } finally {
                connection.disconnect();
            }
        }

        private void progress(long bytes, long millis) {
            final float speed = bytes / 1024f / (millis / 1000f);
            long left = info.fileSize - info.downloadedSize;
            final long remaining = info.fileSize < 0 || speed <= 0 ? -1 : (long) (left / 1024f / speed);
            post(new Runnable() {
                @Override
                public void run() {
                    for (OnSimpleFileDownloadStatusListener listener : listeners) {
                        listener.onFileDownloadStatusDownloading(info, speed, remaining);
                    }
                }
            });
        }
    }

    private static final int STATUS_PREPARING = 0;
    private static final int STATUS_PAUSED = 1;
    private static final int STATUS_COMPLETED = 2;

    private static void status(final int status, final DownloadFileInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnSimpleFileDownloadStatusListener listener : listeners) {
                    if (status == STATUS_PREPARING) {
                        listener.onFileDownloadStatusPreparing(info);
                    } else if (status == STATUS_PAUSED) {
                        listener.onFileDownloadStatusPaused(info);
                    } else {
                        listener.onFileDownloadStatusCompleted(info);
                    }
                }
            }
        });
    }

    private static void failed(final String url, final DownloadFileInfo info, final Exception reason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnSimpleFileDownloadStatusListener listener : listeners) {
                    listener.onFileDownloadStatusFailed(url, info, reason);
                }
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static ThreadFactory daemonThreads(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
