/*
 * Handles a UserInfoActivity request reply. Success shows a toast with the server's description
 * and runs an optional follow-up. Failure hides loading and hands the throwable to the activity's
 * default error handling, with no retry action.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import kotlin.jvm.functions.Function0;

/**
 * 请求结果回调，成功时提示并执行回调
 *
 */
public final class UserInfoResultCallback extends RetrofitCallback<BaseResult<String>> {

    final UserInfoActivity activity;
    final Function0 callback;

    UserInfoResultCallback(UserInfoActivity userInfoActivity, Function0 callback) {
        activity = userInfoActivity;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseResult<String> response) {


        // On error code 0 the description goes to ToastUtils.showShort, then the optional callback runs; other
        // codes do nothing.
        if (0 == response.getError()) {
            // hideLoading runs only in this branch, so a non-zero code leaves the loading
            // indicator shown.
            activity.hideLoading();

            ToastUtils.showShort(response.getDesc(), new Object[0]);
            if (null != callback) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        activity.hideLoading();
        BaseActivity.handleError$default(activity, t, null, 2, null);
    }
}
