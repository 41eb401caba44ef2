/*
 * Deletes a photo from the report screen when its delete icon is tapped, keeping the display list
 * and the selected-photo list in step.
 */
package com.android.dos.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

final class ReportItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final ReportActivity activity;

    ReportItemChildClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            ReportActivity.getItems(this.activity).remove(position);
            RecyclerView.Adapter photosAdapter = ReportActivity.getPhotosAdapter(this.activity);
            photosAdapter.notifyDataSetChanged();

            // The same position is removed from the selected photos so that both lists stay
            // index-aligned for the next tap.
            ReportActivity.getSelectedPhotos(this.activity).remove(position);
        }

    }
}
