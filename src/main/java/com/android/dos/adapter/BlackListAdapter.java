/*
 * Shows a list of blocked users as rows with a round avatar, a nickname and a delete button. Taps
 * on the delete button reach the adapter's child-click listener rather than its row-click
 * listener.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.BlackListBean;
import com.android.dos.util.PlaceholderImages;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public final class BlackListAdapter extends BaseQuickAdapter<BlackListBean.DataBean, BaseViewHolder> {
    public BlackListAdapter(List<? extends BlackListBean.DataBean> data) {
        super(R.layout.item_black_list, (List<BlackListBean.DataBean>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.DataBean item) {
        // While the header URL loads, a thumbnail placeholder is shown, and a default avatar
        // drawable is set as the error image.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp()).load(item.getHeader_url()).circleCrop()).placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar());
        // Adds a second error request that loads the bundled default avatar, also circle-cropped,
        // as a fallback when the header URL fails.
        requestBuilder.error((RequestBuilder) Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_avatar_default)).circleCrop());
        requestBuilder.into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // The delete button is registered as a child view, so a click on it does not count as a
        // click on the row.
        helper.addOnClickListener(R.id.bt_delete);
    }
}
