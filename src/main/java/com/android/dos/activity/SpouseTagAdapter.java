/*
 * Renders each spouse-standard label as an item_flowlayout_tag view with the text in tv_tag,
 * inflated with the UserInfoActivity's inflater against its tfl_spouse_selection_standard layout.
 * The items shown come from the list given to the superclass; tagList is only kept in a field.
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

import kotlin.jvm.internal.Intrinsics;

/**
 * tagList is stored, but the items shown are the ones passed to TagAdapter.
 */
public final class SpouseTagAdapter extends TagAdapter<String> {
    final UserInfoActivity activity;
    final List tagList;

    SpouseTagAdapter(UserInfoActivity activity, List tagList, List items) {
        super(items);
        this.activity = activity;
        this.tagList = tagList;
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        TagFlowLayout tfl = (TagFlowLayout) this.activity.findCachedView(ViewIds.tfl_spouse_selection_standard);
        // attachToRoot is false: the parent only supplies layout params, and the flow layout adds
        // the returned view itself.
        View view = this.activity.getLayoutInflater().inflate(R.layout.item_flowlayout_tag, tfl, false);
        View tagView = view.findViewById(R.id.tv_tag);
        Intrinsics.checkNotNullExpressionValue(tagView, "view.findViewById<TextView>(R.id.tv_tag)");
        ((TextView) tagView).setText(t);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }
}
