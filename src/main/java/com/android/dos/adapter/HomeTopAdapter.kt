/*
 * Binds a list whose rows are either an unread-visitor counter or a visitor avatar with a
 * nickname. Avatar rows choose their Glide transformation from the user's VIP status and the row
 * position. VIP users see every avatar with only the circular border. Non-VIP users see the border
 * alone only on the row at adapter position 1, and every other avatar row also gets
 * AvatarTransform(15, 1) applied before the border. One border and one transform instance are
 * created per adapter and shared by every request.
 */
package com.android.dos.adapter

import android.graphics.Color
import com.android.dos.bean.HomeBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.AvatarTransform
import com.android.dos.widget.CropCircleWithBorderTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R

class HomeTopAdapter(data: MutableList<MultiItemBean<Any>>) :
    BaseMultiItemQuickAdapter<MultiItemBean<Any>, BaseViewHolder>(data) {
    companion object {
        /**
         * The hex constants equal 0 and 1; item.itemType must return one of them.
         */
        const val TYPE_RECENT_VISITORS = 0x0000
        const val TYPE_NORMAL = 0x0001
    }

    /**
     * The circle crop draws a 2dp border in the given color; it is built once and reused by every
     * avatar request in this adapter.
     */
    private var border: CropCircleWithBorderTransformation =
        CropCircleWithBorderTransformation(SizeUtils.dp2px(2f), Color.parseColor("#ffcfaa71"))

    /**
     * Built once with the arguments shown and combined with border in the non-VIP branch.
     */
    private var transform: AvatarTransform = AvatarTransform(15, 1)

    init {
        this.addItemType(TYPE_RECENT_VISITORS, R.layout.item_home_top_recent_visitors)
        this.addItemType(TYPE_NORMAL, R.layout.item_home_top_normal)
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemBean<Any>) {
        when (item.itemType) {
            TYPE_RECENT_VISITORS -> {
                // A TYPE_RECENT_VISITORS item carries an Int unread count, shown as decimal text.
                val unread = item.data as Int
                holder.setText(R.id.tv_unread, unread.toString())
            }

            TYPE_NORMAL -> {
                // VIP status is read at bind time, so rows bound before a status change keep their
                // old look until they are bound again.
                val avatarRequest = if (UserDataUtils.isVip()) {
                    val data = item.data as HomeBean.SeeRecordBean.DataBean
                    // The thumbnail gets the same border, so the default avatar shown during
                    // loading has the same frame as the final image.
                    Glide.with(Utils.getApp())
                        .load(data.header_url)
                        .apply(RequestOptions().transform(border))
                        .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                        .error(PlaceholderImages.getDefaultAvatar())
                        .also { request ->
                            request.thumbnail(
                                Glide.with(Utils.getApp())
                                    .load(R.mipmap.ic_avatar_default)
                                    .apply(RequestOptions().transform(border))
                            )
                        }
                } else {
                    // adapterPosition counts every row, including a TYPE_RECENT_VISITORS row.
                    when (1 == (holder.adapterPosition)) {
                        true -> {
                            val data = item.data as HomeBean.SeeRecordBean.DataBean
                            Glide.with(Utils.getApp())
                                .load(data.header_url)
                                .apply(RequestOptions().transform(border))
                                .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                                .error(PlaceholderImages.getDefaultAvatar())
                                .also { request ->
                                    request.thumbnail(
                                        Glide.with(Utils.getApp())
                                            .load(R.mipmap.ic_avatar_default)
                                            .apply(RequestOptions().transform(border))
                                    )
                                }
                        }
                        else -> {
                            // Each of the three branches casts to SeeRecordBean.DataBean, so a
                            // TYPE_NORMAL item must carry one whatever the VIP status.
                            val data = item.data as HomeBean.SeeRecordBean.DataBean
                            Glide.with(Utils.getApp())
                                .load(data.header_url)
                                .apply(RequestOptions().transform(MultiTransformation(transform, border)))
                                .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                                .error(PlaceholderImages.getDefaultAvatar())
                                .also { request ->
                                    request.thumbnail(
                                        Glide.with(Utils.getApp())
                                            .load(R.mipmap.ic_avatar_default)
                                            .apply(RequestOptions().transform(MultiTransformation(transform, border)))
                                    )
                                }
                        }
                    }
                }
                // The branches only build the request; this single into call starts whichever one
                // was chosen.
                avatarRequest.into(holder.getView(R.id.iv_avatar))

                val data = item.data as HomeBean.SeeRecordBean.DataBean
                // The nickname is set the same way in every branch.
                holder.setText(R.id.tv_nickname, data.nickname)
            }
        }
    }
}
