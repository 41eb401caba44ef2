// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter:
// shows a chat's messages (the list ConversationManagerKit keeps) under a header row at position 0,
// so message i is at position i + 1. Its own rows are MessageTipsHolder rows built in code; the
// app's subclass makes its own holders.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageInfo> dataSource = new ArrayList<>();
    private MessageLayout mMessageLayout;

    public void setMessageLayout(MessageLayout messageLayout) {
        mMessageLayout = messageLayout;
    }

    /**
     * Keeps the given list itself, not a copy, so ConversationManagerKit's later changes show
     * after a notify; TUIKit's setDataSource takes a chat provider instead.
     */
    public void setDataSource(List<MessageInfo> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /** The message at an adapter position; null for the header. */
    public MessageInfo getItem(int position) {
        return position == 0 ? null : dataSource.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return dataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? MessageInfo.MSG_TYPE_HEADER_VIEW : getItem(position).getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == MessageInfo.MSG_TYPE_HEADER_VIEW) {
            return new MessageHeaderHolder(new View(context));
        }
        // Every type except the header gets this same tips row in this stub; TUIKit picks a holder
        // per message type.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView time = new TextView(context);
        time.setId(R.id.chat_time_tv);
        row.addView(time);
        FrameLayout content = new FrameLayout(context);
        content.setId(R.id.msg_content_fl);
        row.addView(content);
        MessageTipsHolder holder = new MessageTipsHolder(row);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageBaseHolder baseHolder = (MessageBaseHolder) holder;
        baseHolder.setOnItemClickListener(mMessageLayout.getOnItemClickListener());
        baseHolder.layoutViews(getItem(position), position);
    }
}
