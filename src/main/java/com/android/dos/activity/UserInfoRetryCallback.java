/*
 * Handles a UserInfoActivity request reply whose failures can be retried. A failure hides loading
 * and gives the activity's error handler a UserInfoRetryAction, which calls requestWechatExchange
 * again when invoked.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 请求失败时可重试的回调
 *
 */
public final class UserInfoRetryCallback extends RetrofitCallback<BaseResult<String>> {


    final UserInfoActivity activity;

    UserInfoRetryCallback(UserInfoActivity userInfoActivity) {

        activity = userInfoActivity;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // Only error code 0 hides loading and passes the description to ToastUtils.showShort.
        if (0 == response.getError()) {
            // A non-zero code skips this branch and leaves the loading indicator shown.
            activity.hideLoading();

            ToastUtils.showShort(response.getDesc(), new Object[0]);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        activity.hideLoading();
        activity.handleError(t, new UserInfoRetryAction(this));
    }
}
