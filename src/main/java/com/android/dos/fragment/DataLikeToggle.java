/*
 * Function0 action that flips a moment entry's is_zan flag between 1 and 0. It then makes the
 * adapter rebind all rows so the new state is drawn.
 */
package com.android.dos.fragment;

import com.android.dos.bean.MomentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class DataLikeToggle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseQuickAdapter adapter;
    final  MomentListBean.ListBean.DataBean bean;

    DataLikeToggle(MomentListBean.ListBean.DataBean dataBean, BaseQuickAdapter baseQuickAdapter) {
        super(0);
        this.bean = dataBean;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public Object invoke() {
        toggleLike();
        return kotlin.Unit.INSTANCE;
    }

    public final void toggleLike() {
        int isZan;
        // Only 1 turns into 0; any other value, such as 0 or 2, becomes 1.
        if (1 == this.bean.getIs_zan()) {
            isZan = 0;
        } else {
            isZan = 1;
        }
        this.bean.setIs_zan(isZan);
        this.adapter.notifyDataSetChanged();
    }
}
