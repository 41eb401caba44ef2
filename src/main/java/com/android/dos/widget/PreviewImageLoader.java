package com.android.dos.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.marry.gdhl.zh.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PreviewImageLoader implements IZoomMediaLoader {
    public PreviewImageLoader() {
    }

    @Override
    public void clearMemory(Context context) {
        d.f.a.c_2.a(context).b();
    }

    @Override
    public void onStop(androidx.fragment.app.Fragment activity) {
        d.f.a.c_2.a(activity).a();
    }

    @Override
    public void displayGifImage(androidx.fragment.app.Fragment activity, String url, ImageView imageView, MySimpleTarget callback) {
        // Only non-empty URLs are trimmed. A null or empty URL is passed on as it is.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        d.f.a.k<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = d.f.a.c_2.a(activity).f();
        requestBuilder.a(url);
        requestBuilder.b(new PreviewGifListener(this, callback, activity));
        // Only the gif path sets ic_defalut_big on its request options. The bitmap path shows it
        // only through its listener, on failure.
        requestBuilder.a(((d.f.a.f.h_2) new d.f.a.f.h_2().b(R.mipmap.ic_defalut_big))
                .a(R.mipmap.ic_defalut_big)).a(imageView);
    }

    @Override
    public void displayImage(androidx.fragment.app.Fragment activity, String url, ImageView imageView, MySimpleTarget callback) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        d.f.a.k<Bitmap> requestBuilder = d.f.a.c_2.a(activity).c();
        requestBuilder.a(url);
        // The listener keeps this loader, the callback and the activity for as long as the request
        // lives.
        requestBuilder.b(new PreviewBitmapListener(this, callback, activity));
        requestBuilder.a(imageView);
    }
}
