package app.image.core;

import android.widget.ImageView;

import app.image.core.request.ImageOptions;

import com.bumptech.glide.RequestBuilder;

/**
 * One image load being set up, held as a Glide RequestBuilder. Every setter changes this request
 * and returns it; into starts the load.
 */
public class ImageRequest<T> {
    private RequestBuilder<T> builder;

    ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** Crops the image to a circle. */
    public ImageRequest<T> crop() {
        builder = builder.circleCrop();
        return this;
    }

    public ImageRequest<T> placeholder(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    public ImageRequest<T> error(int resourceId) {
        builder = builder.error(resourceId);
        return this;
    }

    public ImageRequest<T> apply(ImageOptions options) {
        builder = builder.apply(options.toRequestOptions());
        return this;
    }

    /** Loads errorRequest instead when this one fails. */
    public ImageRequest<T> errorRequest(ImageRequest<T> errorRequest) {
        builder = builder.error(errorRequest.builder);
        return this;
    }

    public void into(ImageView imageView) {
        builder.into(imageView);
    }
}
