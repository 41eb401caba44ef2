/*
 * Receives the result of uploading the identity images for a real-name check. On success it builds
 * a userVerify request from the login, the two text fields kept at construction and the first
 * three URLs. RealNameSubmitCallback handles the reply.
 */
package com.android.dos.activity;

import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.android.dos.api.ApiProvider;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RealNameUploadCallback implements app.oss.upload.UploadCallback {
    final RealNameActivity activity;
    final String content;
    final String subContent;

    RealNameUploadCallback(RealNameActivity activity, String content, String subContent) {
        this.activity = activity;
        this.content = content;
        this.subContent = subContent;
    }

    @Override
    public void onError() {
        this.activity.hideLoading();
        ToastUtils.showShort("图片上传失败，请重新尝试", new Object[0]);
    }

    @Override
    public void onSuccess(List<String> urls) {
        Map map = new HashMap<>();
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
        // type is sent as the string "1".
        map.put("type", String.valueOf(1));
        map.put("content", this.content);
        map.put("content2", this.subContent);
        // urls must hold at least three entries in upload order, mapped to img1, img2 and img3. A
        // shorter list throws IndexOutOfBoundsException before anything is sent.
        map.put("img1", urls.get(0));
        map.put("img2", urls.get(1));
        map.put("img3", urls.get(2));
        ApiProvider.INSTANCE.createAppApi().userVerify(map).enqueue(new RealNameSubmitCallback(this));
    }
}
