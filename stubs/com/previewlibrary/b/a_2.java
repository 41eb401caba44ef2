// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) loader.IZoomMediaLoader,
// under the obfuscated name the app uses (com.previewlibrary.b.a_2). Written from the app's
// callers (PreviewImageLoader implements it; DosApplication registers it with l.a().a(loader)):
// how the preview pages load their images.
package com.previewlibrary.b;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface a_2 {
    /** Loads an animated GIF into imageView (displayGifImage). */
    void a(Fragment context, String path, ImageView imageView, b_2 simpleTarget);

    /** Loads a still image into imageView (displayImage). */
    void b(Fragment context, String path, ImageView imageView, b_2 simpleTarget);

    /** The page is stopped (onStop). */
    void a(Fragment context);

    /** The preview is closed (clearMemory). */
    void a(Context context);
}
