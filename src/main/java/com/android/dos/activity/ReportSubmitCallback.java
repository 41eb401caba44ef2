/*
 * Finishes the report flow after the server accepts the report, reaching the screen through the
 * owning upload listener's activity field.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

public final class ReportSubmitCallback extends RetrofitCallback<BaseResult<String>> {
    final ReportImageUploadListener owner;

    ReportSubmitCallback(ReportImageUploadListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // Only error code 0 shows the server's description and closes the screen; other codes get
        // no handling here.
        if (response.getError() == 0) {
            this.owner.activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            this.owner.activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        this.owner.activity.hideLoading();
        BaseActivity.handleError$default(this.owner.activity, t, null, 2, null);
    }
}
