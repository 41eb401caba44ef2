/*
 * Holds one page of user entries: a page string and a list of nested UserinfoBean records, each a
 * flat set of profile values. Both classes are plain mutable holders with default no-argument
 * constructors, so an instance can be created empty and filled through setters in any order. No
 * method validates, copies or converts anything: each setter stores its argument as given and each
 * getter hands back the stored value or reference. Until a setter runs, int fields read 0 and
 * String and List fields read null, so a caller cannot tell an unset int from a real zero.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * The page value and the user list are independent of each other, so a bean can hold a list with a
 * null page or a page with a null list.
 */
public class StrollBean {

    /**
     * Kept as text rather than a number, so it must be parsed before any arithmetic;
     * Integer.parseInt("3") gives 3, while a null or non-numeric value makes that parse throw.
     */
    private String page;
    /**
     * Null until setUserinfo runs; a null list and an empty list are different states, and
     * iterating needs a null check first.
     */
    private List<UserinfoBean> userinfo;

    public String getPage() {
        return page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * what this bean holds and what later calls return.
     */
    public List<UserinfoBean> getUserinfo() {
        return userinfo;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too; passing null clears the field.
     */
    public void setUserinfo(List<UserinfoBean> userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Static nested, so it can be created without an enclosing StrollBean; each instance is one
     * entry of the outer list and holds only flat values, no nested objects.
     */
    public static class UserinfoBean {

        /**
         * The time-like fields here and below (create_time, update_time) are 32-bit ints, so
         * nothing above 2147483647 can be held, and an unset one reads 0.
         */
        private int active_time;
        private int age;
        private int client;
        private int create_time;
        /**
         * Stored as plain text; nothing here checks that it is a well-formed URL or that it is
         * non-null.
         */
        private String header_url;
        private int is_yc;
        private String login_chan;
        private String nickname;
        private String openid;
        private int sex;
        private int type;
        /**
         * An int that reads 0 when never set, so a real 0 and a missing value look the same to
         * callers.
         */
        private int uid;
        private int update_time;
        private int user_type;
        private String wopenid;
        private String annual_income;
        private String autograph;
        /**
         * Plain int counter with no lower bound; a negative value is stored as given.
         */
        private int beck_count;
        private String birthday;
        private String channel;
        private String city;
        private int close;
        private String constell;
        private String education;
        private String faith;
        private int fid;
        private int have_children;
        /**
         * An int, while zo_height further down is a String, so comparing the two needs a parse
         * such as Integer.parseInt("170") giving 170 first.
         */
        private int height;
        private String hometown;
        private String idfa;
        /**
         * Held as text, while is_smoke next to it is an int, so code that treats the two alike has
         * to convert one of them.
         */
        private String is_drink;
        private int is_smoke;
        private int is_tj;
        private int is_want_children;
        private String job;
        /**
         * Coordinates are kept as text; numeric use needs parsing, for example
         * Double.parseDouble("39.9") gives 39.9, and a null or empty value makes that call throw.
         */
        private String latitude;
        private String longitude;
        private int m_score;
        private int mar_history;
        private String mar_time;
        /**
         * As a String it keeps leading zeros and a plus sign that an int would drop, so "0123"
         * stays four characters.
         */
        private String mobile;
        /**
         * An int, so only whole amounts fit and a fractional value cannot be represented.
         */
        private int money;
        private String nation;
        private String pers_label;
        /**
         * The six rz_ fields are separate ints with no rule tying them together; each defaults to
         * 0 and takes any value a setter gives.
         */
        private int rz_cz;
        private int rz_fz;
        private int rz_header;
        private int rz_jf;
        private int rz_sf;
        private int rz_xl;
        private int shape;
        private int vip_exprie;
        private String wx_no;
        /**
         * The zo_ group mixes types: age, education, height, hometown, income, job and work_area
         * are Strings, while have_children, is_drink, is_smoke, mar_history and shape are ints, so
         * each must be read with its own type.
         */
        private String zo_age;
        private String zo_education;
        private int zo_have_children;
        private String zo_height;
        private String zo_hometown;
        private String zo_income;
        private int zo_is_drink;
        private int zo_is_smoke;
        private String zo_job;
        private int zo_mar_history;
        private int zo_shape;
        private String zo_work_area;

        /**
         * Every getter in this class returns its field directly with no defaulting, so String
         * getters can return null and int getters return 0 for values that were never set.
         */
        public int getActive_time() {
            return active_time;
        }

        public int getAge() {
            return age;
        }

        public int getClient() {
            return client;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getIs_yc() {
            return is_yc;
        }

        public String getLogin_chan() {
            return login_chan;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public int getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getWopenid() {
            return wopenid;
        }

        public String getAnnual_income() {
            return annual_income;
        }

        public String getAutograph() {
            return autograph;
        }

        public int getBeck_count() {
            return beck_count;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getChannel() {
            return channel;
        }

        public String getCity() {
            return city;
        }

        public int getClose() {
            return close;
        }

        public String getConstell() {
            return constell;
        }

        public String getEducation() {
            return education;
        }

        public String getFaith() {
            return faith;
        }

        public int getFid() {
            return fid;
        }

        public int getHave_children() {
            return have_children;
        }

        public int getHeight() {
            return height;
        }

        public String getHometown() {
            return hometown;
        }

        public String getIdfa() {
            return idfa;
        }

        /**
         * Returns text, not a number, unlike getIs_smoke below; callers that compare against a
         * number must parse first.
         */
        public String getIs_drink() {
            return is_drink;
        }

        public int getIs_smoke() {
            return is_smoke;
        }

        public int getIs_tj() {
            return is_tj;
        }

        public int getIs_want_children() {
            return is_want_children;
        }

        public String getJob() {
            return job;
        }

        /**
         * Returns the raw string as stored; a caller that needs a double must parse it and handle
         * a null result.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getM_score() {
            return m_score;
        }

        public int getMar_history() {
            return mar_history;
        }

        public String getMar_time() {
            return mar_time;
        }

        public String getMobile() {
            return mobile;
        }

        public int getMoney() {
            return money;
        }

        public String getNation() {
            return nation;
        }

        public String getPers_label() {
            return pers_label;
        }

        public int getRz_cz() {
            return rz_cz;
        }

        public int getRz_fz() {
            return rz_fz;
        }

        public int getRz_header() {
            return rz_header;
        }

        public int getRz_jf() {
            return rz_jf;
        }

        public int getRz_sf() {
            return rz_sf;
        }

        public int getRz_xl() {
            return rz_xl;
        }

        public int getShape() {
            return shape;
        }

        /**
         * Returns the int exactly as stored; nothing here compares it against any current time.
         */
        public int getVip_exprie() {
            return vip_exprie;
        }

        public String getWx_no() {
            return wx_no;
        }

        public String getZo_age() {
            return zo_age;
        }

        public String getZo_education() {
            return zo_education;
        }

        public int getZo_have_children() {
            return zo_have_children;
        }

        public String getZo_height() {
            return zo_height;
        }

        public String getZo_hometown() {
            return zo_hometown;
        }

        public String getZo_income() {
            return zo_income;
        }

        public int getZo_is_drink() {
            return zo_is_drink;
        }

        public int getZo_is_smoke() {
            return zo_is_smoke;
        }

        public String getZo_job() {
            return zo_job;
        }

        public int getZo_mar_history() {
            return zo_mar_history;
        }

        public int getZo_shape() {
            return zo_shape;
        }

        public String getZo_work_area() {
            return zo_work_area;
        }

        /**
         * Setters accept any value without range or null checks; for example setAge(-1) stores -1
         * and setNickname(null) stores null.
         */
        public void setActive_time(int active_time) {
            this.active_time = active_time;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setIs_yc(int is_yc) {
            this.is_yc = is_yc;
        }

        public void setLogin_chan(String login_chan) {
            this.login_chan = login_chan;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setWopenid(String wopenid) {
            this.wopenid = wopenid;
        }

        public void setAnnual_income(String annual_income) {
            this.annual_income = annual_income;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public void setBeck_count(int beck_count) {
            this.beck_count = beck_count;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public void setConstell(String constell) {
            this.constell = constell;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setFaith(String faith) {
            this.faith = faith;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setHave_children(int have_children) {
            this.have_children = have_children;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public void setIdfa(String idfa) {
            this.idfa = idfa;
        }

        /**
         * Takes a String, so a caller holding an int as it would for setIs_smoke must convert it
         * with String.valueOf first.
         */
        public void setIs_drink(String is_drink) {
            this.is_drink = is_drink;
        }

        public void setIs_smoke(int is_smoke) {
            this.is_smoke = is_smoke;
        }

        public void setIs_tj(int is_tj) {
            this.is_tj = is_tj;
        }

        public void setIs_want_children(int is_want_children) {
            this.is_want_children = is_want_children;
        }

        public void setJob(String job) {
            this.job = job;
        }

        /**
         * Stores the text unchanged; "abc" is accepted here and only fails later if someone parses
         * it.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setM_score(int m_score) {
            this.m_score = m_score;
        }

        public void setMar_history(int mar_history) {
            this.mar_history = mar_history;
        }

        public void setMar_time(String mar_time) {
            this.mar_time = mar_time;
        }

        /**
         * No format check is made, so any string, including an empty one, is stored.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setPers_label(String pers_label) {
            this.pers_label = pers_label;
        }

        public void setRz_cz(int rz_cz) {
            this.rz_cz = rz_cz;
        }

        public void setRz_fz(int rz_fz) {
            this.rz_fz = rz_fz;
        }

        public void setRz_header(int rz_header) {
            this.rz_header = rz_header;
        }

        public void setRz_jf(int rz_jf) {
            this.rz_jf = rz_jf;
        }

        public void setRz_sf(int rz_sf) {
            this.rz_sf = rz_sf;
        }

        public void setRz_xl(int rz_xl) {
            this.rz_xl = rz_xl;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setVip_exprie(int vip_exprie) {
            this.vip_exprie = vip_exprie;
        }

        public void setWx_no(String wx_no) {
            this.wx_no = wx_no;
        }

        public void setZo_age(String zo_age) {
            this.zo_age = zo_age;
        }

        public void setZo_education(String zo_education) {
            this.zo_education = zo_education;
        }

        public void setZo_have_children(int zo_have_children) {
            this.zo_have_children = zo_have_children;
        }

        public void setZo_height(String zo_height) {
            this.zo_height = zo_height;
        }

        public void setZo_hometown(String zo_hometown) {
            this.zo_hometown = zo_hometown;
        }

        public void setZo_income(String zo_income) {
            this.zo_income = zo_income;
        }

        public void setZo_is_drink(int zo_is_drink) {
            this.zo_is_drink = zo_is_drink;
        }

        public void setZo_is_smoke(int zo_is_smoke) {
            this.zo_is_smoke = zo_is_smoke;
        }

        public void setZo_job(String zo_job) {
            this.zo_job = zo_job;
        }

        public void setZo_mar_history(int zo_mar_history) {
            this.zo_mar_history = zo_mar_history;
        }

        public void setZo_shape(int zo_shape) {
            this.zo_shape = zo_shape;
        }

        /**
         * Fields are private, so code outside this class reaches them only through these accessors
         * or reflection; a new field needs its own getter and setter pair to be usable.
         */
        public void setZo_work_area(String zo_work_area) {
            this.zo_work_area = zo_work_area;
        }
    }
}
