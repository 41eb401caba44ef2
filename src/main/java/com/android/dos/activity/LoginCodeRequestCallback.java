/*
 * Handles the server reply to a login-code request. A zero error code disables the code button and
 * starts the activity's countdown, while a network failure hides loading and passes the error to
 * the activity's handler.
 */
package com.android.dos.activity;

import android.widget.TextView;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;

public final class LoginCodeRequestCallback extends RetrofitCallback<BaseResult<String>> {
    final LoginActivity activity;

    LoginCodeRequestCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // Nonzero error codes get no handling in this method.
        if (response.getError() == 0) {
            this.activity.hideLoading();
            TextView codeView = (TextView) this.activity.findCachedView(ViewIds.tv_code);
            codeView.setEnabled(false);
            this.activity.getCountDownTimer().start();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        this.activity.hideLoading();
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
