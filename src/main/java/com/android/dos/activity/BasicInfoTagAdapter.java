/*
 * Supplies one view per tag to a TagFlowLayout. For each item it inflates the tag layout, using
 * the activity's basic-info flow layout as parent, and writes the item text into that layout's
 * tv_tag. The data list goes to TagAdapter, while the tags list is only stored.
 */
package com.android.dos.activity;

import android.view.View;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.marry.gdhl.zh.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public final class BasicInfoTagAdapter extends TagAdapter<String> {
    final UserInfoActivity activity;
    final List tags;

    BasicInfoTagAdapter(UserInfoActivity activity, List tags, List data) {
        super(data);
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // attachToRoot is false, so the parent only supplies layout params and the TagFlowLayout
        // adds the returned view itself.
        View view = this.activity.getLayoutInflater().inflate(R.layout.item_flowlayout_tag, (TagFlowLayout) this.activity.findCachedView(ViewIds.tfl_basic_info), false);
        View tagView = view.findViewById(R.id.tv_tag);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tagView, "view.findViewById<TextView>(R.id.tv_tag)");
        ((TextView) tagView).setText(item);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return view;
    }
}
