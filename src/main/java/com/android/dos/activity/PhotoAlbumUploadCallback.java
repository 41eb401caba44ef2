/*
 * Receives the result of an image upload for the photo album screen. On failure it hides the
 * loading indicator and shows a toast. On success it posts the uid, the token and the uploaded
 * URLs to setAlbums, and PhotoAlbumSaveCallback handles the reply.
 */
package com.android.dos.activity;

import android.text.TextUtils;

import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.android.dos.api.ApiProvider;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhotoAlbumUploadCallback implements app.oss.upload.UploadCallback {
    final PhotoAlbumActivity activity;

    PhotoAlbumUploadCallback(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        this.activity.hideLoading();
        ToastUtils.showShort("图片上传失败，请重新尝试", new Object[0]);
    }

    @Override
    public void onSuccess(List<String> urls) {
        Map<String, String> map = new HashMap<>();
        // A user must be logged in. A null login value throws NullPointerException before any
        // request is sent.
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            throw new NullPointerException();
        }

        map.put("uid", String.valueOf(((LoginBean) loginBean).getUid()));
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            throw new NullPointerException();
        }

        map.put("token", ((LoginBean) loginBean).getToken());
        // URLs are joined with ";", so ["a","b"] becomes "a;b" and an empty list becomes "".
        String imgs = TextUtils.join(";", urls);
        map.put("imgs", imgs);
        ApiProvider.INSTANCE.createAppApi().setAlbums(map).enqueue(new PhotoAlbumSaveCallback(this));
    }
}
