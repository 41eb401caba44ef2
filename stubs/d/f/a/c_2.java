package d.f.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Obfuscated name of com.bumptech.glide.Glide, handing on to the real Glide. */
public final class c_2 {
    private final Glide glide;

    private c_2(Glide glide) {
        this.glide = glide;
    }

    /** Glide.with(Context). */
    public static n b(Context context) {
        return new n(Glide.with(context));
    }

    /** Glide.with(Fragment). */
    public static n a(Fragment fragment) {
        return new n(Glide.with(fragment));
    }

    /** Glide.get(Context). */
    public static c_2 a(Context context) {
        return new c_2(Glide.get(context));
    }

    /** clearDiskCache(); must run off the main thread. */
    public void a() {
        glide.clearDiskCache();
    }

    /** clearMemory(). */
    public void b() {
        glide.clearMemory();
    }

    /** getBitmapPool(). */
    public BitmapPool d() {
        return glide.getBitmapPool();
    }
}
