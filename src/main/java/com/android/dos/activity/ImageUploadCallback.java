/*
 * Handles the result of an image upload for the profile editor: on success the first returned URL
 * becomes the avatar and the profile is submitted, and on failure loading stops and a retry toast
 * is shown.
 */
package com.android.dos.activity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public final class ImageUploadCallback implements app.oss.upload.UploadCallback {
    final EditMyAllInfoActivity activity;

    ImageUploadCallback(EditMyAllInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> urls) {
        // Only the first URL is used, so the list must hold at least one entry.
        activity.setAvatarUrl(urls.get(0));
        activity.submitProfile();
    }

    // Upload failed
    @Override
    public void onError() {
        activity.hideLoading();
        ToastUtils.showShort("图片上传失败，请重新尝试");
    }
}
