package d.f.a.f;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Obfuscated name of com.bumptech.glide.request.RequestOptions, handing on to the real one. */
public final class h_2 {
    /** The real options, read by d.f.a.k when they are applied. */
    public RequestOptions options = new RequestOptions();

    /** transform(Transformation). */
    public h_2 a(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    /** transform(Transformation...). */
    @SafeVarargs
    public final h_2 a(Transformation<Bitmap>... transformations) {
        options = options.transform(transformations);
        return this;
    }

    /** placeholder(int). */
    public h_2 b(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    /** error(int). */
    public h_2 a(int resourceId) {
        options = options.error(resourceId);
        return this;
    }
}
