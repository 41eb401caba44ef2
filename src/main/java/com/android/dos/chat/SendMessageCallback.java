/*
 * Result handler for messages sent from CustomChatLayout: errors become toasts, and success
 * scrolls that layout to the end on the UI thread.
 */
package com.android.dos.chat;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class SendMessageCallback implements IUIKitCallBack {
    final CustomChatLayout layout;

    SendMessageCallback(CustomChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // Error code 80001 gets a short fixed toast instead of errMsg; every other error shows
        // errMsg as a long toast.
        if (errCode == 80001) {
            ToastUtils.showShort("违规信息");
            return ;
        }
        //发送失败
        ToastUtil.toastLongMessage(errMsg);

    }

    @Override
    public void onSuccess(Object data) {
        BackgroundTasks.getInstance().runOnUiThread(new ScrollToEndTask(this));
    }
}
