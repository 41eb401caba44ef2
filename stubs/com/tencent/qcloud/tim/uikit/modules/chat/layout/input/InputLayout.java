// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout:
// the chat's input bar, built in code: a text field and a send button. Send turns the typed text
// into a text MessageInfo, clears the field and hands the message to the MessageHandler. This
// stand-in has no voice, image, video or file actions, so the disable calls only record the choice.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText inputText;
    private final Button sendButton;
    private MessageHandler messageHandler;
    private boolean videoRecordDisabled;
    private boolean sendFileDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputText = new EditText(context);
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            MessageInfo info = MessageInfoUtil.buildTextMessage(text);
            inputText.setText("");
            if (messageHandler != null) {
                messageHandler.sendMessage(info);
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputText() {
        return inputText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }

    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
