/*
 * Applies one fixed look to a chat screen. Read receipts are switched on in the UIKit's static
 * shared config rather than on this layout. The title bar, the message list and the input bar of
 * the given ChatLayout are then styled in turn.
 */
package com.android.dos.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

public class ChatStyle {
    /**
     * Each getter's result is used without a null check, so chatLayout must already hold its title
     * bar, message layout and input layout.
     */
    public static void applyStyle(Context context, ChatLayout chatLayout) {
        // 开启消息已读回执
        TUIKit.getConfigs().getGeneralConfig().setShowRead(true);

        TitleBarLayout titleBarLayout = chatLayout.getTitleBar();
        titleBarLayout.setBackgroundColor(Color.BLACK);
        titleBarLayout.getMiddleTitle().setTextColor(Color.WHITE);
        titleBarLayout.setLeftIcon(R.mipmap.ic_user_info_back);

        MessageLayoutUI baseMessageLayout = chatLayout.getMessageLayout();
        baseMessageLayout.setAvatar(R.mipmap.ic_avatar_default);
        baseMessageLayout.setAvatarRadius(50);
        baseMessageLayout.setAvatarSize(new int[] {40, 40});
        baseMessageLayout.setRightNameVisibility(View.GONE);
        baseMessageLayout.setLeftNameVisibility(View.GONE);
        baseMessageLayout.setChatContextFontSize(14);
        baseMessageLayout.setRightChatContentFontColor(Color.WHITE);
        baseMessageLayout.setLeftChatContentFontColor(Color.WHITE);
        // The null bubble is replaced by the transparent drawable set three lines below, so time
        // stamps end up with no visible bubble.
        baseMessageLayout.setChatTimeBubble(null);
        baseMessageLayout.setChatTimeFontSize(12);
        // Time stamps and tip messages use the same 12-size grey text on a transparent background.
        baseMessageLayout.setChatTimeFontColor(Color.parseColor("#999999"));
        baseMessageLayout.setChatTimeBubble(new ColorDrawable(Color.TRANSPARENT));
        baseMessageLayout.setTipsMessageBubble(new ColorDrawable(Color.TRANSPARENT));
        baseMessageLayout.setTipsMessageFontSize(12);
        baseMessageLayout.setTipsMessageFontColor(Color.parseColor("#999999"));

        InputLayout inputLayout = chatLayout.getInputLayout();
        // Only video recording and file sending are turned off; every other input action keeps its
        // default.
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);
    }
}
