/*
 * Handles taps on the VIP-area card stack. A tap opens the user-info screen for the uid of the
 * adapter's first data item, whatever position was tapped. Long presses do nothing.
 */
package com.android.dos.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.bean.VipAreaBean;
import com.android.dos.widget.cardswipelayout.CardItemClickListener;
import com.android.dos.widget.cardswipelayout.CardRecyclerView;

public final class VipAreaClickListener extends CardItemClickListener {
    final VipAreaActivity activity;
    final CardRecyclerView cardRecyclerView;

    VipAreaClickListener(CardRecyclerView cardRecyclerView, RecyclerView recyclerView, VipAreaActivity activity) {
        super(recyclerView);
        this.cardRecyclerView = cardRecyclerView;
        this.activity = activity;
    }

    // Opens the profile of the user on the first card
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        // The item is cast to VipAreaBean.UserinfoBean, so the adapter's data must hold that type
        // and must not be empty when a tap arrives.
        Object item = VipAreaActivity.getVipAreaAdapter(this.activity).getData().get(0);
        UserInfoActivity.Companion.start(this.activity, ((VipAreaBean.UserinfoBean) item).getUid());
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
    }
}
