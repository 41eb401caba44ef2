/*
 * Shows the WeChat exchange requests the user has sent, in agree, refuse and normal layouts chosen
 * by item type. Every row shows a circle-cropped avatar (with no placeholder or fallback), the
 * nickname, a VIP badge, a relative time and a profile summary. Only the agree layout shows the
 * WeChat number, and it reads it from the T_wx_no field.
 */
package com.android.dos.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.bean.ExchangeWeChatBean;
import com.android.dos.bean.MultiItemBean;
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

public final class MyExchangeWeChatAdapter extends BaseMultiItemQuickAdapter<MultiItemBean<ExchangeWeChatBean.DataBean>, BaseViewHolder> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Layouts are registered for types 0 (agree), 1 (refuse) and 2 (normal).
     */
    public MyExchangeWeChatAdapter(List<MultiItemBean<ExchangeWeChatBean.DataBean>> data) {
        super(data);
        addItemType(0, R.layout.item_my_exchange_wechat_agree);
        addItemType(1, R.layout.item_my_exchange_wechat_refuse);
        addItemType(2, R.layout.item_my_exchange_wechat_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemBean<ExchangeWeChatBean.DataBean> item) {
        ((RequestBuilder) Glide.with(Utils.getApp()).load(item.getData().getHeader_url()).circleCrop()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getData().getNickname());
        // The expiry in seconds is multiplied by 1000 and compared with the current time in
        // milliseconds. The badge shows only while the result is not in the past.
        helper.setVisible(R.id.iv_vip, item.getData().getVip_exprie() * 1000 >= System.currentTimeMillis());
        String createTime = item.getData().getCreate_time();
        helper.setText(R.id.tv_time, TimeUtils.formatTimeStringRelative(createTime));
        helper.setText(R.id.tv_other_info, UserDataUtils.buildProfileSummary(item.getData().getAge(), item.getData().getHeight(), item.getData().getCity()));
        // Only type 0 reveals the number. The label gets grey and the number white, because each
        // SpanUtils style applies to the segment appended just before it. bt_copy is registered
        // only here.
        if (item.getItemType() == 0) {
            SpanUtils it = SpanUtils.with((TextView) helper.getView(R.id.tv_wechat));
            it.append("Ta的微信：");
            it.setForegroundColor(Color.parseColor("#ff999999"));
            it.append(item.getData().getT_wx_no());
            it.setForegroundColor(Color.parseColor("#ffffffff"));
            it.create();
            helper.addOnClickListener(R.id.bt_copy);
        }
    }
}
