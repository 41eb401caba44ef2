// Stand-in for the app's backend server: price lists, orders (created unpaid; only a test's own
// markOrderPaid call pays one), app config, version check and the about page.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PurchaseApi {

    static final int TYPE_VIP = 1;
    static final int TYPE_CERTIFICATION = 2;
    static final int TYPE_EXPOSURE = 3;

    /** VIP: id, title, price, days, tag. */
    private static final Object[][] VIP = {
            {1, "1个月", 68.0, 30, ""},
            {2, "3个月", 168.0, 90, "热门"},
            {3, "12个月", 398.0, 365, "超值"}};
    /** C-position exposure: id, days, price, original price. */
    private static final Object[][] EXPOSURE = {{11, 1, 9.9, 19.9}, {12, 7, 49.0, 99.0}};
    /** Certification fee: id, price, original price. */
    private static final Object[] CERTIFICATION = {21, 29.9, 99.0};

    private final Store store;
    private int orderSeq;
    private int isUpdate;
    private int isForce;
    private String updateDesc = "";

    PurchaseApi(Store store) {
        this.store = store;
    }

    void register(Map<String, BackendServer.Endpoint> e) {
        e.put("order_vipprice", r -> {
            r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] v : VIP) list.add(Store.obj("id", v[0], "title", v[1], "price", v[2], "days", v[3], "tag", v[4]));
            return Store.obj("vip_list", list,
                    "vip_img", List.of(Store.obj("img_url", store.url("sample-bucket/seed/vip_banner.png"), "type", 2, "url", "vip"),
                            Store.obj("img_url", store.url("sample-bucket/seed/web_banner.png"), "type", 1, "url", store.url("v1/agreement"))));
        });
        e.put("order_zd_price", r -> {
            r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] v : EXPOSURE) list.add(Store.obj("id", v[0], "stick_day", v[1], "price", v[2], "o_price", v[3]));
            return list;
        });
        e.put("get_rz_price", r -> {
            int paid = 0;
            for (Store.Member m : store.members.values()) if (m.rzJf == 1) paid++;
            return Store.obj("vip_list", Store.obj("id", CERTIFICATION[0], "price", CERTIFICATION[1], "o_price", CERTIFICATION[2]),
                    "rz_counts", paid);
        });
        e.put("get_order", this::getOrder);
        e.put("getconfig", r -> Store.obj("show_pay", 1));
        e.put("check-version", r -> Store.obj("is_update", isUpdate, "is_force", isForce, "update_desc", updateDesc,
                "dow_url", store.url(BackendServer.UPDATE_PATH)));
        e.put("about-us", r -> Store.obj(
                "content", "我们是一个认真的婚恋交友平台，实名认证、真人资料，帮助单身的你遇见对的人。",
                "foot", "客服时间：工作日 9:00-18:00"));
    }

    void publishUpdate(String desc, boolean force) {
        isUpdate = 1;
        isForce = force ? 1 : 0;
        updateDesc = desc;
    }

    void withdrawUpdate() {
        isUpdate = 0;
        isForce = 0;
        updateDesc = "";
    }

    /** vip_price_id of the product list of type (1 VIP, 2 certification, 3 exposure), trade_type ALIPAY / wxpay. */
    private Object getOrder(Request r) throws ApiError {
        Store.Member me = r.me();
        Store.Order o = createOrder(me, r.num("type", 0), r.num("vip_price_id", 0), r.str("trade_type"));
        String bizContent = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.amount + "\",\"subject\":\""
                + (o.type == TYPE_VIP ? "VIP会员" : o.type == TYPE_CERTIFICATION ? "认证费用" : "C位曝光") + "\"}";
        String nonce = AccountApi.md5(o.orderNo + System.nanoTime()).substring(0, 16);
        Map<String, Object> wx = Store.obj("appid", "", "partnerid", "", "prepayid", "wx" + o.orderNo, "noncestr", nonce,
                "timestamp", o.createTime, "package", "Sign=WXPay",
                "sign", AccountApi.md5(o.orderNo + nonce + o.createTime).toUpperCase());
        String ali = "method=alipay.trade.app.pay&charset=utf-8&timestamp=" + o.createTime
                + "&biz_content=" + URLEncoder.encode(bizContent, StandardCharsets.UTF_8);
        r.desc = "下单成功";
        return Store.obj("ali_order", ali, "wx_order", wx);
    }

    Store.Order createOrder(Store.Member me, int type, int priceId, String tradeType) throws ApiError {
        Double amount = null;
        if (type == TYPE_VIP) {
            for (Object[] v : VIP) if ((Integer) v[0] == priceId) amount = (Double) v[2];
        } else if (type == TYPE_EXPOSURE) {
            for (Object[] v : EXPOSURE) if ((Integer) v[0] == priceId) amount = (Double) v[2];
        } else if (type == TYPE_CERTIFICATION) {
            if ((Integer) CERTIFICATION[0] == priceId) amount = (Double) CERTIFICATION[1];
            if (me.rzJf == 1) throw new ApiError(-2000, "您已支付过认证费用");
        }
        if (amount == null) throw new ApiError(-2000, "商品不存在");
        if (!"ALIPAY".equals(tradeType) && !"wxpay".equals(tradeType)) throw new ApiError(-2000, "不支持的支付方式");
        Store.Order o = new Store.Order();
        o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + me.uid + (++orderSeq);
        o.uid = me.uid;
        o.type = type;
        o.priceId = priceId;
        o.amount = amount;
        o.tradeType = tradeType;
        o.createTime = Store.now();
        store.orders.put(o.orderNo, o);
        return o;
    }

    /** Pays an unpaid order and grants what it bought. */
    boolean pay(Store.Order o) {
        if (o == null || o.paid) return false;
        Store.Member m = store.members.get(o.uid);
        if (m == null) return false;
        o.paid = true;
        long now = Store.now();
        if (o.type == TYPE_VIP) {
            for (Object[] v : VIP) {
                if ((Integer) v[0] == o.priceId) m.vipUntil = Math.max(now, m.vipUntil) + (Integer) v[3] * 86400L;
            }
        } else if (o.type == TYPE_EXPOSURE) {
            for (Object[] v : EXPOSURE) {
                if ((Integer) v[0] == o.priceId) m.stickUntil = Math.max(now, m.stickUntil) + (Integer) v[1] * 86400L;
            }
        } else {
            m.rzJf = 1;
        }
        System.out.println("[backend] order " + o.orderNo + " paid");
        return true;
    }
}
