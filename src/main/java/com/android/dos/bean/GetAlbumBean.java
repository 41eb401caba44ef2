/*
 * Reuses UserBean.AlbumsBean for its rows, so a page here has the same row fields as the albums in
 * a UserBean. per_page comes alongside the rows.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * One page of a member's photo album.
 */
public class GetAlbumBean {

    private List<UserBean.AlbumsBean> data;
    private int per_page;

    public List<UserBean.AlbumsBean> getData() {
        return data;
    }

    public void setData(List<UserBean.AlbumsBean> data) {
        this.data = data;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
