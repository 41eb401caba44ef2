/*
 * Handles taps in a photo album grid. In the user's own album the first item opens the photo
 * picker, and any other tap opens a full-screen preview that starts at the tapped photo. The
 * preview receives every photo's on-screen rectangle and a flag saying whether delete is shown.
 * Its result returns to the activity under requestCodeDelete.
 */
package com.android.dos.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.dos.bean.MultiItemBean
import com.android.dos.bean.UserViewInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R
import com.previewlibrary.GPreviewBuilder
import lib.common.ui.util.PhotoPicker

class PhotoAlbumItemClickListener(
    private val recyclerView: RecyclerView,
    private val activity: PhotoAlbumActivity,
) : BaseQuickAdapter.OnItemClickListener {


    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val photoList: MutableList<UserViewInfo> = ArrayList()
        var size: Int = adapter.data.size
        var index = position
        var start = 0
        // In the own album the first item is the "add photo" entry
        if (activity.isSelf) {
            start = 1
            size = adapter.data.size
            // Shifts the index past the add entry so it matches the preview list. For example,
            // position 3 in the own album becomes preview index 2, since the list starts at item
            // 1.
            index--
        }
        if (activity.isSelf && position == 0) {
            // Lets the user pick up to 9 photos, with the result returned under requestCodePick.
            PhotoPicker.pickPhotos(activity, 9, null, activity.requestCodePick)
        } else {
            for (j in start until size) {
                val imageView = adapter.getViewByPosition(recyclerView, j, R.id.iv)
                val bounds = Rect()
                // A row that is off screen has no view, so its bounds stay an empty rectangle.
                imageView?.getGlobalVisibleRect(bounds)
                // Each album row must be a MultiItemBean whose data is the image string.
                val bean = adapter.data[j] as MultiItemBean<String>
                val photo = UserViewInfo(bean.data)
                photo.bounds = bounds
                photoList.add(photo)
            }
            val bundle = Bundle()
            bundle.putBoolean("show_delete", activity.isSelf)
            val builder = GPreviewBuilder.from(activity)
            builder.to(ImagePreviewActivity::class.java, bundle)
            builder.setData(photoList)
            builder.setCurrentIndex(index)
            builder.setType(GPreviewBuilder.IndicatorType.Number)
            builder.setSingleFling(false)
            builder.setDrag(false)
            builder.startForResult(activity.requestCodeDelete)
        }
    }

}
