/*
 * Watches tag taps on the edit-tags screen and shows a toast when the selected list already holds
 * 8 tags. The listener returns true in every case.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.ViewIds;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

final class TagSelectListener implements TagFlowLayout.OnTagClickListener {
    final EditTagActivity activity;

    TagSelectListener(EditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTagClick(View view, int position, FlowLayout parent) {
        TagFlowLayout tfl = (TagFlowLayout) activity.findCachedView(ViewIds.tfl);
        // The check counts the list as it is at tap time, so the toast shows only when exactly 8
        // are selected.
        if (8 == tfl.getSelectedList().size()) {
            ToastUtils.showShort("最多只能选择8个哦～");
        }
        return true;
    }
}
