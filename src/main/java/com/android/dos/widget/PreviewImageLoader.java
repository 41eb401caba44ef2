/*
 * Implements the preview loader interface with Glide, scoping every request to the given fragment.
 * GIFs and still images load into the ImageView through the fragment's request manager.
 * PreviewGifListener and PreviewBitmapListener report success or failure to the caller's
 * MySimpleTarget. clearMemory and onStop forward to Glide's memory cache and to the fragment's
 * request manager.
 */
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
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    @Override
    public void onStop(androidx.fragment.app.Fragment fragment) {
        // Pauses this fragment's Glide requests.
        com.bumptech.glide.Glide.with(fragment).onStop();
    }

    @Override
    public void displayGifImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, MySimpleTarget callback) {
        // The isEmpty check keeps trim from running on a null url, which is passed on as is.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = com.bumptech.glide.Glide.with(fragment).asGif();
        requestBuilder.load(url);
        requestBuilder.listener(new PreviewGifListener(this, callback, fragment));
        // The placeholder and error image are both R.mipmap.ic_defalut_big.
        requestBuilder.apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_defalut_big))
                .error(R.mipmap.ic_defalut_big)).into(imageView);
    }

    @Override
    public void displayImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, MySimpleTarget callback) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }

        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(fragment).asBitmap();
        requestBuilder.load(url);
        // The listener keeps this loader, the callback and the fragment for as long as the request
        // lives.
        requestBuilder.listener(new PreviewBitmapListener(this, callback, fragment));
        // No placeholder or error image is set, and the listener handles failures itself, so the
        // failure image is given only to callback.
        requestBuilder.into(imageView);
    }
}
