/*
 * Handles the album-list reply for the activity reached through PhotoAlbumUploadCallback: on error
 * 0 it decrypts and parses the list, saves it in UserManager, rebuilds the adapter items and
 * replaces the activity's album copy.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.MultiItemBean
import com.android.dos.bean.UserBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.session.UserManager

class PhotoAlbumSaveCallback(
    private val host: PhotoAlbumUploadCallback
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            host.activity.hideLoading()
            // AlbumListTypeToken's type is passed so that Gson builds a list of AlbumsBean items.
            val albums = GsonHolder.INSTANCE.gson!!.fromJson<ArrayList<UserBean.AlbumsBean>>(
                DesCipher.decrypt(response.data.toByteArray()),
                AlbumListTypeToken().type
            )
            UserManager.albumBean.save(albums)
            // Each album becomes an item of type 1 holding its image URL, so two albums give the
            // types [1, 1].
            val beans = ArrayList<MultiItemBean<String>>()
            for (bean in albums) {
                beans.add(MultiItemBean(1, bean.img_url))
            }
            // On the user's own page an item of type 0 with an empty string goes first, giving [0,
            // 1, 1]; adapter positions are then one more than album positions.
            if (host.activity.isSelf) {
                beans.add(
                    0, MultiItemBean(
                        0,
                        ""
                    )
                )
            }
            host.activity.photoAlbumAdapter.replaceData(beans)
            // the answer is the whole album, as the adapter now shows it
            host.activity.albums.clear()
            host.activity.albums.addAll(albums)
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        // Loading is hidden before the error is handed to the activity.
        host.activity.hideLoading()
        host.activity.handleError(t)
    }

}
