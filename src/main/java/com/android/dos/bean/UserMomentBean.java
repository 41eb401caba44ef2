package com.android.dos.bean;

import java.util.List;

/**
 * One page of a member's moments.
 */
public class UserMomentBean {

    private List<DataBean> data;
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    /** One moment, as the feed gives it. */
    public static class DataBean extends MomentListBean.ListBean.DataBean {
    }
}
