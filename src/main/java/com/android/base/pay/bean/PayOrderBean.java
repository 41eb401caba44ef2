/*
 * Holds a payment order as Gson reads it from JSON: ali_order carries the Alipay order as one
 * string, while wx_order groups the WeChat Pay request fields. Gson leaves either of them null
 * when its key is absent from the JSON, so a reader has to check which one is set before starting
 * a payment.
 */
package com.android.base.pay.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A payment order from get_order: the Alipay order string, or the WeChat Pay request fields.
 */
public class PayOrderBean {

    private String ali_order;
    private WxOrderBean wx_order;

    public String getAli_order() {
        return ali_order;
    }

    public void setAli_order(String ali_order) {
        this.ali_order = ali_order;
    }

    public WxOrderBean getWx_order() {
        return wx_order;
    }

    public void setWx_order(WxOrderBean wx_order) {
        this.wx_order = wx_order;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing PayOrderBean instance; its
     * field names are the JSON key names.
     */
    public static class WxOrderBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * A long, not a String, so Gson reads it from a JSON number; a missing key leaves it 0.
         */
        private long timestamp;
        /** JSON key "package", a Java keyword. */
        @SerializedName("package")
        private String packageX;
        /**
         * Like the other fields here, sign is kept exactly as received; no step in this class
         * builds or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
