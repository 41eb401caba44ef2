package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.functions.Function0;

public final class DeleteMomentCallback extends RetrofitCallback<BaseResult<String>> {
    final MomentDetailActivity activity;
    final Function0 callback;

    DeleteMomentCallback(MomentDetailActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Only error code 0 counts as success. Loading is then hidden, the description goes to ToastUtils.showShort and
     * the callback runs if it is non-null. Any other code does nothing here.
     */
    @Override
    public void onResponse(BaseResult<String> baseResult) {
        if (baseResult.getError() == 0) {
            this.activity.hideLoading();
            ToastUtils.showShort(baseResult.getDesc(), new Object[0]);
            Function0 action = this.callback;
            if (action != null) {
                action.invoke();
            }
        }
    }

    /**
     * The activity's error handling runs with default options before loading is hidden.
     */
    @Override
    public void onFailure(Throwable th) {
        super.onFailure(th);
        BaseActivity.handleError$default(this.activity, th, null, 2, null);
        this.activity.hideLoading();
    }
}
