/*
 * Opens the photo picker when the report grid's add entry is tapped, passing it the current
 * selection and the activity's request code.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.MultiItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import lib.common.ui.util.PhotoPicker;

final class ReportItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ReportActivity activity;

    ReportItemClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item type 0 is the "add photo" entry; up to 9 images can be picked
        if (((MultiItemBean) ReportActivity.getItems(this.activity).get(position)).getItemType() == 0) {
            // Items of any other type do nothing on a plain tap; deletion goes through the
            // child-click listener.
            PhotoPicker.pickPhotos(this.activity, 9, ReportActivity.getSelectedPhotos(this.activity), ReportActivity.getRequestCode(this.activity));
        }

    }
}
