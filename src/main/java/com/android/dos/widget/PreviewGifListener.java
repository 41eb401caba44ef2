package com.android.dos.widget;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.b.B;

class PreviewGifListener implements d.f.a.f.g_2<com.bumptech.glide.load.d.e.c_2> {
    final com.previewlibrary.b.b_2 callback;
    final androidx.fragment.app.Fragment activity;
    final PreviewImageLoader owner;

    PreviewGifListener(PreviewImageLoader owner, com.previewlibrary.b.b_2 callback, androidx.fragment.app.Fragment activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public boolean a(B e, Object model, d.f.a.f.a.h_2<com.bumptech.glide.load.d.e.c_2> target, boolean isFirstResource) {
        this.callback.a(this.activity.getResources().getDrawable(android.R.drawable.stat_notify_error));
        return false;
    }

    @Override
    public boolean a(com.bumptech.glide.load.d.e.c_2 resource, Object model,
            d.f.a.f.a.h_2<com.bumptech.glide.load.d.e.c_2> target, DataSource dataSource, boolean isFirstResource) {
        this.callback.a();
        return false;
    }
}
