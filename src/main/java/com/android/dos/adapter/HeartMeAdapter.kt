/*
 * Shows a list that mixes a static tip row with user rows. The init block maps each type constant
 * to its layout, and convert picks the binding by itemType. User rows load the avatar, set the
 * nickname and one of two mutually exclusive label views. They also set a relative time, a profile
 * summary, and a lock icon chosen by row position and the current user's VIP status.
 */
package com.android.dos.adapter

import com.android.dos.bean.HeartListBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.TimeUtils
import com.android.dos.util.UserDataUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R

/**
 * Multi-type list adapter. TYPE_VIP_TIP rows show a fixed tip layout, and TYPE_USER rows bind a
 * HeartListBean.DataBean.
 */
class HeartMeAdapter(data: MutableList<MultiItemBean<Any>>) :
    BaseMultiItemQuickAdapter<MultiItemBean<Any>, BaseViewHolder>(data) {
    /**
     * These values are what item.itemType must return; each one needs a layout registered in init.
     */
    companion object {
        const val TYPE_VIP_TIP = 0
        const val TYPE_USER = 1
    }

    /**
     * convert sets view ids that exist in these layouts, so a type must be paired with its
     * matching layout here.
     */
    init {
        this.addItemType(TYPE_VIP_TIP, R.layout.item_heart_me_vip_tip)
        this.addItemType(TYPE_USER, R.layout.item_heart_me_list)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemBean<Any>) {
        when (item.itemType) {
            // The tip layout has no data to bind.
            TYPE_VIP_TIP -> {}
            TYPE_USER -> {
                // A TYPE_USER item must carry a HeartListBean.DataBean, or this cast throws
                // ClassCastException.
                val data = item.data as HeartListBean.DataBean
                // While the URL loads, the placeholder shows, and then the bundled default avatar
                // shows as a thumbnail. On failure the error drawable stays; dontAnimate skips the
                // crossfade when the image arrives.
                Glide.with(Utils.getApp())
                    .load(data.header_url)
                    .dontAnimate()
                    .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                    .error(PlaceholderImages.getDefaultAvatar())
                    .also { request ->
                        request.thumbnail(
                            Glide.with(Utils.getApp())
                                .load(R.mipmap.ic_avatar_default)
                                .dontAnimate()
                        )
                    }
                    .into(helper.getView(R.id.iv_avatar))
                helper.setText(R.id.tv_nickname, data.nickname)
                // rz_sf picks exactly one of the two label views: 2 shows
                // tv_identification_real_name_yes, and any other value shows
                // tv_identification_real_name_no.
                helper.setVisible(R.id.tv_identification_real_name_yes, 2 == data.rz_sf)
                helper.setVisible(R.id.tv_identification_real_name_no, 2 != data.rz_sf)
                // create_time is multiplied by 1000, so it is read as seconds and passed on as
                // milliseconds; for example, 60 becomes 60000.
                helper.setText(
                    R.id.tv_time,
                    TimeUtils.formatRelativeTime(data.create_time * 1000)
                )

                helper.setText(
                    R.id.tv_other_info,
                    UserDataUtils.buildProfileSummary(data.age, data.height, data.city)
                )
                // adapterPosition counts every row, including a TYPE_VIP_TIP row. The row at 0 never
                // shows the lock, and the others show it only for non-VIP users.
                when (helper.adapterPosition) {
                    0 -> {
                        helper.setVisible(R.id.iv_lock, false)
                    }
                    else -> {
                        // isVip() is read at bind time, so a change in VIP status shows only after
                        // the rows are bound again.
                        helper.setVisible(R.id.iv_lock, !UserDataUtils.isVip())
                    }
                }

            }
        }
    }
}
