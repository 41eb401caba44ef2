/*
 * IM UI kit callback that ignores both outcomes: errors and successes are dropped with no effect.
 */
package com.android.dos.activity;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 不处理结果的 IM 回调
 *
 */
public final class ChatUiKitCallback implements IUIKitCallBack {


    ChatUiKitCallback() {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }

    @Override
    public void onSuccess(Object data) {
    }
}
