/*
 * Holds one page of member rows: data is the list and per_page an int sent with it. Each DataBean
 * row has a member's uid, avatar URL and nickname. Unset fields keep Java's defaults, null or 0.
 */
package com.android.dos.bean;

import java.util.List;

public class BlackListBean {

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

    /**
     * Has the same three fields as HomeBean.SeeRecordBean.DataBean but is a separate class, so a
     * change to one doesn't reach the other.
     */
    public static class DataBean {

        private int uid;
        private String header_url;
        private String nickname;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getHeader_url() {
            return header_url;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
