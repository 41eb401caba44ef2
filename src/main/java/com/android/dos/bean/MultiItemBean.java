package com.android.dos.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a multi-type list: the item type picks the row layout, data is what the row shows.
 */
public class MultiItemBean<T> implements MultiItemEntity {

    private int itemType;
    private T data;

    public MultiItemBean(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }
}
