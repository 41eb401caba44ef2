/*
 * Passes an image upload result to CompleteInfoActivity. On failure it hides loading and shows a
 * retry toast. On success it stores the first returned URL as the avatar path, then calls
 * uploadProfile.
 */
package com.android.dos.activity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import app.oss.upload.UploadCallback;

// 图片上传回调
public final class CompleteInfoUploadListener implements UploadCallback {
    final CompleteInfoActivity activity;

    @Override
    public void onError() {
        this.activity.hideLoading();
        ToastUtils.showShort("图片上传失败，请重新尝试", new Object[0]);
    }

    CompleteInfoUploadListener(CompleteInfoActivity completeInfoActivity) {
        this.activity = completeInfoActivity;
    }

    @Override
    public void onSuccess(List<String> urls) {
        // Only index 0 is read, so the list must hold at least one URL, and any further URLs are
        // ignored.
        this.activity.setAvatarPath(urls.get(0));
        this.activity.uploadProfile();
    }
}
