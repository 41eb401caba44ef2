/*
 * Message list adapter whose holders come from a local factory. onCreateViewHolder passes the view
 * type and the stored context to MessageViewHolderFactory, which inflates a layout per type. The
 * factory then attaches this adapter to the holder. The header type returns early and never gets
 * the adapter.
 */
package com.android.dos.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageAdapter extends MessageListAdapter {

    // 存储Context对象
    private final Context context;
    public CustomMessageAdapter(Context context) {
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context given at construction goes to each text, media and voice holder the factory
        // builds.
        return MessageViewHolderFactory.createViewHolder(parent, this, viewType, context);
    }

    /**
     * 聊天界面 ViewHolder 工厂
     */
    public static class MessageViewHolderFactory {
        public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, RecyclerView.Adapter adapter, int viewType, Context  context ) {
            View view;
            MessageBaseHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
            //消息界面
            if (viewType == MessageInfo.MSG_TYPE_HEADER_VIEW){
                view = inflater.inflate(R.layout.message_adapter_content_header, parent, false);
                return new MessageHeaderHolder(view);
            }
            // Types of 256 and up get a tips holder on the empty item layout; the switch below
            // keeps it through its default branch, where holder is already set.
            if (viewType >= 256) {
                view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new MessageTipsHolder(view);
            }
            // The remaining types share one content layout, and each holder fills its variable
            // part, such as the text layout that TextMessageHolder supplies.
            view = inflater.inflate(R.layout.custom_message_adapter_item_content, parent, false);
            // Image, video and 112 share one holder, text and audio get their own; other types below
            // 256 (file, location, custom) show their text as a text message.
            switch (viewType) {
                case MessageInfo.MSG_TYPE_TEXT:
                    holder = new TextMessageHolder(view,context);
                    break;
                case MessageInfo.MSG_TYPE_IMAGE:
                case MessageInfo.MSG_TYPE_VIDEO:
                case 112:
                    holder = new MediaMessageHolder(view,context);
                    break;
                case MessageInfo.MSG_TYPE_AUDIO:
                    holder = new VoiceMessageHolder(view,context);
                    break;
                default:
                    if (holder == null) {
                        holder = new TextMessageHolder(view, context);
                    }
                    break;
            }
            if (holder != null) {
                holder.setAdapter(adapter);
            }
            return holder;
        }
    }

}
