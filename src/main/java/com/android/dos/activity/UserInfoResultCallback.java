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

    UserInfoResultCallback(UserInfoActivity userInfoActivity, Function0 function0) {
        activity = userInfoActivity;
        callback = function0;
    }

    @Override
    public void onResponse(BaseResult<String> baseResult) {


        // On error code 0 the description goes to ToastUtils.showShort, then the optional callback runs; other
        // codes do nothing.
        if (0 == baseResult.getError()) {
            activity.hideLoading();

            ToastUtils.showShort(baseResult.getDesc(), new Object[0]);
            if (null != callback) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Loading is hidden before the error reaches the shared handler, which gets no retry
        // action.
        super.onFailure(th);
        activity.hideLoading();
        BaseActivity.handleError$default(activity, th, null, 2, null);
    }
}
