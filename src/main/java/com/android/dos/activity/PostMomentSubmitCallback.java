/*
 * Handles the server reply to the post-moment request sent by PostMomentUploadCallback. It reaches
 * the activity through that parent.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

public final class PostMomentSubmitCallback extends RetrofitCallback<BaseResult<String>> {
    final PostMomentUploadCallback parent;

    PostMomentSubmitCallback(PostMomentUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // Only error code 0 is acted on: the loading indicator is hidden, the server's desc is
        // shown, and the screen closes.
        if (response.getError() == 0) {
            this.parent.activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            this.parent.activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        // On a network failure, loading is hidden and the error is passed to the activity's shared
        // handler.
        super.onFailure(t);
        this.parent.activity.hideLoading();
        // 2：第二个参数取默认值
        BaseActivity.handleError$default(this.parent.activity, t, null, 2, null);
    }
}
