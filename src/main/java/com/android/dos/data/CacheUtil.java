/*
 * Singleton helpers for Glide's on-disk image cache. One walks the cache folder and turns its byte
 * total into a readable size string. The other clears that cache, moving the work to a background
 * thread when the caller is on the main thread. Failures are printed and become an empty string or
 * a false callback instead of being thrown.
 */
package com.android.dos.data;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtil {

    public static final CacheUtil INSTANCE = new CacheUtil();

    private CacheUtil() {

    }

    /**
     * Sums file lengths recursively. If the folder is missing, listFiles returns null and the loop
     * throws, which the catch turns into 0 for that folder.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0L;

        try {
            File[] fileList = file.listFiles();

            for (File aFileList : fileList) {
                size = aFileList.isDirectory() ? size + getFolderSize(aFileList) : size + aFileList.length();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return size;
    }

    /**
     * Picks the largest 1024-based unit whose value is at least 1 and rounds it half-up to two
     * places. For example, 1536 gives kSize 1.5 and so "1.50KB", while 500 stays "500B" with any
     * fraction dropped.
     */
    private String formatSize(double size) {
        long k = 1024L;
        double kSize = size / k;
        if (kSize < 1) {
            return (long) size + "B";
        } else {
            double mSize = kSize / k;
            if (mSize < 1) {
                BigDecimal bg = new BigDecimal(Double.toString(kSize));
                return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gSize = mSize / k;
                if (gSize < 1) {
                    BigDecimal bg = new BigDecimal(Double.toString(mSize));
                    return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tSize = gSize / k;
                    if (tSize < 1) {
                        BigDecimal bg = new BigDecimal(Double.toString(gSize));
                        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bg = new BigDecimal(tSize);
                        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
    }

    public final String getImageCacheSize(Context context) {
        try {
            StringBuilder dir = new StringBuilder(context.getCacheDir().toString());
            // Glide's default internal disk cache folder name under the app cache directory.
            File fileDir = new File(dir.append("/image_manager_disk_cache").toString());
            long fileSize = this.getFolderSize(fileDir);
            return formatSize(fileSize);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public final void clearImageCache(Context context,
                                      Function1<? super Boolean, Unit> callback) {
        try {
            // Glide refuses clearDiskCache on the main thread, so there it runs in a new thread
            // and reports through CacheClearTask; elsewhere it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                (new Thread(new CacheClearTask(context, callback))).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (callback != null) {
                Unit result = callback.invoke(false);
            }
        }
    }
}
