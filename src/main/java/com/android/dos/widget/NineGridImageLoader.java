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
        // Both requests apply CenterCrop and then rounded corners, in that order. The two chains must
        // stay matched so that the fallback looks like the main image.
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new Transformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(6.0F), 0)
                }))
                .placeholder(PlaceholderImages.getPlaceholderThumb()))
                .error(PlaceholderImages.getPlaceholderImage());

        // Built from Utils.getApp() rather than from the caller's context.
        com.bumptech.glide.RequestBuilder error = com.bumptech.glide.Glide.with(Utils.getApp())
                .load(Integer.valueOf(R.mipmap.ic_place_holder))
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new Transformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(6.0F), 0)
                }));
        // The fallback is attached before the request is given the ImageView.
        request.error(error);
        request.into(imageView);
    }
}
