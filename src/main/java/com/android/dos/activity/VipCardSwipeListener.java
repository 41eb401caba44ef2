/*
 * Reacts to swipes on the VIP user card stack. While a card is dragged it fades the card. After a
 * card is swiped it restores the card and the like/dislike indicators. Once half a page has been
 * swiped, it asks the activity for the next page. When the stack runs out, it shows a toast.
 */
package com.android.dos.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.ViewIds;
import com.android.dos.bean.VipAreaBean;
import com.android.dos.widget.DrawableTextView;
import com.android.dos.widget.cardswipelayout.OnCardSwipeListener;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VipCardSwipeListener implements OnCardSwipeListener<VipAreaBean.UserinfoBean> {
    final VipAreaActivity activity;

    VipCardSwipeListener(VipAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStackEmpty() {
        // Shown when no cards remain; the message says there are no more members for today.
        ToastUtils.showShort("今天的优质会员用户就这么多了，请明天再来", new Object[0]);
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
        // The alpha falls by up to 0.2 in either direction. A ratio of 0.5 gives 0.9, and a ratio
        // of ±1 gives 0.8.
        itemView.setAlpha(1.0F - Math.abs(ratio) * 0.2F);
    }

    @Override
    public void onCardSwiped(RecyclerView.ViewHolder viewHolder, VipAreaBean.UserinfoBean t, int swipeDirection, int swipedPos) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // The swiped card's alpha is reset, because its view can be reused for another card.
        viewHolder.itemView.setAlpha(1.0F);
        ((DrawableTextView) this.activity.findCachedView(ViewIds.dtv_like_no)).setAlpha(1.0F);
        ((DrawableTextView) this.activity.findCachedView(ViewIds.dtv_like_yes)).setAlpha(0.0F);
        // Load the next page once half of the current cards have been swiped.
        if (VipAreaActivity.getPageSize(this.activity) / 2 == swipedPos) {
            // Integer division sets the trigger: a page size of 10 fires when swipedPos is 5, and
            // a size of 7 fires at 3. Only an exact match loads the next page.
            VipAreaActivity.setPage(this.activity, VipAreaActivity.getPage(this.activity) + 1);
            VipAreaActivity.reloadPage(this.activity);
        }

    }
}
