/*
 * Function1 callback for MomentFragment that receives a MomentUnreadBean. It shows or hides the
 * unread badge image in the fragment's view depending on the bean's message count.
 */
package com.android.dos.fragment;

import android.view.View;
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
        // The argument is cast to MomentUnreadBean, so any other type throws ClassCastException,
        // and null fails the parameter check below.
        updateUnreadBadge((MomentUnreadBean) o);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Shows the badge for a positive count. Zero or a negative count hides it with View.GONE, so it
     * takes no space.
     */
    public final void updateUnreadBadge(MomentUnreadBean momentUnreadBean) {
        ImageView imageView;
        int visibility;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(momentUnreadBean, "it");
        if (momentUnreadBean.getMsgCount() > 0) {
            // requireView throws if the fragment has no view, so this callback must only run while
            // the view exists.
            imageView = (ImageView) this.fragment.requireView().findViewById(ViewIds.tv_moment_unread);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "tv_moment_unread");
            visibility = View.VISIBLE;
        } else {
            imageView = (ImageView) this.fragment.requireView().findViewById(ViewIds.tv_moment_unread);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "tv_moment_unread");
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);
    }
}
