/*
 * Handles taps on grid items of the post-moment screen. Only an item of type 0 opens the photo
 * picker; taps on other types are ignored.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.MultiItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class PostMomentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PostMomentActivity activity;

    PostMomentItemClickListener(PostMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemBean bean = (MultiItemBean) PostMomentActivity.getItems(this.activity).get(position);
        if (bean.getItemType() == 0) {
            // The picker gets the limit 9, the current selection list and the activity's request
            // code.
            lib.common.ui.util.PhotoPicker.pickPhotos(this.activity, 9, PostMomentActivity.getSelectedMedia(this.activity), PostMomentActivity.getRequestCodePick(this.activity));
        }

    }
}
