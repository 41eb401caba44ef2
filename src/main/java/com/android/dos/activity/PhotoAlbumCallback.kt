/*
 * Applies one page of a photo album response to PhotoAlbumActivity and keeps two lists of the same
 * photos in step: the adapter's MultiItemBean image URLs and activity.albums, a list of
 * UserBean.AlbumsBean holding id and img_url. The data is decoded by DesCipher.decrypt and parsed
 * by Gson into GetAlbumBean. Page 1 clears albums and replaces the adapter data, while later pages
 * append to both. On failure the spinner stops, load-more is marked failed and the page number is
 * stepped back.
 */
package com.android.dos.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.GetAlbumBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.bean.UserBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.ext.handleError

class PhotoAlbumCallback(
    private val activity: PhotoAlbumActivity
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val albumBean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()), GetAlbumBean::class.java
            )
            val photoAlbum = ArrayList<MultiItemBean<String>>()
            for (album in albumBean.data) {
                photoAlbum.add(MultiItemBean(1, album.img_url))
            }
            if (1 == activity.page) {
                activity.albums.clear()
                if (activity.isSelf) {
                    // For the user's own album a type 0 item is inserted at index 0, so adapter
                    // position n matches albums index n - 1.
                    photoAlbum.add(0, MultiItemBean(0, ""))
                }
                activity.photoAlbumAdapter.replaceData(photoAlbum)
            } else {
                activity.photoAlbumAdapter.addData(photoAlbum)
            }
            val albums = ArrayList<UserBean.AlbumsBean>()
            for (album in albumBean.data) {
                val albumsBean = UserBean.AlbumsBean()
                albumsBean.id = album.id
                albumsBean.img_url = album.img_url
                albums.add(albumsBean)
            }
            activity.albums.addAll(albums)

            val srl = activity.findViewById<SwipeRefreshLayout>(ViewIds.srl)
            srl.isRefreshing = false
            // Same end test as the moment list: fewer entries than per_page, or none at all, ends
            // load-more.
            if (albumBean.data.isNotEmpty() && albumBean.data.size >= albumBean.per_page) {
                activity.photoAlbumAdapter.loadMoreComplete()
            } else {
                activity.photoAlbumAdapter.loadMoreEnd()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.findViewById<SwipeRefreshLayout>(ViewIds.srl).isRefreshing = false
        activity.photoAlbumAdapter.loadMoreFail()
        // the failed page is asked for again when the footer is tapped
        if (activity.page > 1) activity.page--
        activity.handleError(t)
    }
}
