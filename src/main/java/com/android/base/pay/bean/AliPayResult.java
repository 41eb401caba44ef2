package com.android.base.pay.bean;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2, read from its result map; resultStatus "9000" means paid.
 */
public class AliPayResult {

    private final String resultStatus;
    private final String memo;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
