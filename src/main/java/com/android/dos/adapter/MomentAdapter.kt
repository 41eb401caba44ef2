/*
 * Binds a moment feed of pinned and normal posts. Each type has its own bind helper. The helper
 * casts the item and sets the avatar, nickname, VIP badge, relative time, profile summary, content
 * and like icon. It then registers the child clicks and returns the bean, so convert can read its
 * imgs field. convert then splits imgs on ';' into ImageInfo entries and gives the NineGridView a
 * new ImagePreviewGridAdapter built with the activity; when imgs is null or blank, the grid is
 * hidden.
 */
package com.android.dos.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.dos.bean.MomentListBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.TimeUtils
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.ninegridview.ImageInfo
import com.android.dos.widget.ninegridview.NineGridView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R
import com.ms.square.android.expandabletextview.ExpandableTextView

/**
 * The activity is kept only to build an ImagePreviewGridAdapter for each bound row.
 */
class MomentAdapter(private val activity: Activity, data: MutableList<MultiItemBean<Any>>) :
    BaseMultiItemQuickAdapter<MultiItemBean<Any>, BaseViewHolder>(data) {
    companion object {
        const val TYPE_STICK = 0
        const val TYPE_NORMAL = 1
    }

    init {
        this.addItemType(TYPE_STICK, R.layout.item_moment_stick)
        this.addItemType(TYPE_NORMAL, R.layout.item_moment_normal)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean<Any>) {
        when (item.itemType) {
            // TYPE_STICK binds a MomentListBean.KfBean and TYPE_NORMAL a MomentListBean.ListBean.DataBean.
            // Both then fill the image grid the same way.
            TYPE_STICK -> {
                val momentData = bindStickItem(item, holder)
                val ngv = holder.getView<NineGridView>(R.id.ngv)
                // A null, empty or whitespace-only imgs removes the grid with GONE. Otherwise the
                // grid is set back to VISIBLE, because a recycled holder may have hidden it.
                when (momentData.imgs.isNullOrBlank()) {
                    true -> ngv.visibility = View.GONE
                    false -> {
                        ngv.visibility = View.VISIBLE
                        val imgList = ArrayList<ImageInfo>().apply {
                            // Each piece becomes both the thumbnail and the full-size URL.
                            // "a.jpg;b.jpg" gives two entries, and "a.jpg;" gives two as well, the
                            // second an empty string.
                            momentData.imgs.split(";").forEach {
                                val imageInfo = ImageInfo().apply {
                                    thumbnailUrl = it
                                    bigImageUrl = it
                                }
                                add(imageInfo)
                            }
                        }
                        // A new grid adapter is built on every bind, so the grid always reflects
                        // this row's images.
                        val adapter = ImagePreviewGridAdapter(activity, imgList)
                        ngv.setAdapter(adapter)
                    }
                }
            }
            TYPE_NORMAL -> {
                // The same grid steps run here on the imgs of the ListBean.DataBean returned by
                // bindNormalItem.
                val momentData = bindNormalItem(item, holder)
                val ngv = holder.getView<NineGridView>(R.id.ngv)
                when (momentData.imgs.isNullOrBlank()) {
                    true -> ngv.visibility = View.GONE
                    false -> {
                        ngv.visibility = View.VISIBLE
                        val imgList = ArrayList<ImageInfo>().apply {
                            momentData.imgs.split(";").forEach {
                                val imageInfo = ImageInfo().apply {
                                    thumbnailUrl = it
                                    bigImageUrl = it
                                }
                                add(imageInfo)
                            }
                        }
                        val adapter = ImagePreviewGridAdapter(activity, imgList)
                        ngv.setAdapter(adapter)
                    }
                }
            }

        }
    }

    /**
     * Binds every view of a pinned post except the image grid, and returns the bean so convert can
     * build the grid from it.
     */
    private fun bindStickItem(
        item: MultiItemBean<Any>,
        holder: BaseViewHolder
    ): MomentListBean.KfBean {
        // A TYPE_STICK item must carry a KfBean, or this cast throws ClassCastException.
        val momentData = item.data as MomentListBean.KfBean
        //用户头像
        Glide.with(Utils.getApp())
            .load(momentData.header_url)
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
            .into(holder.getView(R.id.iv_avatar))
        // Avatar taps reach the adapter's child click listener together with the row position.
        holder.addOnClickListener(R.id.iv_avatar)
        holder.setText(R.id.tv_nickname, momentData.nickname)
        //vip状态
        holder.setVisible(R.id.iv_vip, momentData.is_vip == 1)
        //发布时间
        holder.setText(
            R.id.tv_time,
            TimeUtils.formatRelativeTime(momentData.create_time * 1000)
        )

        // Age, height and city are passed to buildProfileSummary, and its result is shown as one
        // line.
        holder.setText(
            R.id.tv_user_info,
            UserDataUtils.buildProfileSummary(momentData.age, momentData.height, momentData.city)
        )
        //内容
        val content = holder.getView<ExpandableTextView>(R.id.tv_content)
        // ExpandableTextView takes the full content; collapsing and expanding are left to the
        // view.
        content.text = momentData.content

        //点赞状态
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        // is_zan equal to 1 shows the liked icon, and any other value shows the not-liked one.
        // Both branches set the drawable, so a recycled row never keeps the previous post's icon.
        when (1 == momentData.is_zan) {
            true -> {
                // Only the left drawable is set; passing null clears the top, right and bottom
                // ones.
                tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        Utils.getApp(),
                        R.mipmap.ic_moment_liked_yes
                    ), null, null, null
                )
            }
            false -> {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        Utils.getApp(),
                        R.mipmap.ic_moment_liked_no
                    ), null, null, null
                )
            }
        }
        // Taps on the like text and the menu icon both reach the child click listener; telling
        // them apart by view id is left to that listener.
        holder.addOnClickListener(R.id.tv_like)
        holder.addOnClickListener(R.id.iv_menu)
        return momentData
    }

    /**
     * Does the same binding as bindStickItem, for a ListBean.DataBean; a change to one usually
     * needs the same change in the other.
     */
    private fun bindNormalItem(
        item: MultiItemBean<Any>,
        holder: BaseViewHolder
    ): MomentListBean.ListBean.DataBean {
        // A TYPE_NORMAL item must carry a ListBean.DataBean, or this cast throws ClassCastException.
        val momentData = item.data as MomentListBean.ListBean.DataBean
        //用户头像
        Glide.with(Utils.getApp())
            .load(momentData.header_url)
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
            .into(holder.getView(R.id.iv_avatar))
        // Avatar taps on normal posts reach the same child click listener as pinned ones.
        holder.addOnClickListener(R.id.iv_avatar)
        holder.setText(R.id.tv_nickname, momentData.nickname)
        //vip状态
        holder.setVisible(R.id.iv_vip, momentData.is_vip == 1)
        //发布时间
        holder.setText(
            R.id.tv_time,
            TimeUtils.formatRelativeTime(momentData.create_time * 1000)
        )

        holder.setText(
            R.id.tv_user_info,
            UserDataUtils.buildProfileSummary(momentData.age, momentData.height, momentData.city)
        )
        //内容
        val content = holder.getView<ExpandableTextView>(R.id.tv_content)
        content.text = momentData.content

        //点赞状态
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        // As in bindStickItem, only is_zan equal to 1 counts as liked, and both branches reset the
        // left drawable.
        when (1 == momentData.is_zan) {
            true -> {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        Utils.getApp(),
                        R.mipmap.ic_moment_liked_yes
                    ), null, null, null
                )
            }
            false -> {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        Utils.getApp(),
                        R.mipmap.ic_moment_liked_no
                    ), null, null, null
                )
            }
        }
        holder.addOnClickListener(R.id.tv_like)
        holder.addOnClickListener(R.id.iv_menu)
        // The returned bean supplies the imgs field that convert uses for the image grid.
        return momentData
    }
}
