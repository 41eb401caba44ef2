/*
 * Holder for text messages inside the shared message item. It supplies the text body layout and
 * finds its TextView. On bind it renders the message's extra text with emoji, then applies the
 * font size and the side's colour from the shared properties.
 */
package com.android.dos.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class TextMessageHolder extends MessageContentHolder {

    private TextView contentText;

    public TextMessageHolder(View itemView, Context context) {
        super(itemView,context);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        contentText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        contentText.setVisibility(View.VISIBLE);
        // getExtra() must be non-null, as toString() is called on it directly.
        FaceManager.handlerEmojiText(contentText, msg.getExtra().toString(), false);
        if (properties.getChatContextFontSize() != 0) {
            contentText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            // A colour of 0 counts as unset and keeps the layout's colour, so fully transparent
            // cannot be applied; ChatStyle's white is -1 and does apply.
            if (properties.getRightChatContentFontColor() == 0) {
                return;
            }
            contentText.setTextColor(properties.getRightChatContentFontColor());
        } else {
            if (properties.getLeftChatContentFontColor() == 0) {
                return;
            }
            contentText.setTextColor(properties.getLeftChatContentFontColor());
        }
    }
}
