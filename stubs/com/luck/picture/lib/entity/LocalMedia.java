// Stand-in for PictureSelector 2.x (LuckSiege) entity.LocalMedia. Written from the app's callers
// (LocalMediaUtils): one picked file, with the path of its compressed copy when one was made.
// The stand-in picker does not crop, so isCut() is false.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String realPath;
    private String cutPath;
    private boolean cut;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    /** Absolute path of the picked file. */
    public String getRealPath() {
        return realPath;
    }

    public boolean isCut() {
        return cut;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** Records the compressed copy (done by PictureSelector.obtainMultipleResult). */
    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }
}
