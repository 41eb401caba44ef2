/*
 * Binds each moment in a user's feed to the item_moment_normal row: avatar, nickname, VIP badge,
 * relative post time, profile summary, expandable text, an optional image grid and the like state.
 * Taps on the avatar, like button and menu are registered so the list's child-click listener
 * receives them. The Activity passed in is kept for the image grid, whose preview has to start
 * from an Activity.
 */
package com.android.dos.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.bean.UserMomentBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.util.TimeUtils;
import com.android.dos.util.UserDataUtils;
import com.android.dos.widget.ninegridview.ImageInfo;
import com.android.dos.widget.ninegridview.NineGridView;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户动态Adapter.
 */
public final class UserMomentAdapter extends BaseQuickAdapter<UserMomentBean.DataBean, BaseViewHolder> {
    private final Activity activity;

    public UserMomentAdapter(Activity activity) {
        super(R.layout.item_moment_normal);
        this.activity = activity;
    }

    @Override protected void convert(BaseViewHolder holder, UserMomentBean.DataBean item) {
        // Loads through the application context, so the request is not tied to an Activity
        // lifecycle; a thumbnail placeholder shows while the circle-cropped avatar loads.
        RequestBuilder avatarRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp())
                .load(item.getHeader_url())
                .circleCrop())
                .placeholder(PlaceholderImages.getDefaultAvatarThumb()))
                .error(PlaceholderImages.getDefaultAvatar());
        // Adds a fallback request that loads the bundled default avatar, circle-cropped to match.
        avatarRequest.error((RequestBuilder) Glide.with(Utils.getApp())
                .load(Integer.valueOf(R.mipmap.ic_avatar_default))
                .circleCrop());
        avatarRequest.into(holder.<ImageView>getView(R.id.iv_avatar));

        holder.addOnClickListener(R.id.iv_avatar);

        holder.setText(R.id.tv_nickname, item.getNickname());

        // The badge shows only when is_vip is exactly 1.
        holder.setVisible(R.id.iv_vip, item.getIs_vip() == 1);

        // The ×1000 converts the stored seconds to milliseconds, so 120 becomes 120000.
        holder.setText(R.id.tv_time, TimeUtils.formatRelativeTime(item.getCreate_time() * 1000));

        holder.setText(
                R.id.tv_user_info,
                UserDataUtils.buildProfileSummary(
                        item.getAge(), item.getHeight(), item.getCity()
                )
        );

        holder.<ExpandableTextView>getView(R.id.tv_content).setText(item.getContent());

        NineGridView nineGrid = holder.getView(R.id.ngv);
        String imgs = item.getImgs();
        // Visibility is set in both branches because recycled rows may carry the previous item's
        // state; null or whitespace-only imgs hides the grid.
        if (imgs == null || StringsKt.isBlank(imgs)) {
            nineGrid.setVisibility(View.GONE);
        } else {
            nineGrid.setVisibility(View.VISIBLE);
            // The string is split on ";", so "a.jpg;b.jpg" gives two images, while a trailing ";"
            // adds an entry with an empty URL.
            List<String> splitImgs = StringsKt.split(item.getImgs(), new String[]{";"}, false, 0);
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (String url : splitImgs) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(url);
                // The same URL serves as both thumbnail and large image.
                imageInfo.setBigImageUrl(url);
                imageInfos.add(imageInfo);
            }
            // A new grid adapter is made on each bind and given the Activity, which its preview
            // casts to when it opens.
            nineGrid.setAdapter(new ImagePreviewGridAdapter(activity, imageInfos));
        }

        // The liked icon is used only when is_zan equals 1; any other value shows the not-liked
        // icon.
        holder.<TextView>getView(R.id.tv_like).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(Utils.getApp(), 1 == item.getIs_zan()
                        ? R.mipmap.ic_moment_liked_yes
                        : R.mipmap.ic_moment_liked_no),
                null, null, null);
        holder.addOnClickListener(R.id.tv_like);
        holder.addOnClickListener(R.id.iv_menu);
    }
}
