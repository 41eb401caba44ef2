// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad): entity.MultiItemEntity, the item
// contract of BaseMultiItemQuickAdapter. Written from the app's callers.
package com.chad.library.adapter.base.entity;

/** An item that tells BaseMultiItemQuickAdapter which row layout it needs. */
public interface MultiItemEntity {
    int getItemType();
}
