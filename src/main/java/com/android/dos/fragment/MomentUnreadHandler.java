package com.android.dos.fragment;

import android.widget.ImageView;

import com.android.dos.ViewIds;
import com.android.dos.bean.MomentUnreadBean;

final class MomentUnreadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final  MomentFragment fragment;

    MomentUnreadHandler(MomentFragment momentFragment) {
        super(1);
        this.fragment = momentFragment;
    }

    @Override
    public Object invoke(Object o) {
        updateUnreadBadge((MomentUnreadBean) o);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Shows the badge (0 is View.VISIBLE) for a positive count. Zero or a negative count hides it
     * with View.GONE (8), so it takes no space.
     */
    public final void updateUnreadBadge(MomentUnreadBean momentUnreadBean) {
        ImageView imageView;
        int visibility;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(momentUnreadBean, "it");
        if (momentUnreadBean.getMsgCount() > 0) {
            imageView = (ImageView) this.fragment.requireView().findViewById(ViewIds.tv_moment_unread);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "tv_moment_unread");
            visibility = 0;
        } else {
            imageView = (ImageView) this.fragment.requireView().findViewById(ViewIds.tv_moment_unread);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "tv_moment_unread");
            visibility = 8;
        }
        imageView.setVisibility(visibility);
    }
}
