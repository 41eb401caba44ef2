/*
 * Shows WeChat exchange records in three layouts, chosen by the item type of each MultiItemBean.
 * Every row shows a round avatar, the nickname, a VIP badge, a relative time and a profile
 * summary. After that, a switch on the type adds the parts that only that type has.
 */
package com.android.dos.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.bean.ExchangeWeChatBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.util.TimeUtils;
import com.android.dos.util.UserDataUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public final class ExchangeMyWeChatAdapter extends BaseMultiItemQuickAdapter<MultiItemBean<ExchangeWeChatBean.DataBean>, BaseViewHolder> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Type 0 is the agree layout, type 1 the refuse layout and type 2 the normal layout. An item
     * whose type has no registered layout cannot be inflated.
     */
    public ExchangeMyWeChatAdapter(List<MultiItemBean<ExchangeWeChatBean.DataBean>> data) {
        super(data);
        addItemType(0, R.layout.item_exchange_my_wechat_agree);
        addItemType(1, R.layout.item_exchange_my_wechat_refuse);
        addItemType(2, R.layout.item_exchange_my_wechat_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemBean<ExchangeWeChatBean.DataBean> item) {
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp()).load(item.getData().getHeader_url()).circleCrop()).placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar());
        requestBuilder.error((RequestBuilder) Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_avatar_default)).circleCrop());
        requestBuilder.into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getData().getNickname());
        // The expiry value is multiplied by 1000 so it can be compared with the current time in
        // milliseconds. For example, an expiry of 0 becomes 0 ms, which is earlier than now, so
        // the badge is hidden.
        helper.setVisible(R.id.iv_vip, item.getData().getVip_exprie() * 1000 >= System.currentTimeMillis());
        String createTime = item.getData().getCreate_time();
        // The creation time is a string here, so the string-based relative formatter is used
        // instead of the one that takes milliseconds.
        helper.setText(R.id.tv_time, TimeUtils.formatTimeStringRelative(createTime));
        helper.setText(R.id.tv_other_info, UserDataUtils.buildProfileSummary(item.getData().getAge(), item.getData().getHeight(), item.getData().getCity()));
        // Type 1 (refuse) shows only the common fields. Type 2 gives the user refuse and agree
        // buttons, and type 0 reveals the other user's WeChat number.
        switch (item.getItemType()) {
            case 0:
                // SpanUtils applies each style call to the text appended just before it, so the
                // label is grey and the U_wx_no number is white. create() writes the result into
                // tv_wechat.
                SpanUtils it = SpanUtils.with((TextView) helper.getView(R.id.tv_wechat));
                it.append("Ta的微信：");
                it.setForegroundColor(Color.parseColor("#ff999999"));
                it.append(item.getData().getU_wx_no());
                it.setForegroundColor(Color.parseColor("#ffffffff"));
                it.create();
                helper.addOnClickListener(R.id.bt_copy);
                return;
            case 2:
                // The refuse and agree buttons are child views, so the hosting screen handles them
                // through the child-click listener.
                helper.addOnClickListener(R.id.tv_refuse);
                helper.addOnClickListener(R.id.tv_agree);
                return;
            default:
                return;
        }
    }
}
