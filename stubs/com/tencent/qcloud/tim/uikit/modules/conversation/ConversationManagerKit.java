// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.
// With no IM server, it is also where this process keeps its chats, in memory: the conversations
// (in the ConversationProvider the list shows, pinned first, then newest first) and each peer's
// messages. A message sent (ChatManagerKit.sendMessage) or received (receiveMessage) is appended
// to the peer's messages, becomes the conversation's last message, and counts as unread while no
// chat with that peer is open; opening the chat (ChatLayout.setChatInfo) marks it read.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider provider = new ConversationProvider();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final Set<String> topIds = new HashSet<>();
    private final List<ChatManagerKit> openChats = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers the provider of all conversations, on the main thread. */
    public void loadConversation(IUIKitCallBack callBack) {
        BackgroundTasks.getInstance().runOnUiThread(() -> callBack.onSuccess(provider));
    }

    public void setConversationTop(String id, boolean isTop) {
        if (isTop) {
            topIds.add(id);
        } else {
            topIds.remove(id);
        }
        ConversationInfo info = find(id);
        if (info != null) {
            info.setTop(isTop);
        }
        sortAndNotify();
    }

    /** Removes the conversation at the index of the list, with its messages. */
    public void deleteConversation(int index, ConversationInfo conversation) {
        provider.getDataSource().remove(index);
        messages.remove(conversation.getId());
        provider.notifyChanged();
    }

    /** A message that arrived for the logged-in user; its sender is the conversation. */
    public void receiveMessage(TIMMessage timMessage) {
        addMessage(timMessage.getSender(), MessageInfoUtil.TIMMessage2MessageInfo(timMessage));
    }

    /** The messages with a peer, oldest first: the list the chat shows. */
    public List<MessageInfo> getMessages(String peer) {
        List<MessageInfo> list = messages.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(peer, list);
        }
        return list;
    }

    public void addMessage(String peer, MessageInfo message) {
        getMessages(peer).add(message);
        ConversationInfo info = find(peer);
        if (info == null) {
            info = new ConversationInfo();
            info.setType(ConversationInfo.TYPE_COMMON);
            info.setId(peer);
            info.setTop(topIds.contains(peer));
            info.setTitle(peer);
            provider.getDataSource().add(info);
        }
        TIMUserProfile profile = TIMFriendshipManager.getInstance().profileOf(peer);
        if (!TextUtils.isEmpty(profile.getNickName())) {
            info.setTitle(profile.getNickName());
        }
        info.getIconUrlList().clear();
        info.getIconUrlList().add(profile.getFaceUrl());
        info.setLastMessage(message);
        if (!message.isSelf() && !isOpen(peer)) {
            info.setUnRead(info.getUnRead() + 1);
        }
        sortAndNotify();
        for (ChatManagerKit chat : new ArrayList<>(openChats)) {
            if (peer.equals(chat.getCurrentChatInfo().getId())) {
                chat.onMessagesChanged(true);
            }
        }
    }

    /** Removes one message; the conversation's last message becomes the one before it. */
    public void deleteMessage(MessageInfo message) {
        for (Map.Entry<String, List<MessageInfo>> entry : messages.entrySet()) {
            List<MessageInfo> list = entry.getValue();
            if (list.remove(message)) {
                ConversationInfo info = find(entry.getKey());
                if (info != null && info.getLastMessage() == message) {
                    info.setLastMessage(list.isEmpty() ? null : list.get(list.size() - 1));
                    provider.notifyChanged();
                }
                notifyMessagesChanged(entry.getKey());
                return;
            }
        }
    }

    /** Tells the open chats with the peer that a message of theirs changed. */
    public void notifyMessagesChanged(String peer) {
        for (ChatManagerKit chat : openChats) {
            if (peer.equals(chat.getCurrentChatInfo().getId())) {
                chat.onMessagesChanged(false);
            }
        }
        provider.notifyChanged();
    }

    public void openChat(ChatManagerKit chat) {
        openChats.add(chat);
        ConversationInfo info = find(chat.getCurrentChatInfo().getId());
        if (info != null && info.getUnRead() != 0) {
            info.setUnRead(0);
            provider.notifyChanged();
        }
    }

    public void closeChat(ChatManagerKit chat) {
        openChats.remove(chat);
    }

    /** Forgets every conversation and message (another user logged in). */
    public void clear() {
        provider.getDataSource().clear();
        messages.clear();
        topIds.clear();
        provider.notifyChanged();
    }

    private boolean isOpen(String peer) {
        for (ChatManagerKit chat : openChats) {
            if (peer.equals(chat.getCurrentChatInfo().getId())) {
                return true;
            }
        }
        return false;
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo info : provider.getDataSource()) {
            if (id.equals(info.getId())) {
                return info;
            }
        }
        return null;
    }

    private void sortAndNotify() {
        provider.getDataSource().sort((a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(timeOf(b), timeOf(a));
        });
        provider.notifyChanged();
    }

    private static long timeOf(ConversationInfo info) {
        return info.getLastMessage() == null ? 0 : info.getLastMessage().getMsgTime();
    }
}
