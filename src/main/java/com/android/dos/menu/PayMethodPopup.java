/*
 * Bottom sheet where the user picks Alipay or WeChat Pay for a VIP price. A choice sends an order
 * request with the logged-in user's uid and token, the price id, the trade type and the pay type,
 * then dismisses the popup, and PayOrderCallback handles the reply. Closing just dismisses. The
 * static accessors expose the activity, the result callback and requestTransfer to code outside
 * the popup.
 */
package com.android.dos.menu;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import pay.PayResult;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public final class PayMethodPopup extends BasePopupWindow implements View.OnClickListener {

    private final int vipPriceId;
    private final int payType;
    /**
     * Result callback supplied by the caller; this class only stores it and hands it out through
     * payResultOf.
     */
    private final Function1<PayResult, Unit> payResult;
    private final BaseActivity context;

    public PayMethodPopup(BaseActivity context, int vipPriceId, int payType, Function1<? super PayResult, Unit> payResult) {
        super(context);
        this.context = context;
        this.vipPriceId = vipPriceId;
        this.payType = payType;
        this.payResult = (Function1<PayResult, Unit>) payResult;

        // Anchors at the bottom, matching the vertical slide animations below.
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_pay_ali).setOnClickListener(this);
        findViewById(R.id.ll_pay_wechat).setOnClickListener(this);
    }

    // Accessors used by the request callbacks.
    public static final BaseActivity contextOf(PayMethodPopup popup) {
        return popup.context;
    }

    public static final Function1 payResultOf(PayMethodPopup popup) {
        return popup.payResult;
    }

    public static final void requestTransferOf(PayMethodPopup popup) {
        popup.requestTransfer();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_pay_method);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: 0 to 1 on dismiss and 1 to 0 on show, both over 400 ms.
        return getTranslateVerticalAnimation(0.0F, 1.0F, 400);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1.0F, 0.0F, 400);
    }

    @Override
    public void onClick(View v) {
        // Close only dismisses, the two pay rows send an order first, and any other id returns
        // without dismissing.
        switch (v.getId()) {
            case R.id.iv_close:
                break;
            case R.id.ll_pay_ali:
                requestPay("ALIPAY");
                break;
            case R.id.ll_pay_wechat:
                requestPay("wxpay");
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * Assumes a logged-in user, since getLoginBean().getValue() must be non-null. The request is
     * asynchronous, so the popup is usually dismissed before PayOrderCallback runs.
     */
    private void requestPay(String tradeType) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserManager.INSTANCE.getLoginBean().getValue().getUid()));
        map.put("token", UserManager.INSTANCE.getLoginBean().getValue().getToken());
        map.put("vip_price_id", String.valueOf(vipPriceId));
        map.put("trade_type", tradeType);
        map.put("type", String.valueOf(payType));
        ApiProvider.INSTANCE.createAppApi()
                .getOrder(map)
                .enqueue(new PayOrderCallback(this, tradeType));
    }

    /**
     * Looks up the current user's own profile, passing its uid as both uid and to_uid; the reply
     * goes to UserInfoCallback.
     */
    private void requestTransfer() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserManager.INSTANCE.getLoginBean().getValue().getUid()));
        map.put("token", UserManager.INSTANCE.getLoginBean().getValue().getToken());
        map.put("to_uid", String.valueOf(UserManager.INSTANCE.getLoginBean().getValue().getUid()));
        ApiProvider.INSTANCE.createAppApi()
                .seeUserInfo(map)
                .enqueue(new UserInfoCallback());
    }

}
