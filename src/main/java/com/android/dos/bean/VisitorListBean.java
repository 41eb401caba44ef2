/*
 * Wraps one page of visitors in a nested ListBean, so readers reach the entries through
 * getList().getData(). per_page sits beside the data list.
 */
package com.android.dos.bean;

import java.util.List;

public class VisitorListBean {

    private ListBean list;

    /**
     * This returns null until setList runs, so callers must check it before reading data.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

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

        /** A visitor: the same member row as the heartbeat lists. */
        public static class DataBean extends HeartListBean.DataBean {
        }
    }
}
