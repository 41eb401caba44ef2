/*
 * Shows the people who liked the user. Each row has a round avatar with placeholder and fallback
 * images, the nickname, a real-name verification badge, a relative time and a profile summary made
 * from age, height and city.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.LikeListBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.util.TimeUtils;
import com.android.dos.util.UserDataUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class LikeListAdapter extends BaseQuickAdapter<LikeListBean.DataBean, BaseViewHolder> {
    public LikeListAdapter() {
        super(R.layout.item_like_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeListBean.DataBean item) {
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp()).load(item.getHeader_url()).circleCrop()).placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar());
        requestBuilder.error((RequestBuilder) Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_avatar_default)).circleCrop());
        requestBuilder.into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // rz_sf equal to 2 counts as verified. The two badges use opposite conditions, so exactly
        // one of them is visible for any value.
        helper.setVisible(R.id.tv_identification_real_name_yes, item.getRz_sf() == 2);
        helper.setVisible(R.id.tv_identification_real_name_no, item.getRz_sf() != 2);
        // create_time is in seconds; multiplying by 1000 gives the milliseconds the formatter
        // expects. For example, 5 becomes 5000 ms.
        helper.setText(R.id.tv_time, TimeUtils.formatRelativeTime(item.getCreate_time() * 1000));
        helper.setText(R.id.tv_other_info, UserDataUtils.buildProfileSummary(item.getAge(), item.getHeight(), item.getCity()));
    }
}
