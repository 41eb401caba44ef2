// Stand-in for the app's backend server: recommendations, likes, visitors, blacklist, reports,
// feedback, WeChat id exchange and the chat gates.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MatchApi {

    /** New people a non-VIP member may start a chat with per day. */
    static final int FREE_CHATS_PER_DAY = 3;
    /** Home pages a non-VIP member may load. */
    static final int FREE_HOME_PAGES = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    MatchApi(Store store) {
        this.store = store;
    }

    void register(Map<String, BackendServer.Endpoint> e) {
        e.put("home-index", this::homeIndex);
        e.put("home-tourist", this::homeTourist);
        e.put("home-viplist", this::homeVipList);
        e.put("beckoning", this::beckoning);
        e.put("get-beckoning-list", this::beckoningList);
        e.put("get-see-record", this::seeRecord);
        e.put("shield", this::shield);
        e.put("is-shield", this::isShield);
        e.put("get-shield-list", this::shieldList);
        e.put("report", this::report);
        e.put("feed-back", this::feedBack);
        e.put("ec-wx", this::exchangeRequest);
        e.put("ec-wx-list", this::exchangeList);
        e.put("ef-wx", this::exchangeAnswer);
        e.put("send_msg_first", this::sendMsgFirst);
        e.put("msg_list", this::msgList);
    }

    /** Members of the other sex (any sex while the caller's is unset). */
    private List<Store.Member> candidates(Store.Member me) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : store.visibleTo(me)) {
            if (me.num("sex") == 0 || m.num("sex") != me.num("sex")) list.add(m);
        }
        return list;
    }

    private Object homeIndex(Request r) throws ApiError {
        Store.Member me = r.me();
        int page = r.page();
        if (page > FREE_HOME_PAGES && !me.isVip()) {
            throw new ApiError(-1012, "升级成为VIP会员，查看更多优质推荐");
        }
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : candidates(me)) {
            if (inRange(m.num("age"), r.str("search[age]")) && inRange(m.num("height"), r.str("search[height]"))
                    && matchPlace(m.str("city"), r.str("search[work_area]"))
                    && matchPlace(m.str("hometown"), r.str("search[hometown]"))
                    && matchExact(m.str("education"), r.str("search[education]"))
                    && matchExact(m.str("annual_income"), r.str("search[annual_income]"))) {
                list.add(m);
            }
        }
        // Each pull-to-refresh (refresh 0..3) turns the order so other faces come first;
        // members with paid C-position exposure stay on top.
        if (!list.isEmpty()) Collections.rotate(list, -(r.num("refresh", 0) * 3) % list.size());
        List<Store.Member> ordered = new ArrayList<>();
        for (Store.Member m : list) if (m.stickUntil > Store.now()) ordered.add(m);
        for (Store.Member m : list) if (m.stickUntil <= Store.now()) ordered.add(m);
        List<Map<String, Object>> users = new ArrayList<>();
        for (Store.Member m : Store.page(ordered, page)) users.add(store.homeUser(m));

        List<Map<String, Object>> visitors = store.briefs(me, me.visitors);
        List<Map<String, Object>> vipList = new ArrayList<>();
        for (Store.Member m : candidates(me)) {
            if (m.isVip() && vipList.size() < 5) vipList.add(Store.obj("uid", m.uid, "header_url", m.str("header_url")));
        }
        return Store.obj("userinfo", users,
                "see_record", Store.obj("total", visitors.size(), "data", visitors.subList(0, Math.min(5, visitors.size()))),
                "vip_list", vipList);
    }

    private Object homeTourist(Request r) throws ApiError {
        int sex = r.num("sex", 0);
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : store.visibleTo(null)) {
            if ((sex == 0 || m.num("sex") == sex) && matchPlace(m.str("city"), r.str("city"))) list.add(m);
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (Store.Member m : Store.page(list, r.page())) {
            Map<String, Object> u = Store.pick(m, "uid", "header_url", "nickname", "age", "height", "city");
            u.put("rz_sf", m.verifyStatus(1));
            users.add(u);
        }
        return Store.obj("page", String.valueOf(r.page()), "userinfo", users);
    }

    private Object homeVipList(Request r) throws ApiError {
        Store.Member me = r.me();
        if (!me.isVip()) throw new ApiError(-1012, "VIP专区仅对VIP会员开放，升级成为VIP会员即可进入");
        List<Map<String, Object>> cards = new ArrayList<>();
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : candidates(me)) {
            if (m.isVip() && !me.likes.containsKey(m.uid)) list.add(m);
        }
        for (Store.Member m : Store.page(list, r.page())) cards.add(store.brief(m, m.lastActive));
        return Store.obj("userinfo", cards);
    }

    /** type 1 like, 0 take the like back. */
    private Object beckoning(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Member t = r.target();
        if (t == me) throw new ApiError(-2000, "不能对自己心动");
        if (r.num("type", 1) == 1) {
            if (store.blockedBetween(me, t)) throw new ApiError(-2001, "你们之间存在拉黑关系，无法心动");
            if (!me.likes.containsKey(t.uid)) me.likes.put(t.uid, Store.now());
            r.desc = "心动成功";
        } else {
            me.likes.remove(t.uid);
            r.desc = "已取消心动";
        }
        return null;
    }

    /** type 2 who likes me, type 1 whom I like. */
    private Object beckoningList(Request r) throws ApiError {
        Store.Member me = r.me();
        boolean likesMe = r.num("type", 2) != 1;
        if (likesMe && r.page() == 1) me.seenLikesAt = Store.now();
        return Store.paged(Store.page(store.briefs(me, likesMe ? store.likesOf(me) : me.likes), r.page()));
    }

    /** type 1 who visited me, type 2 whom I visited. */
    private Object seeRecord(Request r) throws ApiError {
        Store.Member me = r.me();
        boolean visitors = r.num("type", 1) != 2;
        if (visitors && r.page() == 1) me.seenVisitsAt = Store.now();
        return Store.obj("list", Store.paged(Store.page(store.briefs(me, visitors ? me.visitors : me.visited), r.page())));
    }

    /** type 1 block, 2 unblock. */
    private Object shield(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Member t = r.target();
        if (t == me) throw new ApiError(-2000, "不能拉黑自己");
        if (r.num("type", 1) == 2) {
            me.blocks.remove(t.uid);
            r.desc = "已移出黑名单";
        } else {
            me.blocks.remove(t.uid);
            me.blocks.put(t.uid, Store.now());
            r.desc = "拉黑成功";
        }
        return null;
    }

    private Object isShield(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Member t = r.target();
        checkNotBlocked(me, t);
        r.desc = "";
        return null;
    }

    private void checkNotBlocked(Store.Member me, Store.Member t) throws ApiError {
        if (me.blocks.containsKey(t.uid)) throw new ApiError(-2001, "你已将对方拉黑，移出黑名单后才能聊天");
        if (t.blocks.containsKey(me.uid)) throw new ApiError(-2001, "对方已将你拉黑，无法发送消息");
    }

    private Object shieldList(Request r) throws ApiError {
        Store.Member me = r.me();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Integer> uids = new ArrayList<>(me.blocks.keySet());
        Collections.reverse(uids);
        for (int uid : uids) {
            Store.Member m = store.members.get(uid);
            if (m != null) rows.add(Store.pick(m, "uid", "header_url", "nickname"));
        }
        return Store.paged(Store.page(rows, r.page()));
    }

    private Object report(Request r) throws ApiError {
        Store.Member me = r.me();
        String content = r.required("content", "请填写举报内容");
        store.reports.add(Store.obj("uid", me.uid, "to_uid", r.num("to_uid", 0), "content", content,
                "imgs", r.str("imgs"), "create_time", Store.now()));
        r.desc = "举报成功，我们会尽快核实处理";
        return null;
    }

    private Object feedBack(Request r) throws ApiError {
        Store.Member me = r.me();
        String content = r.required("content", "请填写反馈内容");
        store.feedbacks.add(Store.obj("uid", me.uid, "content", content, "imgs", r.str("imgs"), "create_time", Store.now()));
        r.desc = "感谢您的反馈";
        return null;
    }

    private Object exchangeRequest(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Member t = r.target();
        if (t == me) throw new ApiError(-2000, "不能和自己交换微信");
        checkNotBlocked(me, t);
        if (me.str("wx_no").isEmpty()) throw new ApiError(-1014, "请先填写您的微信号");
        if (me.verifyStatus(1) < 1) throw new ApiError(-1013, "交换微信需要先完成实名认证");
        if (!me.isVip()) throw new ApiError(-1012, "交换微信仅对VIP会员开放，升级成为VIP会员即可交换");
        for (Store.Exchange x : store.exchanges) {
            if (x.uid == me.uid && x.toUid == t.uid && x.status != 2) {
                throw new ApiError(-2000, x.status == 0 ? "已发送过请求，请耐心等待对方回应" : "你们已交换过微信");
            }
        }
        Store.Exchange x = new Store.Exchange();
        x.id = store.nextId++;
        x.uid = me.uid;
        x.toUid = t.uid;
        x.createTime = Store.now();
        store.exchanges.add(x);
        r.desc = "已发送交换微信请求";
        return null;
    }

    /** type 1 my requests, type 2 requests to me. */
    private Object exchangeList(Request r) throws ApiError {
        Store.Member me = r.me();
        boolean mine = r.num("type", 2) == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = store.exchanges.size() - 1; i >= 0; i--) {
            Store.Exchange x = store.exchanges.get(i);
            if ((mine ? x.uid : x.toUid) == me.uid && store.members.containsKey(x.uid)
                    && store.members.containsKey(x.toUid)) {
                rows.add(exchangeJson(x, me));
            }
        }
        return Store.paged(Store.page(rows, r.page()));
    }

    /** eid: the request to me; type 1 agree (shows both WeChat ids), 2 refuse. */
    private Object exchangeAnswer(Request r) throws ApiError {
        Store.Member me = r.me();
        int eid = r.num("eid", 0);
        Store.Exchange found = null;
        for (Store.Exchange x : store.exchanges) {
            if (x.id == eid && x.toUid == me.uid && store.members.containsKey(x.uid)) found = x;
        }
        if (found == null) throw new ApiError(-2000, "交换请求不存在");
        if (found.status != 0) throw new ApiError(-2000, "该请求已处理");
        if (r.num("type", 1) == 1) {
            if (me.str("wx_no").isEmpty()) throw new ApiError(-1014, "请先填写您的微信号");
            found.status = 1;
            r.desc = "已同意交换微信";
        } else {
            found.status = 2;
            r.desc = "已拒绝";
        }
        return exchangeJson(found, me);
    }

    /** ExchangeWeChatBean.DataBean: the other member's card; WeChat ids only once agreed. */
    private Map<String, Object> exchangeJson(Store.Exchange x, Store.Member viewer) {
        Store.Member from = store.members.get(x.uid);
        Store.Member to = store.members.get(x.toUid);
        Store.Member other = from == viewer ? to : from;
        Map<String, Object> out = Store.pick(other, "header_url", "nickname", "age", "height", "city");
        out.put("id", x.id);
        out.put("uid", x.uid);
        out.put("to_uid", x.toUid);
        out.put("status", x.status);
        out.put("vip_exprie", other.vipUntil);
        out.put("create_time", TIME.format(Instant.ofEpochSecond(x.createTime).atZone(ZoneId.systemDefault())));
        out.put("u_wx_no", x.status == 1 ? from.str("wx_no") : "");
        out.put("t_wx_no", x.status == 1 ? to.str("wx_no") : "");
        return out;
    }

    /** The gate before each chat message: blocks, and a daily number of new chats for non-VIPs. */
    private Object sendMsgFirst(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Member t = r.target();
        checkNotBlocked(me, t);
        String today = LocalDate.now().toString();
        if (!today.equals(me.chatDay)) {
            me.chatDay = today;
            me.chattedToday.clear();
        }
        if (!me.isVip() && !me.chattedToday.contains(t.uid) && me.chattedToday.size() >= FREE_CHATS_PER_DAY) {
            throw new ApiError(-1012, "今日的聊天次数已用完，升级成为VIP会员，突破限制，开启无限畅聊");
        }
        me.chattedToday.add(t.uid);
        r.desc = "";
        return null;
    }

    /** Unread counts: new likes, new visitors, pending WeChat requests. */
    private Object msgList(Request r) throws ApiError {
        Store.Member me = r.me();
        int likes = 0;
        for (long t : store.likesOf(me).values()) if (t > me.seenLikesAt) likes++;
        int visits = 0;
        for (long t : me.visitors.values()) if (t > me.seenVisitsAt) visits++;
        int pending = 0;
        for (Store.Exchange x : store.exchanges) {
            if (x.toUid == me.uid && x.status == 0 && store.members.containsKey(x.uid)) pending++;
        }
        return Store.obj("beckoning", likes, "see_record", visits, "exchage_wx", pending);
    }

    /** "18-28": lower and upper bound inclusive; blank means no filter. */
    static boolean inRange(int value, String range) throws ApiError {
        if (range.isEmpty() || range.contains("不限")) return true;
        String[] parts = range.split("-");
        try {
            int low = Integer.parseInt(parts[0].trim());
            int high = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : Integer.MAX_VALUE;
            return value >= low && value <= high;
        } catch (NumberFormatException e) {
            throw new ApiError(-2000, "筛选条件错误");
        }
    }

    /** "浙江-杭州" matches a place holding every named part; "不限" parts match anything. */
    static boolean matchPlace(String place, String filter) {
        for (String part : filter.split("[-\\s]+")) {
            if (!part.isEmpty() && !"不限".equals(part) && !place.contains(part)) return false;
        }
        return true;
    }

    static boolean matchExact(String value, String filter) {
        return filter.isEmpty() || "不限".equals(filter) || value.equals(filter);
    }
}
