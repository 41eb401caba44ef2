/*
 * Opens the block/report menu of ChatActivity. On a click it hides the soft keyboard and derives
 * the partner's user id from the conversation id. It builds a ShieldReportDialog on first use,
 * stores it on the activity, and then shows the stored dialog.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.menu.ShieldReportDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.marry.gdhl.zh.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import razerdp.basepopup.BasePopupWindow;

final class ChatMenuClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatMenuClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {

        KeyboardUtils.hideSoftInput(activity);
        String id = activity.getChatInfo().getId();
        // 去掉会话 id 的 lm_ 前缀得到用户 id
        int userId = Integer.parseInt(StringsKt.replace(id, "lm_", "", false));
        // The dialog is built only once, so its two buttons keep the user id from the first click,
        // and later clicks reuse that dialog.
        if (activity.getMenuDialog() == null) {
            ShieldReportDialog shieldReportDialog = new ShieldReportDialog(activity);
            shieldReportDialog.setButton(R.id.bt_add_black, "拉黑", new ChatBlackClickListener(this, userId));
            shieldReportDialog.setButton(R.id.bt_report, "举报", new ChatReportClickListener(this, userId));
            activity.setMenuDialog(shieldReportDialog);
        }
        BasePopupWindow menuDialog = activity.getMenuDialog();
        if (menuDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        menuDialog.showPopupWindow();
    }
}
