/*
 * Function0 that, when invoked, flips a moment's is_zan flag and refreshes the whole adapter.
 */
package com.android.dos.activity;

import com.android.dos.bean.UserMomentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ToggleZanAction extends Lambda implements Function0 {
    final UserMomentBean.DataBean bean;
    final BaseQuickAdapter adapter;

    ToggleZanAction(UserMomentBean.DataBean dataBean, BaseQuickAdapter baseQuickAdapter) {
        super(0);
        this.bean = dataBean;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public Object invoke() {
        toggleZan();
        return Unit.INSTANCE;
    }

    // 切换点赞状态并刷新列表
    public final void toggleZan() {
        // Only 1 counts as set: 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
        this.bean.setIs_zan(1 == this.bean.getIs_zan() ? 0 : 1);
        // Redraws every row, not only the changed one.
        this.adapter.notifyDataSetChanged();
    }
}
