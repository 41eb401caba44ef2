/*
 * Shows user cards for browsing. Each card has an avatar with a thumbnail placeholder and a
 * default error image. The avatar is center-cropped, and only its top corners are rounded, by 4 dp
 * converted to pixels. The card also shows a real-name badge, the nickname and a profile summary
 * made from age, height and city.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.StrollBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.util.UserDataUtils;
import com.android.dos.widget.RoundedCornersTransformation;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

public final class StrollAdapter extends BaseQuickAdapter<StrollBean.UserinfoBean, BaseViewHolder> {
    public StrollAdapter() {
        super(R.layout.item_home_normal);
    }

    /**
     * No click listeners are registered here, so the card only takes ordinary row clicks.
     */
    @Override
    protected void convert(BaseViewHolder holder, StrollBean.UserinfoBean item) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp()).load(item.getHeader_url()).placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar())).apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4.0f), 0, RoundedCornersTransformation.CornerPosition.TOP)})).into((ImageView) holder.getView(R.id.iv_avatar));
        // The real-name block is visible only when rz_sf is 2; any other value hides it.
        holder.setVisible(R.id.cl_real_name, item.getRz_sf() == 2);
        holder.setText(R.id.tv_nickname, item.getNickname());
        // The profile summary uses the same age, height and city inputs as the other list
        // adapters.
        holder.setText(R.id.tv_other_info, UserDataUtils.buildProfileSummary(item.getAge(), item.getHeight(), item.getCity()));
    }
}
