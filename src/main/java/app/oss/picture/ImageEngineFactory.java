/*
 * Supplies PictureSelector with an ImageEngine whose loadImage starts a Glide load of the given
 * URL into the given ImageView, tied to the lifecycle of the context passed in.
 */
package app.oss.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Gives PictureSelector an image engine that loads its pictures with Glide.
 */
public final class ImageEngineFactory {

    private ImageEngineFactory() {
    }

    public static ImageEngine create() {
        // Each call builds a new engine; it holds no fields.
        return new GlideEngine();
    }

    private static final class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
