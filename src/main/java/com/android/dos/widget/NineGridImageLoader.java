package com.android.dos.widget;

import android.content.Context;
import android.widget.ImageView;

import com.android.dos.util.PlaceholderImages;
import com.android.dos.widget.ninegridview.NineGridView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.Transformation;
import com.marry.gdhl.zh.R;

public final class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, String url) {
        // Both requests apply g_2 and then rounded corners, in that order. The two chains must
        // stay matched so that the fallback looks like the main image.
        d.f.a.k request = (d.f.a.k) ((d.f.a.k) d.f.a.c_2.b(context)
                .a(url)
                .a(new d.f.a.f.h_2().a(new Transformation[]{
                        new com.bumptech.glide.load.d.a.g_2(), new RoundedCornersTransformation(SizeUtils.dp2px(6.0F), 0)
                }))
                .b(PlaceholderImages.getPlaceholderThumb()))
                .a(PlaceholderImages.getPlaceholderImage());

        // Built from Utils.getApp() rather than from the caller's context.
        d.f.a.k error = d.f.a.c_2.b(Utils.getApp())
                .a(Integer.valueOf(R.mipmap.ic_place_holder))
                .a(new d.f.a.f.h_2().a(new Transformation[]{
                        new com.bumptech.glide.load.d.a.g_2(), new RoundedCornersTransformation(SizeUtils.dp2px(6.0F), 0)
                }));
        // The fallback is attached before the request is given the ImageView.
        request.a(error);
        request.a(imageView);
    }
}
