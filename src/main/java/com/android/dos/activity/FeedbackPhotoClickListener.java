/*
 * Item click handler for the feedback screen's photo grid. Tapping the add-photo slot opens the
 * photo picker for up to 9 photos.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.MultiItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.common.ui.util.PhotoPicker;

final class FeedbackPhotoClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FeedbackActivity activity;

    FeedbackPhotoClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        // Item type 0 is the "add photo" slot.
        if (((MultiItemBean) FeedbackActivity.getPhotoItems(this.activity).get(position)).getItemType() == 0) {
            // Passes the current selection and the activity's request code to the picker. Clicks
            // on any other item type do nothing.
            PhotoPicker.pickPhotos(this.activity, 9, FeedbackActivity.getSelectedMedia(this.activity), FeedbackActivity.getRequestCode(this.activity));
        }

    }
}
