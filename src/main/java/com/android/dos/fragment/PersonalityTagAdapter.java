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

    PersonalityTagAdapter(MineFragment mineFragment, List list, List list2) {
        super(list2);
        this.outer = mineFragment;
        this.items = list;
    }

    /**
     * Builds one tag view per string for the personality flow layout. Inflating with false leaves
     * it unattached; the container argument only provides layout params.
     */
    public View getView(FlowLayout parent, int position, String str) {
        View inflate = this.outer.getLayoutInflater().inflate(R.layout.item_flowlayout_tag, (TagFlowLayout) this.outer.requireView().findViewById(ViewIds.tfl_personality_label), false);
        View findViewById = inflate.findViewById(R.id.tv_tag);
        e.f.b.j_2.a((Object) findViewById, "view.findViewById<TextView>(R.id.tv_tag)");
        ((TextView) findViewById).setText(str);
        e.f.b.j_2.a((Object) inflate, "view");
        return inflate;
    }
}
