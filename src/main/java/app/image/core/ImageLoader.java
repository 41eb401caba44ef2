package app.image.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Starts image loads through Glide: with(context) or withView(view), then load a URL or a
 * resource.
 */
public class ImageLoader {
    private final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /** Loads tied to view: they stop when the view is detached. */
    public static ImageLoader withView(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public ImageRequest<Drawable> load(String url) {
        return new ImageRequest<>(requestManager.load(url));
    }

    public ImageRequest<Drawable> loadResource(int resourceId) {
        return new ImageRequest<>(requestManager.load(Integer.valueOf(resourceId)));
    }
}
