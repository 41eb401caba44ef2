/*
 * Finishes the download of a voice message's audio. On success the callback stores the saved path
 * on the message. On failure it only logs the code and text, leaving the data path as it was.
 */
package com.android.dos.chat;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

class SoundDownloadCallback implements TIMCallBack {

    final VoiceMessageHolder holder;
    final MessageInfo info;
    final String path;


    SoundDownloadCallback(VoiceMessageHolder holder, MessageInfo info, String path) {
        this.holder = holder;
        this.info = info;
        this.path = path;
    }

    @Override
    public void onError(int code, String msg) {
        TUIKitLog.e("getSoundToFile failed code = ", code + ", info = " + msg);
    }

    @Override
    public void onSuccess() {
        // Once this path is non-empty, VoiceClickListener stops showing the not-downloaded toast
        // and plays the file.
        info.setDataPath(path);
    }

}
