/*
 * Receives the outcome of a feedback image upload. On failure it hides the activity's loading
 * indicator and shows a short toast. On success it builds the feedback request from the logged-in
 * user's uid and token, the stored text and the uploaded image URLs, then enqueues it and hands
 * the reply to FeedbackResponseCallback.
 */
package com.android.dos.activity;

import android.text.TextUtils;

import app.oss.upload.UploadCallback;
import com.android.dos.api.ApiProvider;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackSubmitCallback implements UploadCallback {
    /**
     * Activity that started the upload; its loading indicator is hidden here when the upload
     * fails.
     */
    final FeedbackActivity activity;
    final String content;

    FeedbackSubmitCallback(FeedbackActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onError() {
        this.activity.hideLoading();
        com.blankj.utilcode.util.ToastUtils.showShort("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5", new Object[0]);
    }

    @Override
    public void onSuccess(List<String> urls) {
        Map<String, String> params = new HashMap<>();
        LoginBean loginBean = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();
        params.put("uid", String.valueOf(loginBean.getUid()));
        loginBean = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();
        String token = loginBean.getToken();
        params.put("token", token);
        params.put("content", this.content);
        // uploaded image urls are sent as one ';'-separated value
        String imgs = TextUtils.join(";", urls);
        params.put("imgs", imgs);
        // The whole params map is passed to the API call, and FeedbackResponseCallback receives
        // this callback instance.
        ApiProvider.INSTANCE.createAppApi().feedBack(params).enqueue(new FeedbackResponseCallback(this));
    }
}
