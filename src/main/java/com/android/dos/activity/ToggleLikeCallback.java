/*
 * Handles the reply to a like toggle on the moment detail screen. When the error code is 0 it
 * stops loading, shows the server's message and runs the optional onSuccess action, such as a
 * ZanToggleAction.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleLikeCallback extends RetrofitCallback<BaseResult<String>> {
    final MomentDetailActivity activity;
    final Function0<Unit> onSuccess;

    ToggleLikeCallback(MomentDetailActivity activity, Function0<Unit> onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            activity.hideLoading();
            ToastUtils.showShort(response.getDesc());
            // A null action is allowed, and then only the toast is shown.
            if (onSuccess != null) {
                onSuccess.invoke();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure the error is handled first and loading is hidden after it.
        super.onFailure(t);
        activity.handleError(t);
        activity.hideLoading();
    }
}
