/*
 * Handles the server reply to a feedback submission. When the error code is 0, it hides loading,
 * shows the reply's description as a toast and finishes the owner's activity. When the request
 * fails, it runs the base failure handling, hides loading and passes the throwable to the
 * activity's error handler.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.blankj.utilcode.util.ToastUtils;

public final class FeedbackResponseCallback extends RetrofitCallback<BaseResult<String>> {

    final FeedbackSubmitCallback owner;

    FeedbackResponseCallback(FeedbackSubmitCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            owner.activity.hideLoading();
            ToastUtils.showShort(response.getDesc());
            owner.activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);

        owner.activity.hideLoading();
        this.owner.activity.handleError(t);
    }
}
