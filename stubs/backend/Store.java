// Stand-in for the app's backend server: the in-memory state (members, moments, orders, WeChat
// exchanges, uploaded objects) and the JSON shapes the app's beans read.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Store {

    static final int PER_PAGE = 10;

    /** Profile fields a member can set through set-user-info / edit-user-info. */
    static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList(
            "sex", "age", "height", "mar_history", "have_children", "is_smoke", "is_drink",
            "zo_mar_history", "zo_have_children"));
    static final Set<String> STRING_FIELDS = new HashSet<>(Arrays.asList(
            "wx_no", "city", "mar_time", "annual_income", "education", "header_url", "nickname",
            "hometown", "job", "autograph", "pers_label", "zo_age", "zo_work_area", "zo_income",
            "zo_education", "zo_height", "zo_hometown", "longitude", "latitude"));

    static final class Member {
        final int uid;
        final Map<String, Object> info = new LinkedHashMap<>();
        String mobile;
        String token;
        String userSig;
        int isfrist;
        int rzStatus = 1;
        int rzJf;
        long vipUntil;
        long stickUntil;
        long lastActive;
        long seenLikesAt;
        long seenVisitsAt;
        long seenNoticesAt;
        final List<Map<String, Object>> albums = new ArrayList<>();
        final Map<Integer, Map<String, Object>> verifications = new LinkedHashMap<>();
        /** uid → time (seconds), most recent last. */
        final LinkedHashMap<Integer, Long> likes = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Long> blocks = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Long> visitors = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Long> visited = new LinkedHashMap<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
        String chatDay = "";
        final Set<Integer> chattedToday = new HashSet<>();

        Member(int uid) {
            this.uid = uid;
            info.put("uid", uid);
            for (String f : STRING_FIELDS) info.put(f, "");
            for (String f : INT_FIELDS) info.put(f, 0);
            info.put("birthday", "");
            info.put("constell", "");
            info.put("rz_header", 0);
        }

        String str(String key) {
            Object v = info.get(key);
            return v == null ? "" : v.toString();
        }

        int num(String key) {
            Object v = info.get(key);
            return v instanceof Integer ? (Integer) v : 0;
        }

        boolean isVip() {
            return vipUntil > now();
        }

        /** Status (0 none, 1 under review, 2 verified, 3 failed) of a verification type. */
        int verifyStatus(int type) {
            Map<String, Object> v = verifications.get(type);
            return v == null ? 0 : (Integer) v.get("status");
        }
    }

    static final class Moment {
        int id;
        int uid;
        String content;
        String imgs;
        long createTime;
        boolean deleted;
        final LinkedHashMap<Integer, Long> zans = new LinkedHashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    static final class Order {
        String orderNo;
        int uid;
        int type;
        int priceId;
        double amount;
        String tradeType;
        long createTime;
        boolean paid;
    }

    static final class Exchange {
        int id;
        int uid;
        int toUid;
        int status;
        long createTime;
    }

    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Member> byToken = new LinkedHashMap<>();
    /** Tokens ended by a later sign-in of the same member (on another device). */
    final Map<String, Member> replaced = new LinkedHashMap<>();
    final Map<String, String[]> codes = new LinkedHashMap<>();
    final List<Moment> moments = new ArrayList<>();
    /** The customer service account's post, pinned on top of the moments feed. */
    Moment pinned;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** Uploaded and seeded objects, by "bucket/key". */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    String baseUrl;
    int nextUid = 10001;
    int nextId = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    Member newMember() {
        Member m = new Member(nextUid++);
        members.put(m.uid, m);
        return m;
    }

    Member member(int uid) throws ApiError {
        Member m = members.get(uid);
        if (m == null) throw new ApiError(-2000, "该用户不存在");
        return m;
    }

    boolean blockedBetween(Member a, Member b) {
        return a.blocks.containsKey(b.uid) || b.blocks.containsKey(a.uid);
    }

    /** The members a viewer may see in lists: others that still exist and are not blocked. */
    List<Member> visibleTo(Member viewer) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (m != viewer && m.num("sex") != 0 && (viewer == null || !blockedBetween(viewer, m))) {
                list.add(m);
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PER_PAGE);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PER_PAGE)));
    }

    static Map<String, Object> paged(List<?> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        out.put("per_page", PER_PAGE);
        return out;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> pick(Member m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, m.info.get(k));
        return out;
    }

    // ---- shapes -----------------------------------------------------------------------------

    /** UserBean.UserInfoBean as seen by viewer (WeChat id only to itself or after an agreed exchange). */
    Map<String, Object> userInfo(Member m, Member viewer) {
        Map<String, Object> out = new LinkedHashMap<>(m.info);
        out.put("is_vip", m.isVip() ? 1 : 0);
        out.put("vip_exprie", m.vipUntil);
        out.put("rz_jf", m.rzJf);
        out.put("rz_sf", m.verifyStatus(1));
        out.put("rz_fz", m.verifyStatus(3));
        out.put("rz_xl", m.verifyStatus(4));
        out.put("rz_cz", m.verifyStatus(5));
        out.put("is_beck", viewer.likes.containsKey(m.uid) ? 1 : 0);
        out.put("beck_count", likesOf(m).size());
        if (m != viewer && !exchangeAgreed(m, viewer)) out.put("wx_no", "");
        return out;
    }

    boolean exchangeAgreed(Member a, Member b) {
        for (Exchange e : exchanges) {
            if (e.status == 1 && ((e.uid == a.uid && e.toUid == b.uid) || (e.uid == b.uid && e.toUid == a.uid))) {
                return true;
            }
        }
        return false;
    }

    /** HomeBean.UserinfoBean. */
    Map<String, Object> homeUser(Member m) {
        Map<String, Object> out = pick(m, "uid", "header_url", "nickname", "autograph", "age", "height", "city");
        out.put("rz_sf", m.verifyStatus(1));
        out.put("is_vip", m.isVip() ? 1 : 0);
        out.put("is_stick", m.stickUntil > now() ? 1 : 0);
        return out;
    }

    /** The row of visitor, heart, like and VIP-card lists. */
    Map<String, Object> brief(Member m, long time) {
        Map<String, Object> out = pick(m, "uid", "header_url", "nickname", "age", "height", "city", "mar_time", "autograph");
        out.put("rz_sf", m.verifyStatus(1));
        out.put("create_time", time);
        return out;
    }

    /** Rows of a uid → time map, newest first, of members that still exist and are not blocked. */
    List<Map<String, Object>> briefs(Member viewer, Map<Integer, Long> byUid) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(byUid.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        for (Map.Entry<Integer, Long> e : entries) {
            Member m = members.get(e.getKey());
            if (m != null && !blockedBetween(viewer, m)) out.add(brief(m, e.getValue()));
        }
        return out;
    }

    /** Who likes m: uid → time. */
    Map<Integer, Long> likesOf(Member m) {
        Map<Integer, Long> out = new LinkedHashMap<>();
        for (Member o : members.values()) {
            Long t = o.likes.get(m.uid);
            if (t != null) out.put(o.uid, t);
        }
        return out;
    }

    Moment moment(int id) throws ApiError {
        for (Moment mo : moments) {
            if (mo.id == id && !mo.deleted && members.containsKey(mo.uid)) return mo;
        }
        throw new ApiError(-2000, "该动态不存在或已删除");
    }

    /** MomentListBean.ListBean.DataBean / UserMomentBean.DataBean / MomentDetailBean.CommentBean. */
    Map<String, Object> momentJson(Moment mo, Member viewer) {
        Member author = members.get(mo.uid);
        Map<String, Object> out = pick(author, "uid", "header_url", "nickname", "age", "height", "city");
        out.put("id", mo.id);
        out.put("is_vip", author.isVip() ? 1 : 0);
        out.put("create_time", mo.createTime);
        out.put("content", mo.content);
        out.put("imgs", mo.imgs);
        out.put("is_zan", mo.zans.containsKey(viewer.uid) ? 1 : 0);
        out.put("zan_num", mo.zans.size());
        out.put("com_num", mo.comments.size());
        return out;
    }

    List<Moment> momentsOf(Member m) {
        List<Moment> out = new ArrayList<>();
        for (int i = moments.size() - 1; i >= 0; i--) {
            Moment mo = moments.get(i);
            if (mo.uid == m.uid && !mo.deleted) out.add(mo);
        }
        return out;
    }

    void notify(Member owner, int type, Member from, Moment mo, String cont) {
        if (owner == null || owner == from) return;
        owner.notices.add(obj("type", type, "from", from.uid, "comment_id", mo.id, "cont", cont,
                "create_time", now()));
    }

    String url(String key) {
        return baseUrl + key;
    }
}
