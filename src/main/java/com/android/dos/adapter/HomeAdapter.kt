/*
 * Binds a home feed with four row kinds: two user-card kinds that share one binding, a VIP area
 * with stacked avatars, and a VIP countdown row. Countdown rows keep their state in two
 * SparseArrays keyed by the item's Int. millisArray holds the last remaining time, so a rebind
 * resumes from it, and timers holds the running CountDownTimer, so a rebind cancels it before
 * starting a new one. When a countdown ends, the row shows zeros, the listener is told, and the
 * timer entry is dropped. Button taps are sent through the adapter's child click listener.
 */
package com.android.dos.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.ImageView
import com.android.dos.bean.HomeBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.util.PlaceholderImages
import com.android.dos.util.UserDataUtils
import com.android.dos.widget.CropCircleWithBorderTransformation
import com.android.dos.widget.PileLayout
import com.android.dos.widget.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R
import com.android.dos.collections.safeSubList
import java.util.concurrent.TimeUnit

class HomeAdapter(list: MutableList<MultiItemBean<Any>>?) :
    BaseMultiItemQuickAdapter<MultiItemBean<Any>, BaseViewHolder>(list) {
    companion object {
        const val TYPE_C_EXPOSURE = 0
        const val TYPE_NORMAL = 1
        const val TYPE_VIP_AREA = 2
        const val TYPE_VIP_COUNTDOWN = 3
    }

    /**
     * Called from VipCountdownTimer.onFinish; while this is null, a finished countdown reports to
     * no one.
     */
    var listener: TimeoutListener? = null
    /**
     * Running countdowns are keyed by the Int carried in a TYPE_VIP_COUNTDOWN item, not by adapter position.
     */
    val timers = SparseArray<CountDownTimer?>(1)
    /**
     * Holds the remaining milliseconds per countdown key, written on each tick. onFinish leaves
     * the entry in place, so it keeps the last value onTick wrote.
     */
    val millisArray = SparseArray<Long>(1)

    init {
        this.addItemType(TYPE_C_EXPOSURE, R.layout.item_home_c_exposure)
        this.addItemType(TYPE_NORMAL, R.layout.item_home_normal)
        this.addItemType(TYPE_VIP_AREA, R.layout.item_home_vip_area)
        this.addItemType(TYPE_VIP_COUNTDOWN, R.layout.item_home_vip_count_down)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean<Any>) {
        when (item.itemType) {
            TYPE_C_EXPOSURE,
            TYPE_NORMAL -> {
                // Both TYPE_C_EXPOSURE and TYPE_NORMAL items must carry a UserinfoBean, or this
                // cast throws ClassCastException.
                val data = item.data as HomeBean.UserinfoBean
                // Transformations run in the listed order: the image is center-cropped first, then
                // only its top corners are rounded by 4dp.
                Glide.with(Utils.getApp())
                    .load(data.header_url)
                    .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                    .error(PlaceholderImages.getDefaultAvatar())
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                SizeUtils.dp2px(4f),
                                0,
                                RoundedCornersTransformation.CornerPosition.TOP
                            )
                        )
                    )
                    .into(holder.getView(R.id.iv_avatar))
                // The real-name badge shows only when rz_sf equals 2.
                holder.setVisible(R.id.cl_real_name, data.rz_sf == 2)
                holder.setText(R.id.tv_nickname, data.nickname)
                // The VIP badge shows only for is_vip equal to 1; 0 or any other value hides it.
                holder.setVisible(R.id.iv_vip,data.is_vip==1)
                // The second argument is a visibility flag: a non-blank autograph keeps tv_sign
                // shown, and a null or blank one removes it from the layout.
                holder.setGone(R.id.tv_sign, !data.autograph.isNullOrBlank())
                holder.setText(R.id.tv_other_info,UserDataUtils.buildProfileSummary(data.age, data.height, data.city))
                holder.setText(R.id.tv_sign, data.autograph)
            }
            TYPE_VIP_AREA -> {
                // The element type is erased at runtime, so this cast checks only that data is a
                // List; a wrong element type fails later, when it.header_url is read.
                val data = item.data as List<HomeBean.VipListBean>
                val pileLayout = holder.getView<PileLayout>(R.id.pl)
                // Avatars are added only while the pile is empty, so a rebind does not stack
                // duplicates; a holder that already has avatars keeps them as they were.
                if (pileLayout.childCount == 0) {
                    val avatars = data.safeSubList(0,4) as List<HomeBean.VipListBean>
                    avatars.forEach {
                        // Inflating with pileLayout as parent but without attaching gives the view
                        // layout params from the pile; it is added by hand below.
                        val avatar = LayoutInflater.from(Utils.getApp())
                            .inflate(R.layout.item_home_vip_area_avatar, pileLayout, false) as ImageView
                        // Each avatar is cropped to a circle with a 2dp border in the given color.
                        Glide.with(Utils.getApp())
                            .load(it.header_url)
                            .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                            .error(PlaceholderImages.getDefaultAvatar())
                            .apply(
                                RequestOptions().transform(
                                    CropCircleWithBorderTransformation(
                                        SizeUtils.dp2px(2f),
                                        Color.parseColor("#ffffffff")
                                    )
                                )
                            )
                            .into(avatar)
                        pileLayout.addView(avatar)
                    }
                }
                // Taps on bt_immediate_see reach the adapter's child click listener, along with
                // this row's position.
                holder.addOnClickListener(R.id.bt_immediate_see)
            }
            TYPE_VIP_COUNTDOWN -> {
                // A TYPE_VIP_COUNTDOWN item carries an Int key instead of a bean.
                val position = item.data as Int
                // The default length is 330 seconds, which is 330000 ms; it is used only when
                // millisArray has no saved value for this key.
                val millisInFuture = TimeUnit.MILLISECONDS.convert(330L, TimeUnit.SECONDS)
                // The first bind for a key starts at 330000. A later bind resumes from the last
                // tick; for example, if 125000 was saved, the new timer runs for 125000 ms.
                val millisLeft = millisArray.get(position, millisInFuture)
                val oldTimer = timers.get(position, null)
                // Cancelling first means only one timer per key ticks and writes to tv_hours.
                oldTimer?.cancel()
                // millisLeft fills both realMillis and millisInFuture; the timer ticks every 1000
                // ms.
                val newTimer =
                    VipCountdownTimer(
                        holder,
                        position,
                        millisLeft,
                        millisLeft,
                        1000
                    )
                timers.put(position, newTimer)
                // Taps on bt_vip reach the adapter's child click listener.
                holder.addOnClickListener(R.id.bt_vip)
                newTimer.start()
            }
        }
    }

    /**
     * An inner class, so it can reach the adapter's millisArray, timers and listener. Its ticks
     * write into the holder it was created with.
     */
    inner class VipCountdownTimer(
        val holder: BaseViewHolder,
        val position: Int,
        val realMillis: Long,
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Saving the remaining time on each tick is what lets the next bind of this key resume
         * instead of restarting at 330000.
         */
        override fun onTick(millisUntilFinished: Long) {
            millisArray.put(position, millisUntilFinished)
            holder.setText(R.id.tv_hours, formatMillis(millisUntilFinished))
        }

        /**
         * The final text is set directly instead of through formatMillis. After the listener runs,
         * the timer entry is removed, so the next bind finds no old timer to cancel.
         */
        override fun onFinish() {
            holder.setText(R.id.tv_hours, "00:00:00")
            listener?.onTimeout()
            timers.remove(position)
        }
    }

    /**
     * Implemented by the screen that owns the adapter, to react when a VIP countdown reaches zero.
     */
    interface TimeoutListener {
        fun onTimeout()
    }
}
