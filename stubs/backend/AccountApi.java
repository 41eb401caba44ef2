// Stand-in for the app's backend server: sign-in by phone code, account deletion, profiles,
// albums and verification requests.
package backend;

import com.android.dos.data.DesCipher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi {

    /** The salt LoginActivity signs send-code with: secret_key = md5(mobile + time + salt). */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    private static final List<String> LABELS = Arrays.asList("温柔体贴", "成熟稳重", "幽默风趣", "顾家",
            "积极上进", "孝顺", "阳光开朗", "善良", "独立", "爱运动", "爱旅行", "宅", "文艺", "吃货", "细心", "有责任心");

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final byte[] sigKey = new byte[32];

    AccountApi(Store store) {
        this.store = store;
        random.nextBytes(sigKey);
    }

    void register(Map<String, BackendServer.Endpoint> e) {
        e.put("send-code", this::sendCode);
        e.put("phone-login", this::phoneLogin);
        e.put("destroy-user", this::destroyUser);
        e.put("set-user-info", this::updateInfo);
        e.put("edit-user-info", this::updateInfo);
        e.put("see_user_info", this::seeUserInfo);
        e.put("see_user_active", this::seeUserActive);
        e.put("get_label", r -> {
            r.me();
            return Store.obj("label", LABELS, "max_label", "8", "love_msg", new ArrayList<>());
        });
        e.put("get-albums", this::getAlbums);
        e.put("set-albums", this::setAlbums);
        e.put("del-albums", this::delAlbums);
        e.put("user-verify", this::userVerify);
    }

    private Object sendCode(Request r) throws ApiError {
        String mobile = r.str("mobile");
        if (!r.str("data").isEmpty()) {
            // data = DES(JSON {mobile, time, secret_key}), the same cipher as the answers.
            String json = DesCipher.INSTANCE.decrypt(r.params.get("data").getBytes(StandardCharsets.UTF_8));
            if (json.isEmpty()) throw new ApiError(-2000, "请求数据无效");
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            String expected = md5(o.get("mobile").getAsString() + o.get("time").getAsString() + SIGN_SALT);
            if (!mobile.equals(o.get("mobile").getAsString()) || !expected.equals(o.get("secret_key").getAsString())
                    || !expected.equals(r.str("secret_key"))) {
                throw new ApiError(-2000, "签名错误");
            }
        }
        if (!mobile.matches("1\\d{10}")) throw new ApiError(-2000, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.codes.put(mobile, new String[]{code, String.valueOf(Store.now() + 300)});
        // The code is only printed on this server's console and is never sent to the phone by text
        // message, unlike the backend it imitates, so a client must read it from that output or
        // from the test hook lastCode.
        System.out.println("[backend] sign-in code for " + mobile + ": " + code);
        r.desc = "验证码已发送";
        return null;
    }

    private Object phoneLogin(Request r) throws ApiError {
        String mobile = r.str("mobile");
        String[] sent = store.codes.get(mobile);
        if (sent == null || !sent[0].equals(r.str("code"))) throw new ApiError(-2000, "验证码错误");
        store.codes.remove(mobile);
        if (Long.parseLong(sent[1]) < Store.now()) throw new ApiError(-2000, "验证码已过期，请重新获取");
        Store.Member m = null;
        for (Store.Member each : store.members.values()) {
            if (mobile.equals(each.mobile)) m = each;
        }
        if (m == null) {
            m = store.newMember();
            m.mobile = mobile;
            m.info.put("nickname", "会员" + m.uid);
            m.isfrist = 1;
        } else {
            m.isfrist = 0;
        }
        if (m.token != null) store.replaced.put(m.token, store.byToken.remove(m.token));
        byte[] token = new byte[16];
        random.nextBytes(token);
        m.token = BackendServer.hex(token);
        store.byToken.put(m.token, m);
        m.userSig = userSig("lm_" + m.uid);
        m.lastActive = Store.now();
        r.desc = "登录成功";
        return Store.obj("uid", m.uid, "token", m.token, "sex", m.num("sex"), "user_sig", m.userSig,
                "isfrist", m.isfrist, "rz_status", m.rzStatus);
    }

    private Object destroyUser(Request r) throws ApiError {
        Store.Member m = r.me();
        System.out.println("[backend] account " + m.uid + " deleted, reason: " + r.str("content"));
        store.members.remove(m.uid);
        store.byToken.remove(m.token);
        for (Store.Moment mo : store.moments) {
            if (mo.uid == m.uid) mo.deleted = true;
        }
        r.desc = "账号已注销";
        return null;
    }

    /** set-user-info and edit-user-info: a partial update with whatever profile fields are sent. */
    private Object updateInfo(Request r) throws ApiError {
        Store.Member m = r.me();
        Map<String, Object> updates = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            String key = p.getKey();
            if (Store.INT_FIELDS.contains(key)) {
                updates.put(key, leadingInt(p.getValue()));
            } else if (Store.STRING_FIELDS.contains(key)) {
                updates.put(key, p.getValue().trim());
            }
        }
        if (updates.containsKey("sex")) {
            int sex = (Integer) updates.get("sex");
            if (sex != 1 && sex != 2) throw new ApiError(-2000, "请选择性别");
            if (m.num("sex") != 0 && m.num("sex") != sex) throw new ApiError(-2000, "性别设置后不可修改");
        }
        if ("".equals(updates.get("wx_no"))) throw new ApiError(-2000, "微信号不能为空");
        if ("".equals(updates.get("nickname"))) throw new ApiError(-2000, "昵称不能为空");
        m.info.putAll(updates);
        // A new avatar goes back under review.
        if (updates.containsKey("header_url")) m.info.put("rz_header", 1);
        r.desc = "保存成功";
        return null;
    }

    private Object seeUserInfo(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Member t = r.target();
        if (t != me) {
            long now = Store.now();
            t.visitors.remove(me.uid);
            t.visitors.put(me.uid, now);
            me.visited.remove(t.uid);
            me.visited.put(t.uid, now);
        }
        List<Map<String, Object>> renzheng = new ArrayList<>();
        for (Map<String, Object> v : t.verifications.values()) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>(v);
            if (t != me) {
                copy.put("content2", "");
                copy.put("img1", "");
                copy.put("img2", "");
                copy.put("img3", "");
            }
            renzheng.add(copy);
        }
        List<Store.Moment> moments = store.momentsOf(t);
        List<Map<String, Object>> recent = new ArrayList<>();
        for (Store.Moment mo : moments.subList(0, Math.min(3, moments.size()))) {
            recent.add(Store.obj("id", mo.id, "imgs", mo.imgs, "content", mo.content, "create_time", mo.createTime,
                    "su_id", mo.uid, "zan_num", mo.zans.size(), "com_num", mo.comments.size()));
        }
        return Store.obj("user_info", store.userInfo(t, me), "albums", t.albums, "renzheng", renzheng,
                "comment", Store.obj("total", moments.size(), "data", recent),
                "suject", Store.obj(), "gifts", Store.obj(), "guard", Store.obj());
    }

    private Object seeUserActive(Request r) throws ApiError {
        r.me();
        Store.Member t = r.target();
        return Store.obj("is_active", Store.now() - t.lastActive <= 300 ? 1 : 0, "active_time", t.lastActive,
                "to_uid", String.valueOf(t.uid));
    }

    private Object getAlbums(Request r) throws ApiError {
        r.me();
        return Store.paged(Store.page(r.target().albums, r.page()));
    }

    private Object setAlbums(Request r) throws ApiError {
        Store.Member m = r.me();
        String imgs = r.required("imgs", "请选择图片");
        for (String url : imgs.split(";")) {
            if (!url.trim().isEmpty()) m.albums.add(Store.obj("id", store.nextId++, "img_url", url.trim()));
        }
        r.desc = "上传成功";
        return m.albums;
    }

    private Object delAlbums(Request r) throws ApiError {
        Store.Member m = r.me();
        Set<String> ids = new HashSet<>(Arrays.asList(r.required("ids", "请选择要删除的照片").split(",")));
        for (Iterator<Map<String, Object>> it = m.albums.iterator(); it.hasNext(); ) {
            if (ids.contains(String.valueOf(it.next().get("id")))) it.remove();
        }
        r.desc = "删除成功";
        return null;
    }

    /** type 1 real name (name, ID number, 3 photos); 3 house, 4 education, 5 car (text, 1 photo). */
    private Object userVerify(Request r) throws ApiError {
        Store.Member m = r.me();
        int type = r.num("type", 0);
        int status = m.verifyStatus(type);
        if (type == 1) {
            if (m.rzStatus == 1 && m.rzJf != 1) throw new ApiError(-1010, "请先支付认证费用");
        } else if (type == 3 || type == 4 || type == 5) {
            if (m.verifyStatus(1) < 1) throw new ApiError(-1013, "请先完成实名认证");
        } else {
            throw new ApiError(-2000, "认证类型错误");
        }
        if (status == 1) throw new ApiError(-2000, "认证审核中，请勿重复提交");
        if (status == 2) throw new ApiError(-2000, "您已通过该认证");
        String content = r.required("content", type == 1 ? "请填写真实姓名" : "请填写认证信息");
        String img1 = r.required("img1", "请添加图片");
        Map<String, Object> record = Store.obj("uid", m.uid, "type", type, "status", 1, "content", content,
                "content2", r.str("content2"), "img1", img1, "img2", r.str("img2"), "img3", r.str("img3"),
                "update_time", Store.now());
        if (type == 1) {
            String id = r.str("content2");
            if (!id.matches("\\d{17}[\\dXx]")) throw new ApiError(-2000, "请填写正确的身份证号");
            if (r.str("img2").isEmpty() || r.str("img3").isEmpty()) throw new ApiError(-2000, "请添加完整图片");
            LocalDate birthday;
            try {
                birthday = LocalDate.of(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)),
                        Integer.parseInt(id.substring(12, 14)));
            } catch (RuntimeException e) {
                throw new ApiError(-2000, "请填写正确的身份证号");
            }
            // Birthday, age and star sign come from the ID number.
            m.info.put("birthday", birthday.toString());
            m.info.put("age", Period.between(birthday, LocalDate.now()).getYears());
            m.info.put("constell", constellation(birthday.getMonthValue(), birthday.getDayOfMonth()));
        }
        m.verifications.put(type, record);
        r.desc = "提交成功，请耐心等待审核";
        return null;
    }

    static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < starts[month - 1] ? names[month - 1] : names[month];
    }

    /** "28岁" → 28, "170cm" → 170, no digits → 0. */
    static int leadingInt(String s) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(s);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }

    static String md5(String s) {
        try {
            return BackendServer.hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM UserSig: an HMAC of the IM identifier under this server's key. */
    private String userSig(String identifier) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sigKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
