// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo:
// one row of the conversation list (peer id, title, avatar URLs, last message, unread count, pinned).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    /** Type of an ordinary conversation row; 2 is a custom row. */
    public static final int TYPE_COMMON = 1;

    private int type;
    private String id;
    private boolean group;
    private boolean top;
    private String title;
    private int unRead;
    private MessageInfo lastMessage;
    private final List<Object> iconUrlList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }
}
