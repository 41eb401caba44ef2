/*
 * Picks the file path for a selected media item: the cropped path when it is cropped but not
 * compressed, the compressed path whenever it is compressed, and the real path otherwise.
 */
package com.android.dos.util;

import com.luck.picture.lib.entity.LocalMedia;

public final class LocalMediaUtils {
    public static final String getEffectivePath(LocalMedia media) {
        String path;
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            path = media.getCompressPath();
        } else {
            path = media.getRealPath();
        }
        return path;
    }
}
