/*
 * Handles taps on child views inside the post-moment photo grid. Only the delete icon does
 * anything: it removes the item at that position from the grid list and from the selected-media
 * list.
 */
package com.android.dos.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

final class PostMomentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final PostMomentActivity activity;

    PostMomentChildClickListener(PostMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // items and selectedMedia are removed at the same index, so both lists must stay
            // aligned one to one.
            PostMomentActivity.getItems(this.activity).remove(position);
            RecyclerView.Adapter photosAdapter = PostMomentActivity.getPhotosAdapter(this.activity);
            if (photosAdapter == null) {
                throw new NullPointerException();
            }

            // notifyDataSetChanged redraws the whole grid, so the change shows whatever shift
            // happened in positions.
            photosAdapter.notifyDataSetChanged();
            PostMomentActivity.getSelectedMedia(this.activity).remove(position);
        }

    }
}
