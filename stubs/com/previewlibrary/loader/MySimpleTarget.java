// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) loader.MySimpleTarget.
// Written from the app's callers (PreviewBitmapListener, PreviewGifListener): the preview page's
// answer to a load.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    /** The image is shown. */
    void onResourceReady();

    /** Loading failed; errorDrawable is shown instead. */
    void onLoadFailed(Drawable errorDrawable);
}
