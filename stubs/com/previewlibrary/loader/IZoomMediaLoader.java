// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) loader.IZoomMediaLoader.
// Written from the app's callers (PreviewImageLoader implements it; DosApplication registers it
// with ZoomMediaLoader.getInstance().init(loader)): how the preview pages load their images.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    /** Loads an animated GIF into imageView. */
    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    /** Loads a still image into imageView. */
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    /** The page is stopped. */
    void onStop(Fragment context);

    /** The preview is closed. */
    void clearMemory(Context context);
}
