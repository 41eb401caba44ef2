/*
 * Handles the outcome of the certification payment. On success it marks the cached profile as
 * certified and opens the real-name screen. On failure, a first-time login is sent on to the main
 * screen. The certification screen finishes in both cases.
 */
package com.android.dos.activity;

import com.android.dos.bean.LoginBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.LogUtils;

import pay.PayResult;

final class CertificationResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final CertificationActivity activity;

    CertificationResultAction(CertificationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        this.handleResult((PayResult) result);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleResult(PayResult it) {
        LogUtils.e(it);
        if (it.getSuccess()) {
            UserBean.UserInfoBean userInfo = UserManager.INSTANCE.getUserInfoBean().getValue();
            // a first login reaches this screen before any profile was loaded
            if (userInfo != null) userInfo.setRz_jf(1);
            RealNameActivity.launcher.start(this.activity);
        } else {
            // On failure, a user who is not on a first login gets no new screen; only the finish
            // below runs.
            LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
            // First login: clear the flag and continue to the main screen
            if (1 == loginBean.getIsfrist()) {
                LoginBean currentLogin = UserManager.INSTANCE.getLoginBean().getValue();
                currentLogin.setIsfrist(0);
                // Storing the bean again with setValue publishes the cleared flag to whatever
                // observes the login holder.
                UserManager.INSTANCE.getLoginBean().setValue(currentLogin);
                MainActivity.launcher.start(this.activity);
            }
        }

        this.activity.finish();
    }
}
