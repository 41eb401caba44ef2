/*
 * Continues a user report once its images have uploaded. The report form is built from the stored
 * login, the reported user id taken from the intent, the typed content and the joined image URLs,
 * and is then submitted with ReportSubmitCallback. An upload error only hides loading and shows a
 * retry toast.
 */
package com.android.dos.activity;

import android.text.TextUtils;

import com.android.dos.api.ApiProvider;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.oss.upload.UploadCallback;

public final class ReportImageUploadListener implements UploadCallback {
    final ReportActivity activity;
    final String content;

    ReportImageUploadListener(ReportActivity activity, String content) {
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
        Map<String, String> postData = new HashMap<>();
        LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        postData.put("uid", String.valueOf(loginBean.getUid()));
        LoginBean currentLogin = UserManager.INSTANCE.getLoginBean().getValue();
        String token = currentLogin.getToken();
        postData.put("token", token);
        // A missing uid extra becomes "0" for to_uid.
        postData.put("to_uid", String.valueOf(this.activity.getIntent().getIntExtra("uid", 0)));
        postData.put("content", this.content);
        // URLs are joined with semicolons, so [a, b] becomes "a;b" and an empty list gives an
        // empty string.
        String imgs = TextUtils.join(";", urls);
        postData.put("imgs", imgs);
        ApiProvider.INSTANCE.createAppApi().report(postData).enqueue(new ReportSubmitCallback(this));
    }
}
