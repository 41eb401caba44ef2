// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout) TagAdapter. Written from the app's
// callers: supplies one view per item to TagFlowLayout (getView), is told when a tag is selected
// or unselected, and can preselect positions (setSelectedList).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The view that shows this item. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position was selected; view is the one getView returned. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position was unselected. */
    public void unSelected(int position, View view) {
    }

    /** Selects these positions (and only these) and redraws the tags. */
    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) {
            checkedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
