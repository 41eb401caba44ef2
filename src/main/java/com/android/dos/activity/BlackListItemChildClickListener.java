/*
 * Forwards a tap on any child view of a blacklist row to the owning activity's removal step,
 * passing only the row position; the adapter and tapped view are not used.
 */
package com.android.dos.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BlackListItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final BlackListActivity activity;

    BlackListItemChildClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        BlackListActivity.access$removeFromBlackList(this.activity, position);
    }
}
