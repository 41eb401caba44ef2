package com.android.dos.widget.ninegridview;

import android.content.Context;

import java.util.List;

/**
 * Feeds a NineGridView its pictures. A tap on picture index calls previewImages, which
 * subclasses override to open a preview; here it does nothing.
 */
public class NineGridAdapter {
    protected Context context;
    private List<ImageInfo> imageInfo;

    public NineGridAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void previewImages(Context context, NineGridView nineGridView, int index,
                                 List<? extends ImageInfo> imageInfo) {
    }
}
