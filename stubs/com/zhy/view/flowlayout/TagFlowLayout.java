// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout) TagFlowLayout. Written from the
// app's callers: a FlowLayout that shows one selectable tag per adapter item. Tapping a tag
// toggles its selection, within the limit of the layout attribute max_select (-1 = no limit,
// 1 = single choice; read by name, e.g. app:max_select="8"), tells the adapter
// (onSelected / unSelected) and then the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rebuilds one TagView per adapter item on every changeAdapter call and reapplies the adapter's
 * preselected positions. Selected positions are kept in insertion order, so single choice can drop
 * the earliest one. Here the selection is not saved with the view's instance state, whereas the
 * library's TagFlowLayout saves the chosen positions and restores them.
 */
public class TagFlowLayout extends FlowLayout {
    /** Told of a tap: the tag's view, its position, this layout. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelectCount = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        changeAdapter();
    }

    @SuppressWarnings("rawtypes")
    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameParams;
            if (lp instanceof MarginLayoutParams) {
                frameParams = new MarginLayoutParams((MarginLayoutParams) lp);
            } else if (lp != null) {
                frameParams = new MarginLayoutParams(lp);
            } else {
                frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(
                    frameParams.width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    frameParams.height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            addView(tagView, frameParams);
            if (preChecked.contains(i)) {
                tagView.setChecked(true);
                selected.add(i);
                adapter.onSelected(i, tag);
            }
            final int position = i;
            final TagView clicked = tagView;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(clicked, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(clicked.getTagView(), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void toggle(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selected.remove(position);
            adapter.unSelected(position, tagView.getTagView());
            return;
        }
        if (maxSelectCount == 1 && !selected.isEmpty()) {
            Integer previous = selected.iterator().next();
            TagView previousView = (TagView) getChildAt(previous);
            previousView.setChecked(false);
            selected.remove(previous);
            adapter.unSelected(previous, previousView.getTagView());
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            return;
        }
        tagView.setChecked(true);
        selected.add(position);
        adapter.onSelected(position, tagView.getTagView());
    }
}
