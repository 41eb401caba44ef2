/*
 * Shows a photo album grid made of an "add" tile (type 0) and photo tiles (type 1). Photo tiles
 * load the URL held in the item's string data, center-crop it and round its corners.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.MultiItemBean;
import com.android.dos.widget.RoundedCornersTransformation;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class PhotoAlbumAdapter extends BaseMultiItemQuickAdapter<MultiItemBean<String>, BaseViewHolder> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public PhotoAlbumAdapter(List<MultiItemBean<String>> data) {
        super(data);
        addItemType(0, R.layout.item_photo_album_add);
        addItemType(1, R.layout.item_photo_album_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemBean<String> item) {
        // Type 0 tiles keep their static layout and bind nothing. For photos, CenterCrop first
        // fills the view, and then the corners of the cropped bitmap are rounded. The 6 dp radius
        // is converted to pixels; at density 3 it is 18 px.
        if (item.getItemType() == 1) {
            // Both transformations are passed together in one array, in the order given, and
            // RoundedCornersTransformation gets SizeUtils.dp2px(6.0f).
            Glide.with(Utils.getApp()).load(item.getData()).apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(6.0f), 0)})).into((ImageView) helper.getView(R.id.iv));
        }
    }
}
