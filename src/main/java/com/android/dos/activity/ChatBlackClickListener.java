/*
 * Click handler for the block button of the chat menu. It blocks the user id it was built with
 * through ChatActivity, then dismisses the menu dialog stored on that activity, and throws if none
 * is stored.
 */
package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class ChatBlackClickListener implements View.OnClickListener {
    final ChatMenuClickListener holder;
    final int userId;

    ChatBlackClickListener(ChatMenuClickListener holder, int userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        // userId is parsed from the conversation id.
        holder.activity.blockUser(userId);
        BasePopupWindow menuDialog = holder.activity.getMenuDialog();
        if (menuDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        menuDialog.dismiss();
    }
}
