// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil: makes
// the MessageInfo of a typed text, and of a TIMMessage (type and preview text from its first
// element).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        timMessage.addElement(elem);
        timMessage.setSender(TIMManager.getInstance().getLoginUser());
        MessageInfo info = TIMMessage2MessageInfo(timMessage);
        info.setSelf(true);
        info.setStatus(MessageInfo.MSG_STATUS_NORMAL);
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(timMessage);
        info.setFromUser(timMessage.getSender());
        info.setSelf(timMessage.isSelf());
        info.setMsgTime(timMessage.timestamp());
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMImageElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setExtra("[图片]");
        } else if (elem instanceof TIMSoundElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
            info.setExtra("[语音]");
        } else if (elem instanceof TIMVideoElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
            info.setExtra("[视频]");
        }
        return info;
    }
}
