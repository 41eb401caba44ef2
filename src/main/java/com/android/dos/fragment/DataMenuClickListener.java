package com.android.dos.fragment;

import android.view.View;

import com.android.dos.activity.ReportActivity;
import com.android.dos.bean.MomentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.basepopup.BasePopupWindow;

final class DataMenuClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;
    final MomentListBean.ListBean.DataBean bean;
    final boolean isOwner;
    final MomentChildClickListener outer;
    final int position;

    DataMenuClickListener(MomentChildClickListener momentChildClickListener, boolean isOwner, MomentListBean.ListBean.DataBean dataBean, BaseQuickAdapter baseQuickAdapter, int position) {
        this.outer = momentChildClickListener;
        this.isOwner = isOwner;
        this.bean = dataBean;
        this.adapter = baseQuickAdapter;
        this.position = position;
    }

    /**
     * When isOwner is true, calls deleteComment with an action that removes this row. Otherwise it
     * opens ReportActivity for the post author's uid. Afterwards dismiss() is called on the popup, and a
     * null popup ends in throw null.
     */
    public final void onClick(View view) {
        if (this.isOwner) {
            this.outer.fragment.deleteComment(this.bean.getId(), new DataRemoveAction(this));
        } else {
            ReportActivity.ReportLauncher launcher = ReportActivity.launcher;
            launcher.start(outer.fragment.requireActivity(), bean.getUid());
        }
        BasePopupWindow menuDialog = outer.fragment.getMenuDialog();
        if (menuDialog != null) {
            menuDialog.dismiss();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
