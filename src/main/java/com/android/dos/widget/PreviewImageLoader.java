package com.android.dos.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.marry.gdhl.zh.R;

public class PreviewImageLoader implements com.previewlibrary.b.a_2 {
    public PreviewImageLoader() {
    }

    @Override
    public void a(Context context) {
        d.f.a.c_2.a(context).b();
    }

    @Override
    public void a(androidx.fragment.app.Fragment fragment) {
        d.f.a.c_2.a(fragment).a();
    }

    @Override
    public void a(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, com.previewlibrary.b.b_2 callback) {
        // Only non-empty URLs are trimmed. A null or empty URL is passed on as it is.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        d.f.a.k<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = d.f.a.c_2.a(fragment).f();
        requestBuilder.a(url);
        requestBuilder.b(new PreviewGifListener(this, callback, fragment));
        // Only the gif path sets ic_defalut_big on its request options. The bitmap path shows it
        // only through its listener, on failure.
        requestBuilder.a(((d.f.a.f.h_2) new d.f.a.f.h_2().b(R.mipmap.ic_defalut_big))
                .a(R.mipmap.ic_defalut_big)).a(imageView);
    }

    @Override
    public void b(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, com.previewlibrary.b.b_2 callback) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        d.f.a.k<Bitmap> requestBuilder = d.f.a.c_2.a(fragment).c();
        requestBuilder.a(url);
        // The listener keeps this loader, the callback and the fragment for as long as the request
        // lives.
        requestBuilder.b(new PreviewBitmapListener(this, callback, fragment));
        requestBuilder.a(imageView);
    }
}
