// Stand-in for PictureSelector 2.x (LuckSiege) config.PictureMimeType. Written from the app's
// callers: the media kind a picker is opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
