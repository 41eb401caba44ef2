/*
 * Holds one moment's detail in three parts: the moment in comment, its likers in zan and a page of
 * comments in com. CommentBean extends MomentListBean.ListBean.DataBean with nothing added, so a
 * feed row and this moment have the same fields, and changing that class changes both. zan has a
 * total beside its rows, and com has per_page beside its rows.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * A moment (comment), its likers (zan) and one page of its comments (com).
 */
public class MomentDetailBean {

    /**
     * Any part missing from a reply stays null, so each of these getters can return null.
     */
    private CommentBean comment;
    private ZanBean zan;
    private ComBean com;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public ZanBean getZan() {
        return zan;
    }

    public void setZan(ZanBean zan) {
        this.zan = zan;
    }

    public ComBean getCom() {
        return com;
    }

    public void setCom(ComBean com) {
        this.com = com;
    }

    /** The moment itself, as the feed gives it. */
    public static class CommentBean extends MomentListBean.ListBean.DataBean {
    }

    /**
     * The likers block holds a count and a list of DataBeanX rows.
     */
    public static class ZanBean {

        /**
         * total is an int kept apart from data and not computed from it, so the two can differ.
         */
        private int total;
        private List<DataBeanX> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /**
         * A liker holds only a uid and an avatar URL, with no nickname.
         */
        public static class DataBeanX {

            private int uid;
            private String header_url;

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
        }
    }

    /**
     * One page of comment rows, with per_page sent alongside them.
     */
    public static class ComBean {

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
         * A comment; com_id 0 means a top-level comment, otherwise a reply to to_uid.
         */
        public static class DataBean {

            /**
             * id is the comment's own id, apart from com_id.
             */
            private int id;
            /**
             * uid, uid_header_url and uid_name describe the writer, while to_uid and to_uid_name
             * describe the member replied to.
             */
            private int uid;
            private String uid_header_url;
            private String uid_name;
            private int to_uid;
            /**
             * to_uid_name may be null even when to_uid is set; nothing here keeps the two in step.
             */
            private String to_uid_name;
            /**
             * com_id is an int, and 0 is also what an unset field reads, so a reply missing com_id
             * looks top-level.
             */
            private int com_id;
            /**
             * cont is a single string, stored as given.
             */
            private String cont;
            /**
             * create_time is a long, like the moment rows' create_time.
             */
            private long create_time;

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

            public String getUid_header_url() {
                return uid_header_url;
            }

            public void setUid_header_url(String uid_header_url) {
                this.uid_header_url = uid_header_url;
            }

            public String getUid_name() {
                return uid_name;
            }

            public void setUid_name(String uid_name) {
                this.uid_name = uid_name;
            }

            public int getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(int to_uid) {
                this.to_uid = to_uid;
            }

            public String getTo_uid_name() {
                return to_uid_name;
            }

            public void setTo_uid_name(String to_uid_name) {
                this.to_uid_name = to_uid_name;
            }

            public int getCom_id() {
                return com_id;
            }

            public void setCom_id(int com_id) {
                this.com_id = com_id;
            }

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }
    }
}
