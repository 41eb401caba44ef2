/*
 * Shows moment comments as rows with a nickname and a round avatar. The avatar is loaded from one
 * fixed remote image for every row, whatever the item. The protected constructor passes 0 to the
 * base adapter as the layout id.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.MomentCommentBean;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class MomentCommentAdapter extends BaseQuickAdapter<MomentCommentBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MomentCommentBean item) {
        ((RequestBuilder) Glide.with(Utils.getApp()).load("http://b-ssl.duitang.com/uploads/item/201707/14/20170714155241_Kevrc.jpeg").circleCrop()).into((ImageView) helper.getView(R.id.iv_avatar));
        // Only the nickname comes from the item; no other comment field is bound.
        helper.setText(R.id.tv_nickname, item.getNickName());
    }

    protected MomentCommentAdapter() {
        super(0);
    }
}
