/*
 * Glide listener for preview bitmap loads that reports the outcome to a MySimpleTarget. On failure
 * it passes R.mipmap.ic_defalut_big from the fragment's resources, which needs the fragment to be
 * attached.
 */
package com.android.dos.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.marry.gdhl.zh.R;
import com.previewlibrary.loader.MySimpleTarget;

class PreviewBitmapListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    final MySimpleTarget callback;
    final androidx.fragment.app.Fragment fragment;
    final PreviewImageLoader owner;

    PreviewBitmapListener(PreviewImageLoader owner, MySimpleTarget callback, androidx.fragment.app.Fragment fragment) {
        this.owner = owner;
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide still deliver the bitmap to the target.
        this.callback.onResourceReady();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        this.callback.onLoadFailed(fragment.getResources().getDrawable(R.mipmap.ic_defalut_big));
        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // handling and the callback alone receives the failure image.
        return true;
    }
}
