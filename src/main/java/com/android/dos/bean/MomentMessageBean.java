/*
 * Holds one page of notices about the user's moments: a list of DataBean entries and a per_page
 * int. Each entry carries a type, a comment_id, the sender's header URL and nickname, an imgs
 * string, a create time and a content string. The class has no logic. Getters and setters read and
 * write the fields directly, and data stays null until it is set.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * Likes (type 0) and comments (type 1) on my moments.
 */
public class MomentMessageBean {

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
     * One notice. comment_id, imgs and cont are present on every entry, whatever its type, so a
     * reader must pick the fields that matter for that type.
     */
    public static class DataBean {

        private int type;
        private int comment_id;
        private String header_url;
        private String nickname;
        /**
         * imgs is a single String, not a list, so splitting it into several images is left to
         * whoever reads it.
         */
        private String imgs;
        /**
         * create_time is a long, so it can hold values beyond the int range. This code does not
         * fix its unit.
         */
        private long create_time;
        private String cont;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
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

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }
    }
}
