package com.android.dos.util;

import com.luck.picture.lib.entity.LocalMedia;

public final class LocalMediaUtils {
    /**
     * The compressed path wins whenever compression happened, even after cropping. Crop-only uses
     * the cut path, and everything else uses the real path.
     */
    public static final String getEffectivePath(LocalMedia $this$path) {
        String cutPath;
        if ($this$path.isCut() && !$this$path.isCompressed()) {
            cutPath = $this$path.getCutPath();
        } else if ($this$path.isCompressed() || ($this$path.isCut() && $this$path.isCompressed())) {
            cutPath = $this$path.getCompressPath();
        } else {
            cutPath = $this$path.getRealPath();
        }
        return cutPath;
    }
}
