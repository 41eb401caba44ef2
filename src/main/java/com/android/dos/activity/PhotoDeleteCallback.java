/*
 * Handles the server reply to a request to delete album photos. When the error code is 0, it hides
 * the loading indicator and removes each listed URL from the activity's album adapter. It also
 * removes those URLs from the album list held by UserManager and stores that list back. When the
 * call fails, it hides the loading indicator and passes the throwable to the activity's error
 * handling.
 */
package com.android.dos.activity;

import android.text.TextUtils;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;

import java.util.ArrayList;
import java.util.List;

public final class PhotoDeleteCallback extends RetrofitCallback<BaseResult<String>> {
    final PhotoAlbumActivity activity;
    /**
     * URLs of the photos requested for deletion; they are matched by string equality against
     * adapter items and album entries.
     */
    final List urls;

    PhotoDeleteCallback(PhotoAlbumActivity activity, List urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            this.activity.hideLoading();

            // remove the deleted photos from the adapter
            for (String url : (List<String>) this.urls) {
                Iterable data = PhotoAlbumActivity.getPhotoAlbumAdapter(this.activity).getData();
                int index = 0;
                // The scan stops right after the first match is removed, so at most one adapter
                // item goes per URL and iteration never continues over the changed data.
                for (Object item : data) {
                    String itemUrl = (String) ((MultiItemBean) item).getData();
                    if (TextUtils.equals(itemUrl, url)) {
                        PhotoAlbumActivity.getPhotoAlbumAdapter(this.activity).remove(index);
                        break;
                    }
                    index++;
                }
            }

            // and from the cached album
            List albums = (List) UserManager.INSTANCE.getAlbumBean().getValue();
            // Matches are collected first and removed after both loops, because removing from
            // albums while iterating over it would disturb that iteration; every entry with a
            // matching URL goes, not only the first.
            List removed = new ArrayList<>();
            for (String url : (List<String>) this.urls) {
                for (UserBean.AlbumsBean album : (List<UserBean.AlbumsBean>) albums) {
                    if (TextUtils.equals(album.getImg_url(), url)) {
                        removed.add(album);
                    }
                }
            }
            albums.removeAll(removed);
            // Writes the trimmed list back into UserManager's album holder.
            UserManager.INSTANCE.getAlbumBean().setValue(albums);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        this.activity.hideLoading();
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
