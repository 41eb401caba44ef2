/*
 * Opens a full-screen preview when a nine-grid thumbnail is tapped. previewImages first runs the
 * base class's handling, then measures each thumbnail's visible on-screen bounds, pairs them with
 * the large-image URLs and passes the list, the tapped index and display options to
 * GPreviewBuilder, which starts ImagePreviewActivity.
 */
package com.android.dos.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.dos.activity.ImagePreviewActivity;
import com.android.dos.bean.UserViewInfo;
import com.android.dos.widget.ninegridview.ImageInfo;
import com.android.dos.widget.ninegridview.NineGridAdapter;
import com.android.dos.widget.ninegridview.NineGridView;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现自定义预览.
 */
public final class ImagePreviewGridAdapter extends NineGridAdapter {

    public ImagePreviewGridAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        // The raw List cast lets the wildcard-typed list pass to the base constructor.
        super(context, (List) imageInfo);
    }

    @Override
    protected void previewImages(Context context, NineGridView nineGridView, int index, List<? extends ImageInfo> imageInfo) {
        super.previewImages(context, nineGridView, index, imageInfo);

        // Child i is paired with imageInfo entry i, so the image list needs at least as many
        // entries as the grid has children, or get(i) throws.
        List<UserViewInfo> userViewInfos = new ArrayList<>(nineGridView.getChildCount());
        int count = nineGridView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = nineGridView.getChildAt(i);
            Rect bounds = new Rect();
            ImageView thumbView = (ImageView) view;
            // With a null child the bounds stay an empty Rect at 0,0,0,0.
            if (thumbView != null) {
                thumbView.getGlobalVisibleRect(bounds);
            }
            UserViewInfo data = new UserViewInfo(imageInfo.get(i).getBigImageUrl(), bounds);
            userViewInfos.add(data);
        }

        // context must be an Activity. UserMomentAdapter supplies its own Activity for this.
        GPreviewBuilder previewBuilder = GPreviewBuilder.from((Activity) context);
        previewBuilder.to(ImagePreviewActivity.class, new Bundle());
        previewBuilder.setData(userViewInfos);
        // The tapped index picks the page the preview opens on.
        previewBuilder.setCurrentIndex(index);
        previewBuilder.setType(GPreviewBuilder.IndicatorType.Number);
        previewBuilder.setSingleFling(false);
        previewBuilder.setDrag(false);
        previewBuilder.start();
    }
}
