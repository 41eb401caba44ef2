// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) ZoomMediaLoader. Written
// from the app's callers (DosApplication: ZoomMediaLoader.getInstance().init(new
// PreviewImageLoader())): holds the image loader of the preview.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public final class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    /** The one instance. */
    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    /** Registers the image loader. */
    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    /** The registered image loader, or null. */
    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
