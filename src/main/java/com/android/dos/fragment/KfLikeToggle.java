/*
 * Function0 action that flips a KfBean's is_zan flag between 1 and 0. It then has the adapter
 * rebind every row so the change is drawn.
 */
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

    public final void toggleLike() {
        int isZan;
        // Only 1 becomes 0; 0 or any other value becomes 1.
        if (1 == this.bean.getIs_zan()) {
            isZan = 0;
        } else {
            isZan = 1;
        }
        this.bean.setIs_zan(isZan);
        this.adapter.notifyDataSetChanged();
    }
}
