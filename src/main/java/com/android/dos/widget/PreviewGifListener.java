/*
 * Glide listener for preview GIF loads that reports the outcome to a MySimpleTarget. On failure it
 * hands the callback the platform stat_notify_error drawable and then lets Glide continue with the
 * target's own failure handling.
 */
package com.android.dos.widget;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.previewlibrary.loader.MySimpleTarget;

class PreviewGifListener implements com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> {
    final MySimpleTarget callback;
    final androidx.fragment.app.Fragment fragment;
    final PreviewImageLoader owner;

    PreviewGifListener(PreviewImageLoader owner, MySimpleTarget callback, androidx.fragment.app.Fragment fragment) {
        this.owner = owner;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
        this.callback.onLoadFailed(this.fragment.getResources().getDrawable(android.R.drawable.stat_notify_error));
        // Returning false means the target also receives the request's error drawable, which
        // displayGifImage sets to R.mipmap.ic_defalut_big.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        this.callback.onResourceReady();
        return false;
    }
}
