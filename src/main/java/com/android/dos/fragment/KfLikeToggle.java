package com.android.dos.fragment;

import com.android.dos.bean.MomentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class KfLikeToggle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseQuickAdapter adapter;
    final  MomentListBean.KfBean bean;

    KfLikeToggle(MomentListBean.KfBean kfBean, BaseQuickAdapter baseQuickAdapter) {
        super(0);
        this.bean = kfBean;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public Object invoke() {
        toggleLike();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Flips is_zan between 1 and 0. Only 1 counts as set, so any other value becomes 1.
     * notifyDataSetChanged redraws the whole list, not just this row.
     */
    public final void toggleLike() {
        int isZan;
        MomentListBean.KfBean kfBean;
        if (1 == this.bean.getIs_zan()) {
            MomentListBean.KfBean kfBean2 = this.bean;
            isZan = 0;
            kfBean = kfBean2;
        } else {
            kfBean = this.bean;
            isZan = 1;
        }
        kfBean.setIs_zan(isZan);
        this.adapter.notifyDataSetChanged();
    }
}
