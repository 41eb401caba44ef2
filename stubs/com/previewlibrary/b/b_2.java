// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) loader.MySimpleTarget,
// under the obfuscated name the app uses (com.previewlibrary.b.b_2). Written from the app's
// callers (PreviewBitmapListener, PreviewGifListener): the preview page's answer to a load.
package com.previewlibrary.b;

import android.graphics.drawable.Drawable;

public interface b_2 {
    /** The image is shown (onResourceReady). */
    void a();

    /** Loading failed; errorDrawable is shown instead (onLoadFailed). */
    void a(Drawable errorDrawable);
}
