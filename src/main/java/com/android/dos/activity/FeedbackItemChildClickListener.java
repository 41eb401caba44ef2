/*
 * Handles child-view clicks in the feedback photo grid. A tap on a delete icon at a position
 * removes the entry at that position from the activity's photo items, refreshes the grid, and
 * removes the entry at the same position from the selected media.
 */
package com.android.dos.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

final class FeedbackItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final FeedbackActivity activity;

    FeedbackItemChildClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // The photo items and the selected media must stay index-aligned, because one adapter
            // position indexes both lists.
            FeedbackActivity.getPhotoItems(this.activity).remove(position);
            RecyclerView.Adapter photosAdapter = FeedbackActivity.getPhotosAdapter(this.activity);
            photosAdapter.notifyDataSetChanged();
            FeedbackActivity.getSelectedMedia(this.activity).remove(position);
        }
    }
}
