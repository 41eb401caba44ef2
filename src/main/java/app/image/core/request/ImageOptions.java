/*
 * Collects Glide transformations into one RequestOptions that ImageRequest.apply merges into a
 * load; each setter returns this options object so calls can be chained.
 */
package app.image.core.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options for an ImageRequest; it holds Glide RequestOptions.
 */
public class ImageOptions {
    private RequestOptions options = new RequestOptions();

    public ImageOptions transform(Transformation<Bitmap> transformation) {
        // RequestOptions.transform returns the options to keep, so the field is reassigned each
        // call.
        options = options.transform(transformation);
        return this;
    }

    public RequestOptions toRequestOptions() {
        return options;
    }
}
