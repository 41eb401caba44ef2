// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout: the chat
// screen, built in code: a TitleBarLayout above a RelativeLayout holding the notice bar (top), the
// InputLayout (bottom) and the MessageLayout between them. setChatInfo shows that chat's messages
// (kept by ConversationManagerKit); sendMessage sends through getChatManager().
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatLayout extends LinearLayout {
    protected MessageListAdapter mAdapter;

    private final ChatManagerKit chatManager = new ChatManagerKit(this);
    private TitleBarLayout titleBar;
    private LinearLayout noticeLayout;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        super(context);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout body = new RelativeLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        noticeLayout = new LinearLayout(context);
        noticeLayout.setId(View.generateViewId());
        noticeLayout.setVisibility(GONE);
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        noticeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        body.addView(noticeLayout, noticeParams);

        inputLayout = new InputLayout(context);
        inputLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        body.addView(inputLayout, inputParams);

        messageLayout = new MessageLayout(context);
        messageLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        messageParams.addRule(RelativeLayout.BELOW, noticeLayout.getId());
        messageParams.addRule(RelativeLayout.ABOVE, inputLayout.getId());
        body.addView(messageLayout, messageParams);
    }

    /** Back closes the screen, the input bar sends, and the list gets a plain adapter. */
    public void initDefault() {
        titleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        mAdapter = new MessageListAdapter();
        messageLayout.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        messageLayout.setAdapter(mAdapter);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Opens the chat: its title, its messages, read; the peer's profile gets the chat's name. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        // Writing the chat name into the peer's profile when the profile has no nickname is this
        // stub's own step; TUIKit's setChatInfo leaves profiles alone.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().profileOf(chatInfo.getId());
        if (TextUtils.isEmpty(profile.getNickName()) && !TextUtils.isEmpty(chatInfo.getChatName())) {
            profile.setNickName(chatInfo.getChatName());
        }
        chatManager.setCurrentChatInfo(chatInfo);
        // Messages come from the list ConversationManagerKit keeps; TUIKit instead loads the
        // chat's history through the IM SDK.
        mAdapter.setDataSource(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
        scrollToEnd();
    }

    /**
     * Nothing goes to a server in this stub. ChatManagerKit appends the message, then on the main
     * thread marks it sent, or failed when no user is logged in. TUIKit sends it through the IM
     * SDK.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        chatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                BackgroundTasks.getInstance().runOnUiThread(() -> scrollToEnd());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    public void scrollToEnd() {
        messageLayout.scrollToPosition(messageLayout.getAdapter().getItemCount() - 1);
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public LinearLayout getNoticeLayout() {
        return noticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chatInfo != null) {
            chatManager.setCurrentChatInfo(chatInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        chatManager.destroyChat();
    }
}
