// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder:
// a plain conversation row (icon, title, last message, time, unread count) found by the ids of
// ids_tuikit.xml in the app's layout, or in the row createView builds in code.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

public class ConversationCustomHolder extends ConversationBaseHolder {
    protected LinearLayout leftItemLayout;
    protected ImageView conversationIconView;
    protected TextView titleText;
    protected TextView messageText;
    protected TextView timelineText;
    protected TextView unreadText;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        leftItemLayout = rootView.findViewById(R.id.item_left);
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        messageText = rootView.findViewById(R.id.conversation_last_msg);
        timelineText = rootView.findViewById(R.id.conversation_time);
        unreadText = rootView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        MessageInfo lastMessage = conversation.getLastMessage();
        titleText.setText(conversation.getTitle());
        messageText.setText(lastMessage == null || lastMessage.getExtra() == null ? "" : lastMessage.getExtra().toString());
        timelineText.setText(lastMessage == null ? "" : DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000)));
        unreadText.setVisibility(conversation.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        unreadText.setText(String.valueOf(conversation.getUnRead()));
        if (mAdapter.getItemTopTextSize() != 0) {
            titleText.setTextSize(mAdapter.getItemTopTextSize());
        }
        if (mAdapter.getItemBottomTextSize() != 0) {
            messageText.setTextSize(mAdapter.getItemBottomTextSize());
        }
        if (mAdapter.getItemDateTextSize() != 0) {
            timelineText.setTextSize(mAdapter.getItemDateTextSize());
        }
    }

    /** A row with this holder's views, for an adapter that has no layout of its own. */
    public static View createView(Context context) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setId(R.id.item_left);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        icon.setId(R.id.conversation_icon);
        row.addView(icon, new LinearLayout.LayoutParams(4 * pad, 4 * pad));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        int[] ids = {R.id.conversation_title, R.id.conversation_last_msg, R.id.conversation_time, R.id.conversation_unread};
        for (int i = 0; i < ids.length; i++) {
            TextView text = new TextView(context);
            text.setId(ids[i]);
            (i < 2 ? texts : row).addView(text);
        }
        return row;
    }
}
