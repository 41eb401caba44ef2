/*
 * Click handler for the moment detail action menu. For the owner, it deletes the moment and then
 * closes the detail screen through FinishDetailAction. For anyone else, it opens the report screen
 * for the comment bean's uid. In both cases the menu is dismissed afterwards.
 */
package com.android.dos.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

final class MomentMenuClickListener implements View.OnClickListener {
    final boolean isOwner;
    final MomentDetailActivity activity;

    MomentMenuClickListener(MomentDetailActivity activity, boolean isOwner) {
        this.activity = activity;
        this.isOwner = isOwner;
    }

    @Override
    public final void onClick(View view) {
        if (isOwner) {
            // The deletion call receives the finish action, which closes the activity this
            // listener holds.
            activity.deleteMoment(activity.getMomentId(), new FinishDetailAction(this));
        } else {
            ReportActivity.ReportLauncher reportLauncher = ReportActivity.launcher;
            reportLauncher.start(activity, activity.getCommentBean().getUid());
        }

        BasePopupWindow actionMenu = activity.getActionMenu();
        // The menu must exist when it is clicked. A null menu throws only after the delete or
        // report has already started.
        if (actionMenu == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        actionMenu.dismiss();
    }
}
