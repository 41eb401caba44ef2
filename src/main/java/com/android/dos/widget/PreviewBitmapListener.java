package com.android.dos.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.b.B;
import com.marry.gdhl.zh.R;

class PreviewBitmapListener implements d.f.a.f.g_2<Bitmap> {
    final com.previewlibrary.b.b_2 callback;
    final androidx.fragment.app.Fragment activity;
    final PreviewImageLoader owner;

    PreviewBitmapListener(PreviewImageLoader owner, com.previewlibrary.b.b_2 callback, androidx.fragment.app.Fragment activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Tells the callback the load finished, then returns false.
     */
    @Override
    public boolean a(Bitmap resource, Object model, d.f.a.f.a.h_2<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.callback.a();
        return false;
    }

    @Override
    public boolean a(B e, Object model, d.f.a.f.a.h_2<Bitmap> target, boolean isFirstResource) {
        // On failure the callback receives the default big image. This returns true, whereas the
        // gif listener returns false on failure.
        this.callback.a(activity.getResources().getDrawable(R.mipmap.ic_defalut_big));
        return true;
    }
}
