package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.functions.Function0;

public final class UserMomentDeleteCallback extends RetrofitCallback<BaseResult<String>> {
    final UserMomentActivity activity;
    final Function0 callback;

    UserMomentDeleteCallback(UserMomentActivity userMomentActivity, Function0 callback) {
        this.activity = userMomentActivity;
        this.callback = callback;
    }

    /**
     * Only error code 0 counts as success. Loading is then hidden, the description goes to ToastUtils.showShort and
     * the callback runs if it is non-null. Any other code does nothing here.
     */
    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            this.activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            if (this.callback != null) {
                this.callback.invoke();
            }
        }
    }

    /**
     * The activity's error handling runs with default options before loading is hidden.
     */
    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
        this.activity.hideLoading();
    }
}
