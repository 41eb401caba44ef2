/*
 * Shows moment notifications in two layouts: likes (type 0) and comments (type 1). Both show a
 * round avatar, the nickname, a cover image and a relative time. Only comment rows also show the
 * comment text. The cover is the first entry of the ';'-separated imgs string. It is
 * center-cropped and then given corners of 4 dp, converted to pixels, with the corner argument 0.
 */
package com.android.dos.adapter;

import android.widget.ImageView;

import com.android.dos.bean.MomentMessageBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.util.TimeUtils;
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
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public final class MomentMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemBean<MomentMessageBean.DataBean>, BaseViewHolder> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public MomentMessageAdapter(List<MultiItemBean<MomentMessageBean.DataBean>> data) {
        super(data);
        addItemType(0, R.layout.item_moment_message_like);
        addItemType(1, R.layout.item_moment_message_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemBean<MomentMessageBean.DataBean> item) {
        // The data object is read once and reused for every field below.
        MomentMessageBean.DataBean data = item.getData();
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp()).load(data.getHeader_url()).circleCrop()).placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar());
        requestBuilder.error((RequestBuilder) Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_avatar_default)).circleCrop());
        requestBuilder.into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, data.getNickname());
        // Split with no limit. For example, "a.jpg;b.jpg" gives "a.jpg" as the cover. A string
        // without ';' is used whole, and an empty string gives an empty URL.
        String imgs = data.getImgs();
        // The first of the ';'-separated image URLs is the cover
        Glide.with(Utils.getApp()).load((String) kotlin.text.StringsKt.split(imgs, new String[]{";"}, false, 0).get(0)).apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4.0f), 0)})).into((ImageView) holder.getView(R.id.iv_cover));
        // create_time is in seconds; multiplying by 1000 gives milliseconds. For example, 60
        // becomes 60000.
        holder.setText(R.id.tv_time, TimeUtils.formatRelativeTime(data.getCreate_time() * 1000));
        // Like rows (type 0) have no comment text, so tv_content is set only for comment rows.
        if (item.getItemType() == 1) {
            holder.setText(R.id.tv_content, data.getCont());
        }
    }
}
