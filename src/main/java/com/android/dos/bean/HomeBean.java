/*
 * Holds three parts of one reply: a list of member rows, a visit record with a total and rows, and
 * a list of VIP avatar URLs. UserinfoBean extends StrollBean.UserinfoBean, so its rows get every
 * field of that class plus the two int flags added here. The nested row classes are separate from
 * the similar ones in other beans.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * The Home tab's page: recommended members, recent visitors and the VIP avatars.
 */
public class HomeBean {

    private List<UserinfoBean> userinfo;
    private SeeRecordBean see_record;
    /**
     * vip_list is a list here, unlike CertificationBean's single vip_list object.
     */
    private List<VipListBean> vip_list;

    public List<UserinfoBean> getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(List<UserinfoBean> userinfo) {
        this.userinfo = userinfo;
    }

    public SeeRecordBean getSee_record() {
        return see_record;
    }

    public void setSee_record(SeeRecordBean see_record) {
        this.see_record = see_record;
    }

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    /**
     * A recommended member: the stroll list's member plus VIP and pinned (is_stick) flags.
     */
    public static class UserinfoBean extends StrollBean.UserinfoBean {

        /**
         * is_vip and is_stick are int flags, and nothing here checks their values.
         */
        private int is_vip;
        private int is_stick;

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(int is_stick) {
            this.is_stick = is_stick;
        }
    }

    public static class SeeRecordBean {

        /**
         * total is kept apart from data and isn't computed from its size here, so the two can
         * differ.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Has the same uid, header_url and nickname as BlackListBean.DataBean, but it is a
         * separate type, so one can't stand in for the other.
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

    /**
     * Each entry holds only an avatar URL, with no uid.
     */
    public static class VipListBean {

        private String header_url;

        public String getHeader_url() {
            return header_url;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }
    }
}
