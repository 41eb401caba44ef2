/*
 * Handles the answer to ChatActivity's block-user request: on success it hides the loading
 * indicator, toasts the server's message and closes the chat; on failure it hides the loading
 * indicator and passes the error to the activity's error handling.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.ext.ErrorHandler;
import com.blankj.utilcode.util.ToastUtils;

public final class ChatBlockUserCallback extends RetrofitCallback<BaseResult<String>> {
    final ChatActivity activity;

    ChatBlockUserCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            this.activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The base method logs the failure before the screen is updated.
        super.onFailure(t);
        this.activity.hideLoading();
        // A null callback means nothing runs after the activity's own error handling.
        ErrorHandler.handleError(this.activity, t, null);
    }
}
