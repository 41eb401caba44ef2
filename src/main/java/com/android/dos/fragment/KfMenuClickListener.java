package com.android.dos.fragment;

import android.view.View;

import com.android.dos.activity.ReportActivity;
import com.android.dos.bean.MomentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.basepopup.BasePopupWindow;

final class KfMenuClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;
    final MomentListBean.KfBean bean;
    final boolean isOwner;
    final MomentChildClickListener outer;
    final int position;

    KfMenuClickListener(MomentChildClickListener momentChildClickListener, boolean isOwner, MomentListBean.KfBean kfBean, BaseQuickAdapter baseQuickAdapter, int position) {
        this.outer = momentChildClickListener;
        this.isOwner = isOwner;
        this.bean = kfBean;
        this.adapter = baseQuickAdapter;
        this.position = position;
    }

    /**
     * When isOwner is true, calls deleteComment with an action that removes this row. Otherwise it
     * opens ReportActivity for the author's uid. In both cases, dismiss() is then called on the popup,
     * and a null popup ends in throw null.
     */
    public final void onClick(View view) {
        if (this.isOwner) {
            this.outer.fragment.deleteComment(this.bean.getId(), new KfRemoveAction(this));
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
