/*
 * Shows the comments on a moment. Each row has a clickable round avatar, the commenter's name, a
 * relative time and the comment text. A comment with a nonzero com_id is shown as a reply: a
 * clickable "@name：" prefix comes first, handled by UserNameSpan, which receives this adapter and
 * the item. The public static contextOf helper gives such helpers the adapter's context.
 */
package com.android.dos.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.bean.MomentDetailBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.util.TimeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class MomentDetailAdapter extends BaseQuickAdapter<MomentDetailBean.ComBean.DataBean, BaseViewHolder> {
    public MomentDetailAdapter() {
        super(R.layout.item_moment_detail);
    }

    // Gives code outside the adapter access to its protected context.
    public static final Context contextOf(MomentDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentDetailBean.ComBean.DataBean item) {
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(Utils.getApp()).load(item.getUid_header_url()).circleCrop()).placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar());
        requestBuilder.error((RequestBuilder) Glide.with(Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_avatar_default)).circleCrop());
        requestBuilder.into((ImageView) helper.getView(R.id.iv_avatar));
        // The avatar is registered as a child view, so clicks on it reach the child-click listener
        // and do not count as row clicks.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.setText(R.id.tv_nickname, item.getUid_name());
        // create_time is in seconds, so it is multiplied by 1000 to give milliseconds.
        helper.setText(R.id.tv_time, TimeUtils.formatRelativeTime(item.getCreate_time() * 1000));
        // com_id 0 marks a top-level comment, which is shown as plain text and skips the span
        // building.
        if (item.getCom_id() == 0) {
            helper.setText(R.id.tv_content, item.getCont());
            return;
        }
        // For a reply to "abc", the text becomes "@abc：" followed by cont. setClickSpan applies
        // only to the "@abc：" part appended just before it, so only the prefix responds to taps.
        SpanUtils it = SpanUtils.with((TextView) helper.getView(R.id.tv_content));
        it.append("@" + item.getTo_uid_name() + "：");
        it.setClickSpan(new UserNameSpan(this, item));
        it.append(item.getCont());
        it.create();
    }
}
