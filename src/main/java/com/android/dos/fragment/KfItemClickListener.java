package com.android.dos.fragment;

import android.view.View;

import com.android.dos.activity.ReportActivity;
import com.android.dos.bean.MomentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.basepopup.BasePopupWindow;

final class KfItemClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;
    final MomentListBean.KfBean bean;
    final boolean isLike;
    final MomentChildClickListener outer;
    final int position;

    KfItemClickListener(MomentChildClickListener momentChildClickListener, boolean isLike, MomentListBean.KfBean kfBean, BaseQuickAdapter baseQuickAdapter, int position) {
        this.outer = momentChildClickListener;
        this.isLike = isLike;
        this.bean = kfBean;
        this.adapter = baseQuickAdapter;
        this.position = position;
    }

    /**
     * When isLike is true, calls likeComment with an action that removes this row. Otherwise it
     * opens ReportActivity for the author's uid. In both cases, dismiss() is then called on the popup,
     * and a null popup ends in throw null.
     */
    public final void onClick(View view) {
        if (this.isLike) {
            this.outer.fragment.likeComment(this.bean.getId(), new KfRemoveAction(this));
        } else {
            ReportActivity.ReportLauncher launcher = ReportActivity.launcher;
            launcher.start(outer.fragment.requireActivity(), bean.getUid());
        }

        BasePopupWindow popupDialog = outer.fragment.getPresenter();
        if (popupDialog != null) {
            popupDialog.dismiss();
        } else {
            e.f.b.j_2.a();
            throw null;
        }
    }
}
