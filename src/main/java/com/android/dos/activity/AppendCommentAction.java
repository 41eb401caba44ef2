/*
 * One-argument callback that adds a newly posted comment to the moment detail list and scrolls the
 * list toward it.
 */
package com.android.dos.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.ViewIds;
import com.android.dos.bean.MomentDetailBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppendCommentAction extends Lambda implements Function1 {
    final MomentDetailActivity activity;

    AppendCommentAction(MomentDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // Bridges the untyped Function1 call to the typed overload below and returns Unit.
        this.invoke((MomentDetailBean.ComBean.DataBean) value);
        return Unit.INSTANCE;
    }

    public final void invoke(MomentDetailBean.ComBean.DataBean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        activity.getMomentDetailAdapter().addData(it);
        RecyclerView recyclerView = (RecyclerView) activity.findCachedView(ViewIds.rv);
        // The position is the data size after addData, so four existing comments plus the new one
        // give position 5.
        int position = activity.getMomentDetailAdapter().getData().size();
        recyclerView.smoothScrollToPosition(position);
    }
}
