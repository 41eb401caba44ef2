package d.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * The RequestManager that c_2.b(..) and c_2.a(Fragment) return (the code never names its type),
 * handing on to the real com.bumptech.glide.RequestManager.
 */
public final class n {
    private final RequestManager manager;

    n(RequestManager manager) {
        this.manager = manager;
    }

    /** load(String). */
    public k<Drawable> a(String url) {
        return new k<>(manager.load(url));
    }

    /** load(Integer). */
    public k<Drawable> a(Integer resourceId) {
        return new k<>(manager.load(resourceId));
    }

    /** onStop(). */
    public void a() {
        manager.onStop();
    }

    /** asBitmap(). */
    public k<Bitmap> c() {
        return new k<>(manager.asBitmap());
    }

    /** asGif(). */
    public k<GifDrawable> f() {
        return new k<>(manager.asGif());
    }
}
