/*
 * Handles the reply to a like action in the VIP area. On error code 0 it hides loading, toasts the
 * server's description and runs the optional success action. On failure it hides loading and
 * passes the throwable to the activity's error handler.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VipAreaLikeCallback extends RetrofitCallback<BaseResult<String>> {
    final VipAreaActivity activity;
    final Function0 onSuccess;

    VipAreaLikeCallback(VipAreaActivity activity, Function0 onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Any non-zero error code leaves loading visible, shows nothing and skips the success
        // action.
        if (response.getError() == 0) {
            activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            // The success action may be null, in which case only the toast is shown.
            if (onSuccess != null) {
                onSuccess.invoke();
            }
        }

    }

    @Override
    public void onFailure(Throwable t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        super.onFailure(t);
        activity.hideLoading();
        // Default-argument variant: the mask selects the arguments that take their defaults.
        BaseActivity.handleError$default(activity, t, null, 2, null);
    }
}
