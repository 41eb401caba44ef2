/*
 * Receives the result of uploading a moment's images. On failure it hides loading and shows a
 * toast. On success it builds the post request from the login, the text kept at construction and
 * the uploaded URLs, then sends it with sendComment. PostMomentSubmitCallback handles the reply.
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

public final class PostMomentUploadCallback implements app.oss.upload.UploadCallback {
    /**
     * Post text captured when the upload started, sent as "content" once the images are stored.
     */
    final String content;
    final PostMomentActivity activity;

    PostMomentUploadCallback(PostMomentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onError() {
        this.activity.hideLoading();
        ToastUtils.showShort("图片上传失败，请重新尝试", new Object[0]);
    }

    @Override
    public void onSuccess(List<String> urls) {
        Map<String, String> map = new HashMap<>();
        // Login is required. A missing login bean throws before the request is built.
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
        map.put("content", this.content);
        // Joined with ";": two URLs "x" and "y" become "x;y".
        String imgs = TextUtils.join(";", urls);
        map.put("imgs", imgs);
        ApiProvider.INSTANCE.createAppApi().sendComment(map).enqueue(new PostMomentSubmitCallback(this));
    }
}
