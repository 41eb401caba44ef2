/*
 * Shows a feedback photo grid with two tile kinds: an "add" tile (type 0) and photo tiles (type
 * 1). Only photo tiles are bound; each one loads its image from the item's string data and exposes
 * a delete button.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.MultiItemBean;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;

import java.util.List;

public final class FeedbackPhotosAdapter extends BaseMultiItemQuickAdapter<MultiItemBean<String>, BaseViewHolder> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public FeedbackPhotosAdapter(List<MultiItemBean<String>> data) {
        super(data);
        addItemType(0, R.layout.item_feedback_add);
        addItemType(1, R.layout.item_feedback_photos);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemBean<String> item) {
        // The add tile's layout has no data to bind, so type 0 items are skipped.
        if (item.getItemType() == 1) {
            Glide.with(Utils.getApp()).load(item.getData()).into((ImageView) holder.getView(R.id.iv_photo));
            holder.addOnClickListener(R.id.iv_delete);
        }
    }
}
