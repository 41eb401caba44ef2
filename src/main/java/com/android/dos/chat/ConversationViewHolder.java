/*
 * Binds one conversation-list row. On each bind, a revoked last message is first turned into a
 * notice. The title, preview, time and unread badge are then filled, and any text sizes the
 * adapter sets are applied. Last come the avatar and swipe-to-delete: the "admin" conversation
 * becomes a fixed system row that cannot be swiped. Other one-to-one rows load an avatar with
 * Glide and delete through the swipe button.
 */
package com.android.dos.chat;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dos.util.PlaceholderImages;
import com.marry.gdhl.zh.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.Date;

public class ConversationViewHolder extends ConversationBaseHolder {
    protected LinearLayout itemLeft;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView lastMsgView;
    protected TextView timeView;
    protected TextView unreadView;

    /**
     * Field initializers run right after super(itemView) returns, so these lookups use rootView as
     * the base constructor left it.
     */
    protected Button deleteButton = rootView.findViewById(R.id.btnDelete);
    protected SwipeMenuLayout swipeMenu = rootView.findViewById(R.id.swipeMenuLayout);

    public ConversationViewHolder(View itemView) {
        super(itemView);
        itemLeft = rootView.findViewById(R.id.item_left);
        iconView = rootView.findViewById(R.id.conversation_icon);
        titleView = rootView.findViewById(R.id.conversation_title);
        lastMsgView = rootView.findViewById(R.id.conversation_last_msg);
        timeView = rootView.findViewById(R.id.conversation_time);
        unreadView = rootView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        MessageInfo lastMessage = conversation.getLastMessage();
        if (lastMessage != null){
            // The message object itself gets its extra text overwritten with a notice, which the
            // preview below then renders.
            if (lastMessage.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
                if (lastMessage.isSelf()) {
                    lastMessage.setExtra("您撤回了一条消息");
                } else {
                    if (lastMessage.isGroup()) {
                        // The sender shows by group name card, or by getFromUser when the card is
                        // empty; the name goes through covert2HTMLString because the preview is
                        // parsed with Html.fromHtml.
                        String name = TextUtils.isEmpty(lastMessage.getGroupNameCard()) ? lastMessage.getFromUser() : lastMessage.getGroupNameCard();
                        lastMessage.setExtra(TUIKitConstants.covert2HTMLString(name) + "撤回了一条消息");
                    } else {
                        lastMessage.setExtra("对方撤回了一条消息");
                    }

                }
            }
        }

        titleView.setText(conversation.getTitle());
        // Holders are reused, so preview and time are cleared first; otherwise a row with no last
        // message would show the previous row's text.
        lastMsgView.setText("");
        timeView.setText("");

        if (lastMessage != null) {
            if ( lastMessage.getExtra() != null) {
                lastMsgView.setText(Html.fromHtml(lastMessage.getExtra().toString()));
                lastMsgView.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            // The time is multiplied by 1000 into milliseconds for Date, so 60 becomes 60000.
            timeView.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000)));
        }

        if (conversation.getUnRead() > 0) {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(conversation.getUnRead() + "");
        } else {
            unreadView.setVisibility(View.GONE);
        }

        // A size of 0 means the adapter sets none, and the layout's own size stays.
        if (mAdapter.getItemDateTextSize() != 0) {
            timeView.setTextSize(mAdapter.getItemDateTextSize());
        }
        if (mAdapter.getItemBottomTextSize() != 0) {
            lastMsgView.setTextSize(mAdapter.getItemBottomTextSize());
        }

        if (mAdapter.getItemTopTextSize() != 0) {
            titleView.setTextSize(mAdapter.getItemTopTextSize());
        }

        if (!conversation.isGroup()) {
            iconView.setImageResource(R.mipmap.ic_avatar_default);
            // For "admin", a missing last message or a time of 0 leaves the time empty and a
            // no-messages placeholder in the preview.
            if (conversation.getId().equals("admin")){
                iconView.setImageResource(R.mipmap.ic_message_system);
                titleView.setText("系统消息");
                swipeMenu.setSwipeEnable(false);
                if(lastMessage == null || lastMessage.getMsgTime() == 0){
                    timeView.setText("");
                    lastMsgView.setText("暂无消息");
                }
            }else {
                lastMsgView.setVisibility(View.VISIBLE);

                // Only the first icon URL is used, so the list needs at least one entry; the image
                // is circle-cropped, with placeholders while loading and on error.
                com.bumptech.glide.RequestBuilder load = com.bumptech.glide.Glide.with(TUIKit.getAppContext())
                        .load(String.valueOf(conversation.getIconUrlList().get(0)))
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .placeholder(PlaceholderImages.getDefaultAvatarThumb())
                        .error(PlaceholderImages.getDefaultAvatar());

                // A second circle-cropped request for the bundled default avatar is passed as the
                // error request.
                load.error(com.bumptech.glide.Glide.with(TUIKit.getAppContext())
                        .load(R.mipmap.ic_avatar_default)
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())));
                load.into(iconView);
                swipeMenu.setSwipeEnable(true);
                // The listener is set again on every bind, so it deletes the conversation and
                // position of the latest bind, closing the swipe menu first.
                deleteButton.setOnClickListener(view -> {
                    swipeMenu.quickClose();
                    ConversationManagerKit.getInstance().deleteConversation(position, conversation);
                });

            }
        }
    }

}
