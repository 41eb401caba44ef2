package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 请求失败时可重试的回调
 *
 */
public final class ChatRetryCallback extends RetrofitCallback<BaseResult<String>> {

    final ChatActivity activity;
    final int targetUid;

    /**
     * targetUid is kept so the retry action can repeat the request for the same user.
     */
    ChatRetryCallback(ChatActivity activity, int targetUid) {
        this.activity = activity;
        this.targetUid = targetUid;
    }

    @Override
    public void onResponse(BaseResult<String> baseResult) {
        if (0 == baseResult.getError()) {
            activity.hideLoading();

            ToastUtils.showShort(baseResult.getDesc(), new Object[0]);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        super.onFailure(th);
        activity.hideLoading();
        // A ChatRetryAction is passed so a retry re-sends the request for the same targetUid.
        activity.handleError(th, new ChatRetryAction(this));
    }
}
