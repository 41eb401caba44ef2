/*
 * Sends WeChat Pay requests through a shared API handle created when the class loads. pay first
 * checks that the app is installed and recent enough. If not, it posts a failure PayResult to
 * PayManager's LiveData, which ends the waiting observer. If it is, it copies the order fields
 * into a PayReq and sends it. No result is posted from this class on that path.
 */
package app.pay.alipay;

import com.android.base.pay.bean.PayOrderBean;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.PayResult;

public final class WxPayLauncher {
    private static IWXAPI api;
    public static final WxPayLauncher instance;

    /**
     * Both conditions are needed: the app must be installed and report a supported API level at or
     * above the fixed threshold.
     */
    private final boolean isWxAvailable() {
        boolean wxAppInstalled = api.isWXAppInstalled();
        int supportApi = api.getWXAppSupportAPI();
        return wxAppInstalled && supportApi >= 570425345;
    }

    public final void pay(PayOrderBean.WxOrderBean wxOrderBean) {
        if (!this.isWxAvailable()) {
            // postValue is used because it may be called from any thread. Result code -100 marks
            // an unsupported device.
            PayManager.instance.getResultLiveData().postValue(new PayResult(false, "wxpay", -100, "支付失败，设备不支持微信支付"));
        } else {
            PayReq req = new PayReq();
            req.appId = wxOrderBean.getAppid();
            req.partnerId = wxOrderBean.getPartnerid();
            req.prepayId = wxOrderBean.getPrepayid();
            req.nonceStr = wxOrderBean.getNoncestr();
            // The order holds the timestamp as a number, but PayReq takes a string.
            req.timeStamp = String.valueOf(wxOrderBean.getTimestamp());
            req.packageValue = wxOrderBean.getPackageX();
            req.sign = wxOrderBean.getSign();
            api.sendReq(req);
        }
    }

    private WxPayLauncher() {
    }

    static {
        // Created with the application context and a null app id when the class loads, and reused
        // for every payment.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(Utils.getApp(), null);
        api = wxApi;
        instance = new WxPayLauncher();
    }
}
