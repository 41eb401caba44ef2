package d.f.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

/** Obfuscated name of com.bumptech.glide.RequestBuilder, handing on to the real one. */
public final class k<T> {
    private RequestBuilder<T> builder;

    k(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** load(String). */
    public k<T> a(String url) {
        builder = builder.load(url);
        return this;
    }

    /** placeholder(int). */
    public k<T> b(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    /** error(int). */
    public k<T> a(int resourceId) {
        builder = builder.error(resourceId);
        return this;
    }

    /** error(RequestBuilder): the request that runs when this one fails. */
    public k<T> a(k<T> errorRequest) {
        builder = builder.error(errorRequest.builder);
        return this;
    }

    /** circleCrop(). */
    public k<T> c() {
        builder = builder.circleCrop();
        return this;
    }

    /** apply(RequestOptions). */
    public k<T> a(d.f.a.f.h_2 options) {
        builder = builder.apply(options.options);
        return this;
    }

    /** listener(RequestListener). */
    public k<T> b(RequestListener<T> listener) {
        builder = builder.listener(listener);
        return this;
    }

    /** into(ImageView). */
    public void a(ImageView view) {
        builder.into(view);
    }
}
