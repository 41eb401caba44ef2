/*
 * Base holder for chat message rows. It arranges the parts that every message type shares:
 * avatars, sender name, sending progress, failure icon, read receipt and bubble placement.
 * layoutViews first runs MessageEmptyHolder's layout, then adjusts these views from the inherited
 * display properties and the message's sender, status and group flag. It attaches listeners that
 * forward to onItemClickListener and finally calls the abstract layoutVariableViews, where a
 * subclass fills in the bubble content.
 */
package com.android.dos.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public  abstract class MessageContentHolder extends MessageEmptyHolder {
    public ImageView leftUserIcon;
    public ImageView rightUserIcon;
    public TextView nameText;
    public ImageView statusIcon;
    public ProgressBar sendingProgress;
    public TextView readText;
    public TextView audioUnreadText;
    public LinearLayout contentLayout;
    private final Context context;

    public MessageContentHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Sets the inherited rootView before the lookups below, which all search it.
        rootView = itemView;
        // layoutViews uses every one of these views without a null check, so the row layout must
        // contain each id.
        leftUserIcon = rootView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = rootView.findViewById(R.id.right_user_icon_view);
        nameText = rootView.findViewById(R.id.user_name_tv);
        contentLayout = rootView.findViewById(R.id.msg_content_ll);
        statusIcon = rootView.findViewById(R.id.message_status_iv);
        sendingProgress = rootView.findViewById(R.id.message_sending_pb);
        readText = rootView.findViewById(R.id.is_read_tv);
        audioUnreadText = rootView.findViewById(R.id.audio_unread);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        // Runs the base holder's layout before anything here changes the views.
        super.layoutViews(msg, position);

        // Only one avatar is shown: the right one for the user's own messages and the left one for
        // others'.
        if (msg.isSelf()) {
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.VISIBLE);
        } else {
            leftUserIcon.setVisibility(View.VISIBLE);
            rightUserIcon.setVisibility(View.GONE);
        }

        // The size applies only when exactly two values are given, read as width then height; for
        // example, {96, 96} makes both icons 96 by 96 pixels.
        if (properties.getAvatarSize() != null && properties.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams leftLayoutParams = leftUserIcon.getLayoutParams();
            leftLayoutParams.width = properties.getAvatarSize()[0];
            leftLayoutParams.height = properties.getAvatarSize()[1];
            leftUserIcon.setLayoutParams(leftLayoutParams);
            ViewGroup.LayoutParams rightLayoutParams = rightUserIcon.getLayoutParams();
            rightLayoutParams.width = properties.getAvatarSize()[0];
            rightLayoutParams.height = properties.getAvatarSize()[1];
            rightUserIcon.setLayoutParams(rightLayoutParams);
        }

        if (msg.isSelf()) {
            // A value of 0 is taken as the default, which hides the name on the user's own
            // messages; any other value is applied as given.
            if (properties.getRightNameVisibility() == 0) {
                nameText.setVisibility(View.GONE);
            } else {
                nameText.setVisibility(properties.getRightNameVisibility());
            }

            // This cast needs contentLayout to sit in a RelativeLayout. With the name hidden, the
            // top margin becomes 6 px here and 17 px for others' messages below.
            if(nameText.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.topMargin = 6;
                contentLayout.setLayoutParams(contentLayoutParams);
            }

        } else {
            // For others' messages, by default the name is shown only in group chats.
            if (properties.getLeftNameVisibility() == 0) {
                if (msg.isGroup()) {
                    nameText.setVisibility(View.VISIBLE);
                } else {
                    nameText.setVisibility(View.GONE);
                }
            } else {
                nameText.setVisibility(properties.getLeftNameVisibility());
            }
            if(nameText.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.topMargin = 17;
                contentLayout.setLayoutParams(contentLayoutParams);
            }
        }

        // A colour or size of 0 keeps the layout's own styling.
        if (properties.getNameFontColor() != 0) {
            nameText.setTextColor(properties.getNameFontColor());
        }
        if (properties.getNameFontSize() != 0) {
            nameText.setTextSize(properties.getNameFontSize());
        }
        // The name falls back to the sender ID when the profile lookup returns null or the
        // nickname is empty.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());
        if (profile == null) {
            nameText.setText(msg.getFromUser());
        } else {
            String showName = TextUtils.isEmpty(profile.getNickName()) ? msg.getFromUser() : profile.getNickName();
            nameText.setText(showName);
        }
        // Only others' avatars are loaded from their profile face URL; without one, the left icon
        // is left as it was.
        if (profile != null && !TextUtils.isEmpty(profile.getFaceUrl()) && !msg.isSelf()) {
            com.bumptech.glide.Glide.with(TUIKit.getAppContext())
                    .load(profile.getFaceUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                    .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(leftUserIcon);
        }
        // Runs for every message and loads the current user's header_url from UserManager, whose
        // value must be a non-null UserInfoBean for the cast and call to succeed.
        com.bumptech.glide.Glide.with(TUIKit.getAppContext())
                .load(((UserBean.UserInfoBean) UserManager.INSTANCE.getUserInfoBean().getValue()).getHeader_url())
                .apply(new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(rightUserIcon);
        // status 4: downloading
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SENDING || msg.getStatus() == 4) {
            // Any other status hides the bar, which also clears it on a recycled row.
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            sendingProgress.setVisibility(View.GONE);
        }

        if (msg.isSelf()) {
            // The bubble background is chosen by side, to match the avatar placement above.
            msgContentFrame.setBackgroundResource(R.mipmap.ic_qipao_right_new_m);
        } else {
            msgContentFrame.setBackgroundResource(R.mipmap.ic_qipao_left_new_m);
        }
        // Listeners are attached only if onItemClickListener is set at bind time; the two avatar
        // listeners call it without checking again.
        if (onItemClickListener != null) {
            msgContentFrame.setOnLongClickListener(new BubbleLongClickListener(this, position, msg));

            leftUserIcon.setOnClickListener(new LeftUserIconClickListener(this, position, msg));
            rightUserIcon.setOnClickListener(new RightUserIconClickListener(this, position, msg));
        }
        // A failed send shows the status icon, and tapping it raises the bubble's long-press
        // action through ResendClickListener.
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setOnClickListener(new ResendClickListener(this, position, msg));
        } else {
            statusIcon.setVisibility(View.GONE);
        }
        if (msg.isSelf()) {
            // The bubble is removed before it is added back, because adding a view that already
            // has a parent throws. It then goes last for own messages and first, at index 0, for
            // others'.
            contentLayout.removeView(msgContentFrame);
            contentLayout.addView(msgContentFrame);
        } else {
            contentLayout.removeView(msgContentFrame);
            contentLayout.addView(msgContentFrame, 0);
        }

        // When showRead is off, readText is not touched, so it keeps whatever visibility it had.
        if (TUIKitConfigs.getConfigs().getGeneralConfig().isShowRead()) {
            // The receipt appears only on own messages in one-to-one chats, and its text depends
            // on isPeerRead.
            if (msg.isSelf() && !msg.isGroup()) {
                readText.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) readText.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                readText.setLayoutParams(params);
                if (msg.isPeerRead()) {
                    readText.setText(R.string.has_read);
                } else {
                    // The text shown when the peer has not read the message.
                    readText.setText("已送达");
                }
            } else {
                readText.setVisibility(View.GONE);
            }
        }

        // Hidden here; a subclass can show it in layoutVariableViews because that runs afterwards.
        audioUnreadText.setVisibility(View.GONE);

        // Runs last, so subclasses see the shared views already set.
        layoutVariableViews(msg, position);
    }

    /**
     * Subclasses fill in type-specific content here; it is called at the end of every layoutViews.
     */
    public abstract void layoutVariableViews(final MessageInfo msg, final int position);
}
