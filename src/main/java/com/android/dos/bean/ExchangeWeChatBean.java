/*
 * Holds one page of request rows, with per_page sent beside them. Each DataBean row links two
 * members, uid and to_uid, and carries a status code, profile fields (avatar, nickname, age,
 * height, city) and two strings, u_wx_no and t_wx_no. Unset fields keep Java's defaults, 0 or
 * null.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * One page of WeChat exchange requests; status 0 pending, 1 agreed, 2 refused.
 */
public class ExchangeWeChatBean {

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

    public static class DataBean {

        /**
         * id is the row's own id, apart from the member ids uid and to_uid.
         */
        private int id;
        private int uid;
        private int to_uid;
        /**
         * Any int is stored here; nothing limits status to the codes the class comment lists.
         */
        private int status;
        private String header_url;
        private String nickname;
        /**
         * vip_exprie is a long, so values past int's 2147483647 limit fit.
         */
        private long vip_exprie;
        /**
         * create_time is a String here, while HeartListBean and the moment rows keep create_time
         * as a long, so the two can't share formatting code without parsing.
         */
        private String create_time;
        private int age;
        private int height;
        private String city;
        /**
         * u_wx_no and t_wx_no are independent strings, and either one may be null when unset.
         */
        private String u_wx_no;
        private String t_wx_no;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(int to_uid) {
            this.to_uid = to_uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public long getVip_exprie() {
            return vip_exprie;
        }

        public void setVip_exprie(long vip_exprie) {
            this.vip_exprie = vip_exprie;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getU_wx_no() {
            return u_wx_no;
        }

        public void setU_wx_no(String u_wx_no) {
            this.u_wx_no = u_wx_no;
        }

        public String getT_wx_no() {
            return t_wx_no;
        }

        public void setT_wx_no(String t_wx_no) {
            this.t_wx_no = t_wx_no;
        }
    }
}
