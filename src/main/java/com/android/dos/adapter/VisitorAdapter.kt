/*
 * Binds a visitor list with two row kinds: a header row that binds nothing, and content rows
 * showing avatar, nickname, real-name badge, relative visit time and a profile summary. For
 * content rows, the avatar style and the lock icon depend on `UserDataUtils.isVip()` and on
 * whether the row is at adapter position 0. Non-VIP rows past position 0 load the avatar through
 * `avatarTransform` followed by `CircleCrop`, and their lock icon is shown. Every content row
 * chains a fallback request to the default avatar mipmap, styled the same way as its primary
 * request.
 */
package com.android.dos.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.core.ImageLoader
import app.image.core.ImageRequest
import app.image.core.request.ImageOptions
import com.android.dos.bean.MultiItemBean
import com.android.dos.bean.VisitorListBean
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.TimeUtils
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.AvatarTransform
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R

class VisitorAdapter(data: List<MultiItemBean<Any>>) :
    BaseMultiItemQuickAdapter<MultiItemBean<Any>, BaseViewHolder>(data) {
    /**
     * One transform instance is built per adapter and shared by the primary and fallback requests
     * of every styled row.
     */
    private val avatarTransform: AvatarTransform = AvatarTransform(15, 1)

    init {
        // Each item's `itemType` selects one of these two layouts, so it must equal `HEADER` or
        // `CONTENT`.
        addItemType(HEADER, R.layout.item_heart_me_vip_tip)
        addItemType(CONTENT, R.layout.item_heart_me_list)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemBean<Any>) {
        when (item.itemType) {
            // The header layout is bound as inflated, with no item data applied.
            HEADER -> {}
            CONTENT -> {
                // Unchecked cast: a `CONTENT` item whose data is not a `DataBean` throws
                // `ClassCastException` here.
                val bean = item.data as VisitorListBean.ListBean.DataBean
                val avatarRequest: ImageRequest<Drawable>
                val defaultAvatarRequest: ImageRequest<Drawable>
                // Only VIPs and the first item get the avatar without the transform
                if (UserDataUtils.isVip() || 0 == helper.adapterPosition) {
                    avatarRequest = ImageLoader.with(Utils.getApp())
                        .load(bean.header_url)
                        .crop()
                        .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                        .error(PlaceholderImages.getDefaultAvatar())
                    defaultAvatarRequest = ImageLoader.with(Utils.getApp())
                        .loadResource(R.mipmap.ic_avatar_default)
                        .crop()
                } else {
                    avatarRequest = ImageLoader.with(Utils.getApp())
                        .load(bean.header_url)
                        .apply(ImageOptions().transform(MultiTransformation(avatarTransform, CircleCrop())))
                        .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                        .error(PlaceholderImages.getDefaultAvatar())
                    defaultAvatarRequest = ImageLoader.with(Utils.getApp())
                        .loadResource(R.mipmap.ic_avatar_default)
                        .apply(ImageOptions().transform(MultiTransformation(avatarTransform, CircleCrop())))
                }
                // If `header_url` fails, this fallback loads the default avatar with the same crop
                // or transform as the branch above, so styled rows stay styled.
                avatarRequest.errorRequest(defaultAvatarRequest)
                avatarRequest.into(helper.getView<ImageView>(R.id.iv_avatar))
                helper.setText(R.id.tv_nickname, bean.nickname)
                    .setVisible(R.id.tv_identification_real_name_yes, 2 == bean.rz_sf)
                    .setVisible(R.id.tv_identification_real_name_no, 2 != bean.rz_sf)
                    .setText(R.id.tv_time, TimeUtils.formatRelativeTime(bean.create_time * 1000))
                    .setText(
                        R.id.tv_other_info,
                        UserDataUtils.buildProfileSummary(bean.age, bean.height, bean.city)
                    )
                // Position 0 never shows the lock, matching its untransformed avatar; other rows
                // show it only for non-VIP users.
                if (0 == helper.adapterPosition) {
                    helper.setVisible(R.id.iv_lock, false)
                } else {
                    helper.setVisible(R.id.iv_lock, !UserDataUtils.isVip())
                }
            }
        }
    }

    companion object {
        /**
         * Type keys passed to `addItemType` and matched in `convert`.
         */
        private const val HEADER = 0
        private const val CONTENT = 1
    }
}
