/*
 * Holds the feed reply in three parts: a page of moment rows in list, the header values in first
 * and one extra moment in kf. ListBean.DataBean is the feed's row type. KfBean here and
 * MomentDetailBean.CommentBean both extend it without adding fields, so a field added to it
 * appears in all three. FirstBean is separate and holds two int counts and a URL string.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * The moments feed: one page of moments, the header counts and the pinned moment (kf).
 */
public class MomentListBean {

    /**
     * Each part has its own getter, and a part absent from the reply stays null.
     */
    private ListBean list;
    private FirstBean first;
    private KfBean kf;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public FirstBean getFirst() {
        return first;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public KfBean getKf() {
        return kf;
    }

    public void setKf(KfBean kf) {
        this.kf = kf;
    }

    public static class ListBean {

        private List<DataBean> data;
        /**
         * per_page comes with data as sent; it isn't computed from the list.
         */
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
             * id is the moment's own id, and uid is its author's.
             */
            private int id;
            private int uid;
            private String header_url;
            private String nickname;
            /**
             * is_vip and is_zan are int flags; an unset one reads 0, the same as a sent 0.
             */
            private int is_vip;
            /**
             * create_time is a long, like the comment rows' create_time and unlike
             * ExchangeWeChatBean's String.
             */
            private long create_time;
            /**
             * age and height are ints and city a string. These match the heartbeat rows' fields
             * but live in a different class.
             */
            private int age;
            private int height;
            private String city;
            private String content;
            /**
             * imgs is one String, not a list, and how several images share it isn't set here.
             */
            private String imgs;
            private int is_zan;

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

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }
        }
    }

    /**
     * FirstBean is not a row type and shares no fields with DataBean.
     */
    public static class FirstBean {

        /**
         * selfCount and msgCount are ints and read 0 when absent.
         */
        private int selfCount;
        private int msgCount;
        /**
         * first_url is a string and is null when absent.
         */
        private String first_url;

        public int getSelfCount() {
            return selfCount;
        }

        public void setSelfCount(int selfCount) {
            this.selfCount = selfCount;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public String getFirst_url() {
            return first_url;
        }

        public void setFirst_url(String first_url) {
            this.first_url = first_url;
        }
    }

    /** The pinned post: a moment like the feed's rows. */
    public static class KfBean extends ListBean.DataBean {
    }
}
