// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder:
// a message row with a time line (chat_time_tv) and a content frame (msg_content_fl) found in the
// row's layout; the subclass's getVariableLayout is inflated into the frame, then initVariableViews
// runs. The time shows above the first message and after a gap of five minutes or more.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

public abstract class MessageEmptyHolder extends MessageBaseHolder {
    public TextView chatTimeText;
    public FrameLayout msgContentFrame;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        if (getVariableLayout() != 0) {
            View.inflate(itemView.getContext(), getVariableLayout(), msgContentFrame);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        if (properties.getChatTimeBubble() != null) {
            chatTimeText.setBackground(properties.getChatTimeBubble());
        }
        if (properties.getChatTimeFontColor() != 0) {
            chatTimeText.setTextColor(properties.getChatTimeFontColor());
        }
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeText.setTextSize(properties.getChatTimeFontSize());
        }
        MessageInfo previous = position > 1 ? mAdapter.getItem(position - 1) : null;
        if (previous == null || msg.getMsgTime() - previous.getMsgTime() >= 5 * 60) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000)));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
    }
}
