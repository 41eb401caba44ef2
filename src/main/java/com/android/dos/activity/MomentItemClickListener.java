/*
 * Handles a tap in a moment's action menu. The owner of the moment deletes it, and
 * RemoveItemAction receives this listener, which carries the adapter and the position. Anyone else
 * opens the report screen for the moment's author. The menu dialog is dismissed in both cases.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.UserMomentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class MomentItemClickListener implements View.OnClickListener {
    final UserMomentChildClickListener owner;
    final boolean isOwner;
    final UserMomentBean.DataBean bean;
    /**
     * The adapter and the position are not used here, but they travel with this object into
     * RemoveItemAction.
     */
    final BaseQuickAdapter adapter;
    final int position;

    MomentItemClickListener(UserMomentChildClickListener owner, boolean isOwner, UserMomentBean.DataBean bean,
            BaseQuickAdapter adapter, int position) {
        this.owner = owner;
        this.isOwner = isOwner;
        this.bean = bean;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (isOwner) {
            UserMomentActivity.deleteMomentOf(owner.activity, bean.getId(), new RemoveItemAction(this));
        } else {
            // Reports the author's uid, not the moment id.
            ReportActivity.launcher.start(owner.activity, bean.getUid());
        }
        // The menu is dismissed right after the action starts, whichever branch ran.
        UserMomentActivity.getMenuDialog(owner.activity).dismiss();
    }
}
