/*
 * Handles a ChatActivity request reply. Error code 0 invokes the optional callback with true, and
 * a failure goes to the activity's default error handling. Other codes do nothing, so this class
 * never passes false to the callback.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import kotlin.jvm.functions.Function1;

/**
 * 聊天请求结果回调
 *
 */
public final class ChatResultCallback extends RetrofitCallback<BaseResult<String>> {


    final ChatActivity activity;

    final Function1 callback;


    ChatResultCallback(ChatActivity activity, Function1 callback) {

        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseResult<String> baseResult) {
        if (0 == baseResult.getError()) {


            if (null != callback) {
                callback.invoke(true);
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        super.onFailure(th);
        BaseActivity.handleError$default(activity, th, null, 2, null);
    }
}
