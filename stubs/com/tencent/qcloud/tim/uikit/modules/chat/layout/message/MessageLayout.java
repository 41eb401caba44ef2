// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout:
// the message list (a RecyclerView) with its item listener and the long-press menu of a message
// (copy a text, delete).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends MessageLayoutUI {
    private OnItemClickListener mOnItemClickListener;

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MessageListAdapter adapter) {
        adapter.setMessageLayout(this);
        super.setAdapter(adapter);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The menu of the message at index (of the messages, the header not counted), on view. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        // This stub's menu has only copy, for text messages, and delete; TUIKit's menu also offers
        // to revoke one's own recent messages.
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add("复制").setOnMenuItemClickListener(item -> {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                return true;
            });
        }
        menu.getMenu().add("删除").setOnMenuItemClickListener(item -> {
            ConversationManagerKit.getInstance().deleteMessage(messageInfo);
            return true;
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
