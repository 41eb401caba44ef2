/*
 * Holds one user's data as a tree of plain mutable holders. The outer class links a detailed user
 * record, a paged collection of DataBean entries, three nested types with no members, and two
 * lists of small records. Values go in only through setters, or through the Parcel constructor for
 * the user record, and come out through getters that return the stored references with no checks
 * or copies. Only the nested user record implements Parcelable, so it alone can travel through an
 * Android Parcel. Fields start at Java defaults (0 for numbers, null for strings, objects and
 * lists) until something sets them.
 */
package com.android.dos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable itself, so it cannot be put into a Parcel whole; of its parts, only the object
 * held in user_info can be written to one.
 */
public class UserBean {

    /**
     * Null until setUser_info runs; it is the only child here whose type can be flattened into a
     * Parcel.
     */
    private UserInfoBean user_info;
    /**
     * Holds one page of entries together with paging counters, not the complete set.
     */
    private CommentBean comment;
    /**
     * This field and the next two point at types with no members, so only whether each is null
     * carries any information.
     */
    private SujectBean suject;
    private GiftsBean gifts;
    private GuardBean guard;
    /**
     * Lists are stored and returned by reference: a caller that changes the list returned by
     * getAlbums changes this bean's list too.
     */
    private List<AlbumsBean> albums;
    /**
     * Null until setRenzheng runs; callers that loop over it must check for null first.
     */
    private List<RenzhengBean> renzheng;

    /**
     * Returns null when nothing was set, so callers reading nested fields must check first.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Returns null if no CommentBean was set; a non-null one may still hold a null data list.
     */
    public CommentBean getComment() {
        return comment;
    }

    public SujectBean getSuject() {
        return suject;
    }

    public GiftsBean getGifts() {
        return gifts;
    }

    public GuardBean getGuard() {
        return guard;
    }

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public List<RenzhengBean> getRenzheng() {
        return renzheng;
    }

    /**
     * Replaces the reference; code that still holds the old UserInfoBean keeps that separate
     * object.
     */
    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setSuject(SujectBean suject) {
        this.suject = suject;
    }

    public void setGifts(GiftsBean gifts) {
        this.gifts = gifts;
    }

    public void setGuard(GuardBean guard) {
        this.guard = guard;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and accepts null; later edits the caller
     * makes to that list show up here.
     */
    public void setAlbums(List<AlbumsBean> albums) {
        this.albums = albums;
    }

    /**
     * Same rules as setAlbums: the reference is kept as given and null is accepted.
     */
    public void setRenzheng(List<RenzhengBean> renzheng) {
        this.renzheng = renzheng;
    }

    /**
     * Flat user record that Android can copy through a Parcel. writeToParcel and the Parcel
     * constructor are a matched pair: both must list all 68 fields in the same order, using the
     * same write/read kind for each.
     */
    public static class UserInfoBean implements Parcelable {

        /**
         * First value in the Parcel layout. A new field must be added to both writeToParcel and
         * the Parcel constructor at the same position, or every later read shifts.
         */
        private int uid;
        /**
         * Strings may be null: Parcel.writeString records a null and readString returns null, so
         * nulls survive the round trip.
         */
        private String wopenid;
        private String wx_no;
        private String openid;
        /**
         * The only long field. It is written with writeLong and read with readLong, which take
         * more bytes than the int calls around it, so changing one side to int would misalign all
         * later reads.
         */
        private long vip_exprie;
        /**
         * Six consecutive int fields that travel as six writeInt calls in this order.
         */
        private int rz_jf;
        private int rz_header;
        private int rz_sf;
        private int rz_xl;
        private int rz_cz;
        private int rz_fz;
        private int type;
        private String mobile;
        private int fid;
        private String nickname;
        private int close;
        private int height;
        private String header_url;
        private int mar_history;
        /**
         * Stored separately from birthday; nothing here derives one from the other, so the two can
         * disagree.
         */
        private int age;
        private String birthday;
        private int sex;
        /**
         * The is_ prefixed fields are ints rather than booleans, so values other than 0 and 1 are
         * kept and passed through the Parcel unchanged.
         */
        private int is_tj;
        private String annual_income;
        private String education;
        private String hometown;
        private String nation;
        private String job;
        private String city;
        private String mar_time;
        private String autograph;
        /**
         * Held as text together with latitude; nothing here checks that either is numeric.
         */
        private String longitude;
        private String latitude;
        private String channel;
        private int client;
        /**
         * Timestamps in this record are Strings, while the time fields in DataBean and
         * RenzhengBean are ints; no conversion between them happens here.
         */
        private String create_time;
        private String update_time;
        private String constell;
        private int shape;
        private int is_want_children;
        private int is_smoke;
        private int is_drink;
        /**
         * A single String; nothing in this class splits it into parts.
         */
        private String pers_label;
        private int have_children;
        private String faith;
        /**
         * The zo_ fields mix Strings (zo_age, zo_height, zo_income) and ints (zo_shape,
         * zo_mar_history), and the Parcel code uses writeString or writeInt to match each one.
         */
        private String zo_age;
        private String zo_height;
        private int zo_shape;
        private String zo_income;
        private String zo_work_area;
        private String zo_hometown;
        private String zo_education;
        private int zo_mar_history;
        private int zo_is_smoke;
        private int zo_is_drink;
        private int zo_have_children;
        private String zo_job;
        private String login_chan;
        private int vip_leve;
        private int self_ok;
        private int self_beckoning;
        private int self_see_record;
        private int self_albums;
        private int self_comment;
        private int beck_count;
        private int is_beck;
        private int is_subscribe;
        /**
         * Last value in the Parcel layout, so the constructor's final readInt must mirror the
         * final writeInt.
         */
        private int is_vip;

        /**
         * Returns 0 when never set, which callers cannot tell apart from a real id of 0.
         */
        public int getUid() {
            return uid;
        }

        public String getWopenid() {
            return wopenid;
        }

        public String getWx_no() {
            return wx_no;
        }

        public String getOpenid() {
            return openid;
        }

        /**
         * Returns the raw long as stored, with no unit conversion.
         */
        public long getVip_exprie() {
            return vip_exprie;
        }

        public int getRz_jf() {
            return rz_jf;
        }

        public int getRz_header() {
            return rz_header;
        }

        public int getRz_sf() {
            return rz_sf;
        }

        public int getRz_xl() {
            return rz_xl;
        }

        public int getRz_cz() {
            return rz_cz;
        }

        public int getRz_fz() {
            return rz_fz;
        }

        public int getType() {
            return type;
        }

        public String getMobile() {
            return mobile;
        }

        public int getFid() {
            return fid;
        }

        /**
         * Returns null when never set, or when a null came through the Parcel.
         */
        public String getNickname() {
            return nickname;
        }

        public int getClose() {
            return close;
        }

        public int getHeight() {
            return height;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getMar_history() {
            return mar_history;
        }

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public int getIs_tj() {
            return is_tj;
        }

        public String getAnnual_income() {
            return annual_income;
        }

        public String getEducation() {
            return education;
        }

        public String getHometown() {
            return hometown;
        }

        public String getNation() {
            return nation;
        }

        public String getJob() {
            return job;
        }

        public String getCity() {
            return city;
        }

        public String getMar_time() {
            return mar_time;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getChannel() {
            return channel;
        }

        public int getClient() {
            return client;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getConstell() {
            return constell;
        }

        public int getShape() {
            return shape;
        }

        public int getIs_want_children() {
            return is_want_children;
        }

        public int getIs_smoke() {
            return is_smoke;
        }

        public int getIs_drink() {
            return is_drink;
        }

        public String getPers_label() {
            return pers_label;
        }

        public int getHave_children() {
            return have_children;
        }

        public String getFaith() {
            return faith;
        }

        public String getZo_age() {
            return zo_age;
        }

        public String getZo_height() {
            return zo_height;
        }

        public int getZo_shape() {
            return zo_shape;
        }

        public String getZo_income() {
            return zo_income;
        }

        public String getZo_work_area() {
            return zo_work_area;
        }

        public String getZo_hometown() {
            return zo_hometown;
        }

        public String getZo_education() {
            return zo_education;
        }

        public int getZo_mar_history() {
            return zo_mar_history;
        }

        public int getZo_is_smoke() {
            return zo_is_smoke;
        }

        public int getZo_is_drink() {
            return zo_is_drink;
        }

        public int getZo_have_children() {
            return zo_have_children;
        }

        public String getZo_job() {
            return zo_job;
        }

        public String getLogin_chan() {
            return login_chan;
        }

        public int getVip_leve() {
            return vip_leve;
        }

        public int getSelf_ok() {
            return self_ok;
        }

        public int getSelf_beckoning() {
            return self_beckoning;
        }

        public int getSelf_see_record() {
            return self_see_record;
        }

        public int getSelf_albums() {
            return self_albums;
        }

        public int getSelf_comment() {
            return self_comment;
        }

        public int getBeck_count() {
            return beck_count;
        }

        public int getIs_beck() {
            return is_beck;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public int getIs_vip() {
            return is_vip;
        }

        /**
         * The setters assign without range or null checks, so a negative number or a null string
         * is stored as given.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setWopenid(String wopenid) {
            this.wopenid = wopenid;
        }

        public void setWx_no(String wx_no) {
            this.wx_no = wx_no;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setVip_exprie(long vip_exprie) {
            this.vip_exprie = vip_exprie;
        }

        public void setRz_jf(int rz_jf) {
            this.rz_jf = rz_jf;
        }

        public void setRz_header(int rz_header) {
            this.rz_header = rz_header;
        }

        public void setRz_sf(int rz_sf) {
            this.rz_sf = rz_sf;
        }

        public void setRz_xl(int rz_xl) {
            this.rz_xl = rz_xl;
        }

        public void setRz_cz(int rz_cz) {
            this.rz_cz = rz_cz;
        }

        public void setRz_fz(int rz_fz) {
            this.rz_fz = rz_fz;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setMar_history(int mar_history) {
            this.mar_history = mar_history;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setIs_tj(int is_tj) {
            this.is_tj = is_tj;
        }

        public void setAnnual_income(String annual_income) {
            this.annual_income = annual_income;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setMar_time(String mar_time) {
            this.mar_time = mar_time;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setConstell(String constell) {
            this.constell = constell;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setIs_want_children(int is_want_children) {
            this.is_want_children = is_want_children;
        }

        public void setIs_smoke(int is_smoke) {
            this.is_smoke = is_smoke;
        }

        public void setIs_drink(int is_drink) {
            this.is_drink = is_drink;
        }

        public void setPers_label(String pers_label) {
            this.pers_label = pers_label;
        }

        public void setHave_children(int have_children) {
            this.have_children = have_children;
        }

        public void setFaith(String faith) {
            this.faith = faith;
        }

        public void setZo_age(String zo_age) {
            this.zo_age = zo_age;
        }

        public void setZo_height(String zo_height) {
            this.zo_height = zo_height;
        }

        public void setZo_shape(int zo_shape) {
            this.zo_shape = zo_shape;
        }

        public void setZo_income(String zo_income) {
            this.zo_income = zo_income;
        }

        public void setZo_work_area(String zo_work_area) {
            this.zo_work_area = zo_work_area;
        }

        public void setZo_hometown(String zo_hometown) {
            this.zo_hometown = zo_hometown;
        }

        public void setZo_education(String zo_education) {
            this.zo_education = zo_education;
        }

        public void setZo_mar_history(int zo_mar_history) {
            this.zo_mar_history = zo_mar_history;
        }

        public void setZo_is_smoke(int zo_is_smoke) {
            this.zo_is_smoke = zo_is_smoke;
        }

        public void setZo_is_drink(int zo_is_drink) {
            this.zo_is_drink = zo_is_drink;
        }

        public void setZo_have_children(int zo_have_children) {
            this.zo_have_children = zo_have_children;
        }

        public void setZo_job(String zo_job) {
            this.zo_job = zo_job;
        }

        public void setLogin_chan(String login_chan) {
            this.login_chan = login_chan;
        }

        public void setVip_leve(int vip_leve) {
            this.vip_leve = vip_leve;
        }

        public void setSelf_ok(int self_ok) {
            this.self_ok = self_ok;
        }

        public void setSelf_beckoning(int self_beckoning) {
            this.self_beckoning = self_beckoning;
        }

        public void setSelf_see_record(int self_see_record) {
            this.self_see_record = self_see_record;
        }

        public void setSelf_albums(int self_albums) {
            this.self_albums = self_albums;
        }

        public void setSelf_comment(int self_comment) {
            this.self_comment = self_comment;
        }

        public void setBeck_count(int beck_count) {
            this.beck_count = beck_count;
        }

        public void setIs_beck(int is_beck) {
            this.is_beck = is_beck;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Returns 0, the value meaning the flattened data holds no file descriptors; every field
         * here is a primitive or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field in declaration order. flags is never read, so the output is the same
         * for every flag value; the Parcel constructor reads the same sequence back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uid);
            dest.writeString(this.wopenid);
            dest.writeString(this.wx_no);
            dest.writeString(this.openid);
            dest.writeLong(this.vip_exprie);
            dest.writeInt(this.rz_jf);
            dest.writeInt(this.rz_header);
            dest.writeInt(this.rz_sf);
            dest.writeInt(this.rz_xl);
            dest.writeInt(this.rz_cz);
            dest.writeInt(this.rz_fz);
            dest.writeInt(this.type);
            dest.writeString(this.mobile);
            dest.writeInt(this.fid);
            dest.writeString(this.nickname);
            dest.writeInt(this.close);
            dest.writeInt(this.height);
            dest.writeString(this.header_url);
            dest.writeInt(this.mar_history);
            dest.writeInt(this.age);
            dest.writeString(this.birthday);
            dest.writeInt(this.sex);
            dest.writeInt(this.is_tj);
            dest.writeString(this.annual_income);
            dest.writeString(this.education);
            dest.writeString(this.hometown);
            dest.writeString(this.nation);
            dest.writeString(this.job);
            dest.writeString(this.city);
            dest.writeString(this.mar_time);
            dest.writeString(this.autograph);
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeString(this.channel);
            dest.writeInt(this.client);
            dest.writeString(this.create_time);
            dest.writeString(this.update_time);
            dest.writeString(this.constell);
            dest.writeInt(this.shape);
            dest.writeInt(this.is_want_children);
            dest.writeInt(this.is_smoke);
            dest.writeInt(this.is_drink);
            dest.writeString(this.pers_label);
            dest.writeInt(this.have_children);
            dest.writeString(this.faith);
            dest.writeString(this.zo_age);
            dest.writeString(this.zo_height);
            dest.writeInt(this.zo_shape);
            dest.writeString(this.zo_income);
            dest.writeString(this.zo_work_area);
            dest.writeString(this.zo_hometown);
            dest.writeString(this.zo_education);
            dest.writeInt(this.zo_mar_history);
            dest.writeInt(this.zo_is_smoke);
            dest.writeInt(this.zo_is_drink);
            dest.writeInt(this.zo_have_children);
            dest.writeString(this.zo_job);
            dest.writeString(this.login_chan);
            dest.writeInt(this.vip_leve);
            dest.writeInt(this.self_ok);
            dest.writeInt(this.self_beckoning);
            dest.writeInt(this.self_see_record);
            dest.writeInt(this.self_albums);
            dest.writeInt(this.self_comment);
            dest.writeInt(this.beck_count);
            dest.writeInt(this.is_beck);
            dest.writeInt(this.is_subscribe);
            dest.writeInt(this.is_vip);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor; this keeps new UserInfoBean() available for building an empty record and
         * filling it with setters.
         */
        public UserInfoBean() {
        }

        /**
         * Rebuilds a record by reading values in exactly the order writeToParcel wrote them, with
         * no checks on the Parcel's layout. Being protected, it is reached from outside the
         * package and subclasses through CREATOR.
         */
        protected UserInfoBean(Parcel in) {
            this.uid = in.readInt();
            this.wopenid = in.readString();
            this.wx_no = in.readString();
            this.openid = in.readString();
            // readLong matches the single writeLong; reading an int here would misalign the
            // remaining 63 reads.
            this.vip_exprie = in.readLong();
            this.rz_jf = in.readInt();
            this.rz_header = in.readInt();
            this.rz_sf = in.readInt();
            this.rz_xl = in.readInt();
            this.rz_cz = in.readInt();
            this.rz_fz = in.readInt();
            this.type = in.readInt();
            this.mobile = in.readString();
            this.fid = in.readInt();
            this.nickname = in.readString();
            this.close = in.readInt();
            this.height = in.readInt();
            this.header_url = in.readString();
            this.mar_history = in.readInt();
            this.age = in.readInt();
            this.birthday = in.readString();
            this.sex = in.readInt();
            this.is_tj = in.readInt();
            this.annual_income = in.readString();
            this.education = in.readString();
            this.hometown = in.readString();
            this.nation = in.readString();
            this.job = in.readString();
            this.city = in.readString();
            this.mar_time = in.readString();
            this.autograph = in.readString();
            this.longitude = in.readString();
            this.latitude = in.readString();
            this.channel = in.readString();
            this.client = in.readInt();
            this.create_time = in.readString();
            this.update_time = in.readString();
            this.constell = in.readString();
            this.shape = in.readInt();
            this.is_want_children = in.readInt();
            this.is_smoke = in.readInt();
            this.is_drink = in.readInt();
            this.pers_label = in.readString();
            this.have_children = in.readInt();
            this.faith = in.readString();
            this.zo_age = in.readString();
            this.zo_height = in.readString();
            this.zo_shape = in.readInt();
            this.zo_income = in.readString();
            this.zo_work_area = in.readString();
            this.zo_hometown = in.readString();
            this.zo_education = in.readString();
            this.zo_mar_history = in.readInt();
            this.zo_is_smoke = in.readInt();
            this.zo_is_drink = in.readInt();
            this.zo_have_children = in.readInt();
            this.zo_job = in.readString();
            this.login_chan = in.readString();
            this.vip_leve = in.readInt();
            this.self_ok = in.readInt();
            this.self_beckoning = in.readInt();
            this.self_see_record = in.readInt();
            this.self_albums = in.readInt();
            this.self_comment = in.readInt();
            this.beck_count = in.readInt();
            this.is_beck = in.readInt();
            this.is_subscribe = in.readInt();
            this.is_vip = in.readInt();
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild Parcelable objects;
         * createFromParcel passes the Parcel to the protected constructor.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the Parcel reading code
                // fills when it reads a typed Parcelable array.
                return new UserInfoBean[size];
            }
        };
    }

    /**
     * Paged result: the counters describe a position in a larger set, while data holds only the
     * current page's entries. Not Parcelable.
     */
    public static class CommentBean {

        /**
         * Stored as received; nothing here keeps total, per_page, current_page and last_page
         * consistent with each other.
         */
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Typed String, while prev_page_url is typed Object, so the two page links must be read
         * differently.
         */
        private String next_page_url;
        /**
         * from and to are stored independently of data, so data.size() can differ from to - from +
         * 1.
         */
        private int from;
        private int to;
        private String path;
        private String last_page_url;
        private String first_page_url;
        private Object prev_page_url;
        /**
         * Null when unset; an empty list and a missing list are different states for callers.
         */
        private List<DataBean> data;

        /**
         * One entry of the page, with no Parcel support.
         */
        public static class DataBean {
            private int id;
            /**
             * Typed Object, so its runtime type depends on whoever assigns it; getSubject returns
             * it uncast.
             */
            private Object subject;
            private String content;
            /**
             * A single String; nothing here splits it into several values.
             */
            private String imgs;
            private int create_time;
            private int su_id;
            /**
             * This counter and com_num are plain ints with no lower bound enforced.
             */
            private int zan_num;
            private int com_num;


            public int getId() {
                return id;
            }

            public Object getSubject() {
                return subject;
            }

            public String getContent() {
                return content;
            }

            public String getImgs() {
                return imgs;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getSu_id() {
                return su_id;
            }

            public int getZan_num() {
                return zan_num;
            }

            public int getCom_num() {
                return com_num;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSubject(Object subject) {
                this.subject = subject;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setSu_id(int su_id) {
                this.su_id = su_id;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
            }

            public void setCom_num(int com_num) {
                this.com_num = com_num;
            }
        }

        /**
         * Returns 0 when never set, the same value as an empty result.
         */
        public int getTotal() {
            return total;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }

        public String getPath() {
            return path;
        }

        public String getLast_page_url() {
            return last_page_url;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }

        /**
         * Returns Object, so callers need an instanceof check or a cast before treating it as
         * text.
         */
        public Object getPrev_page_url() {
            return prev_page_url;
        }

        /**
         * Returns the stored list itself, so edits through it change this page.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        /**
         * Accepts any object, including null.
         */
        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    /**
     * Declares no fields or methods; an instance carries no data, so only whether UserBean.suject
     * is null can be observed.
     */
    public static class SujectBean {
    }

    /**
     * No members; only null or non-null in UserBean.gifts is observable.
     */
    public static class GiftsBean {
    }

    /**
     * No members; only null or non-null in UserBean.guard is observable.
     */
    public static class GuardBean {
    }

    /**
     * Pairs an id with an image address string; nothing checks that img_url is non-null or well
     * formed.
     */
    public static class AlbumsBean {

        private int id;
        private String img_url;

        /**
         * Returns 0 when never set.
         */
        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Record with status and type ints, two image strings and two content strings; nothing here
     * checks the ranges of status or type.
     */
    public static class RenzhengBean {

        private int status;
        /**
         * Kept separately from UserInfoBean.uid; nothing here ensures the two match.
         */
        private int uid;
        private int type;
        /**
         * img1/img2 and content/content2 are fixed pairs, so there is no slot for a third value.
         */
        private String img1;
        private String img2;
        private String content;
        private String content2;
        /**
         * int, unlike the String update_time in UserInfoBean.
         */
        private int update_time;

        /**
         * Returns 0 if unset; the meaning of each status value is not defined in this class.
         */
        public int getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getContent() {
            return content;
        }

        public String getContent2() {
            return content2;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }
}
