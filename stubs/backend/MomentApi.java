// Stand-in for the app's backend server: moments (posts with images), their likes and comments,
// and the notifications they make for the author.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MomentApi {

    private final Store store;

    MomentApi(Store store) {
        this.store = store;
    }

    void register(Map<String, BackendServer.Endpoint> e) {
        e.put("comment_list", this::feed);
        e.put("get_msg_count", r -> Store.obj("msgCount", unread(r.me()).size()));
        e.put("ver_send_comment", r -> {
            checkProfileComplete(r.me());
            r.desc = "";
            return null;
        });
        e.put("send_comment", this::post);
        e.put("see_comment", this::detail);
        e.put("see_comment_list", this::memberMoments);
        e.put("com_comment", this::comment);
        e.put("zan_comment", this::like);
        e.put("zan_list", this::likeList);
        e.put("del_comment", this::delete);
        e.put("com_msg_list", this::notices);
    }

    private static void checkProfileComplete(Store.Member me) throws ApiError {
        if (me.str("header_url").isEmpty() || me.str("nickname").isEmpty() || me.num("sex") == 0) {
            throw new ApiError(-1011, "请先完善个人资料再发布动态");
        }
    }

    private List<Map<String, Object>> unread(Store.Member me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : me.notices) {
            if ((Long) n.get("create_time") > me.seenNoticesAt && store.members.containsKey(n.get("from"))) {
                out.add(n);
            }
        }
        return out;
    }

    private Object feed(Request r) throws ApiError {
        Store.Member me = r.me();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = store.moments.size() - 1; i >= 0; i--) {
            Store.Moment mo = store.moments.get(i);
            Store.Member author = store.members.get(mo.uid);
            if (mo != store.pinned && !mo.deleted && author != null && !store.blockedBetween(me, author)) {
                rows.add(store.momentJson(mo, me));
            }
        }
        List<Map<String, Object>> unread = unread(me);
        String firstUrl = unread.isEmpty() ? ""
                : store.members.get(unread.get(unread.size() - 1).get("from")).str("header_url");
        return Store.obj("list", Store.paged(Store.page(rows, r.page())),
                "first", Store.obj("selfCount", store.momentsOf(me).size(), "msgCount", unread.size(), "first_url", firstUrl),
                "kf", store.momentJson(store.pinned, me));
    }

    private Object post(Request r) throws ApiError {
        Store.Member me = r.me();
        checkProfileComplete(me);
        Store.Moment mo = new Store.Moment();
        mo.content = r.required("content", "请添加内容");
        mo.imgs = r.required("imgs", "请添加图片");
        mo.id = store.nextId++;
        mo.uid = me.uid;
        mo.createTime = Store.now();
        store.moments.add(mo);
        r.desc = "发布成功";
        return null;
    }

    private Object detail(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Moment mo = store.moment(r.num("comment_id", 0));
        List<Map<String, Object>> likers = new ArrayList<>();
        for (int uid : mo.zans.keySet()) {
            Store.Member m = store.members.get(uid);
            if (m != null) likers.add(Store.obj("uid", uid, "header_url", m.str("header_url")));
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : mo.comments) {
            if (store.members.containsKey(c.get("uid"))) comments.add(commentJson(c));
        }
        return Store.obj("comment", store.momentJson(mo, me), "zan", Store.obj("total", likers.size(), "data", likers),
                "com", Store.paged(Store.page(comments, r.page())));
    }

    private Object memberMoments(Request r) throws ApiError {
        Store.Member me = r.me();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Moment mo : store.momentsOf(r.target())) rows.add(store.momentJson(mo, me));
        return Store.paged(Store.page(rows, r.page()));
    }

    /** A comment on a moment, or with com_id a reply to one of its comments. */
    private Object comment(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Moment mo = store.moment(r.num("comment_id", 0));
        String cont = r.required("cont", "请输入评论内容");
        int comId = r.num("com_id", 0);
        int toUid = 0;
        if (comId > 0) {
            for (Map<String, Object> c : mo.comments) {
                if ((Integer) c.get("id") == comId) toUid = (Integer) c.get("uid");
            }
            if (toUid == 0) throw new ApiError(-2000, "该评论不存在");
        }
        Map<String, Object> c = Store.obj("id", store.nextId++, "uid", me.uid, "to_uid", toUid, "com_id", comId,
                "cont", cont, "create_time", Store.now());
        mo.comments.add(c);
        store.notify(store.members.get(mo.uid), 1, me, mo, cont);
        if (toUid != mo.uid) store.notify(store.members.get(toUid), 1, me, mo, cont);
        r.desc = "评论成功";
        return commentJson(c);
    }

    private Map<String, Object> commentJson(Map<String, Object> c) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(c);
        Store.Member from = store.members.get(c.get("uid"));
        Store.Member to = store.members.get(c.get("to_uid"));
        out.put("uid_name", from.str("nickname"));
        out.put("uid_header_url", from.str("header_url"));
        out.put("to_uid_name", to == null ? "" : to.str("nickname"));
        return out;
    }

    /** Toggles the caller's like. */
    private Object like(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Moment mo = store.moment(r.num("comment_id", 0));
        if (mo.zans.remove(me.uid) != null) {
            r.desc = "已取消点赞";
        } else {
            mo.zans.put(me.uid, Store.now());
            store.notify(store.members.get(mo.uid), 2, me, mo, "赞了你的动态");
            r.desc = "点赞成功";
        }
        return null;
    }

    private Object likeList(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Moment mo = store.moment(r.num("comment_id", 0));
        return Store.paged(Store.page(store.briefs(me, mo.zans), r.page()));
    }

    private Object delete(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Moment mo = store.moment(r.num("comment_id", 0));
        if (mo.uid != me.uid) throw new ApiError(-2000, "只能删除自己的动态");
        mo.deleted = true;
        r.desc = "删除成功";
        return null;
    }

    /** Comments (type 1) and likes (type 2) on the caller's moments, newest first. */
    private Object notices(Request r) throws ApiError {
        Store.Member me = r.me();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = me.notices.size() - 1; i >= 0; i--) {
            Map<String, Object> n = me.notices.get(i);
            Store.Member from = store.members.get(n.get("from"));
            if (from == null) continue;
            String imgs = "";
            for (Store.Moment mo : store.moments) {
                if (mo.id == (Integer) n.get("comment_id")) imgs = mo.imgs;
            }
            rows.add(Store.obj("type", n.get("type"), "header_url", from.str("header_url"), "nickname", from.str("nickname"),
                    "imgs", imgs, "create_time", n.get("create_time"), "cont", n.get("cont"), "comment_id", n.get("comment_id")));
        }
        if (r.page() == 1) me.seenNoticesAt = Store.now();
        return Store.paged(Store.page(rows, r.page()));
    }
}
