/*
 * TagAdapter for MineFragment's personality label flow layout. Each tag string from the list given
 * to the superclass is inflated into the shared tag item layout and written into its text view.
 */
package com.android.dos.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.marry.gdhl.zh.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public final class PersonalityTagAdapter extends TagAdapter<String> {
    final List items;
    final MineFragment outer;

    PersonalityTagAdapter(MineFragment mineFragment, List list, List tags) {
        // Only tags goes to the superclass, so it decides which tags are shown; list is stored
        // separately in items.
        super(tags);
        this.outer = mineFragment;
        this.items = list;
    }

    public View getView(FlowLayout parent, int position, String tag) {
        // The flow layout is only the inflation parent for layout params; attachToRoot is false,
        // so the caller adds the view. requireView throws if the fragment's view is gone.
        View inflate = this.outer.getLayoutInflater().inflate(R.layout.item_flowlayout_tag, (TagFlowLayout) this.outer.requireView().findViewById(ViewIds.tfl_personality_label), false);
        View findViewById = inflate.findViewById(R.id.tv_tag);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById<TextView>(R.id.tv_tag)");
        ((TextView) findViewById).setText(tag);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "view");
        return inflate;
    }
}
