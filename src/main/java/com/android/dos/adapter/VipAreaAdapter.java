/*
 * Binds each user in the VIP area list to an item_vip_area card: avatar with centre crop and
 * rounded top corners, a real-name badge, nickname, an expected-marriage-time line, signature and
 * a profile summary. convert runs for each bound row and rewrites each of these views, so a
 * recycled card shows only the current user's data.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.VipAreaBean;
import com.android.dos.util.UserDataUtils;
import com.android.dos.widget.RoundedCornersTransformation;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class VipAreaAdapter extends BaseQuickAdapter<VipAreaBean.UserinfoBean, BaseViewHolder> {

    public VipAreaAdapter() {
        super(R.layout.item_vip_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipAreaBean.UserinfoBean item) {
        // The transformations run in order: the image is centre-cropped first, then its top
        // corners are rounded with a 4dp radius and zero margin.
        Glide.with(Utils.getApp())
                .load(item.getHeader_url())
                .apply(
                        new RequestOptions()
                                .transform(new Transformation[]{
                                        new CenterCrop(),
                                        new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0,
                                                RoundedCornersTransformation.CornerPosition.TOP)})
                )
                .into(helper.<ImageView>getView(R.id.iv_avatar));

        // The real-name badge shows only when rz_sf equals 2.
        helper.setVisible(R.id.iv_real_name, item.getRz_sf() == 2);

        helper.setText(R.id.tv_nickname, item.getNickname());

        // The value is wrapped between two fixed phrases; for example, mar_time "一年内" yields
        // "期望一年内结婚".
        helper.setText(R.id.tv_expect_marriage_time, "期望" + item.getMar_time() + "结婚");

        helper.setText(R.id.tv_sign, item.getAutograph());

        helper.setText(
                R.id.tv_other_info,
                UserDataUtils.buildProfileSummary(
                        item.getAge(), item.getHeight(), item.getCity()));
    }
}
