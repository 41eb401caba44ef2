/*
 * Handles the reply to saving the user's sex from the basic-info screen. On success it stores the
 * parsed gender in the cached login, chooses the next screen and closes the current one. Failures
 * hide loading and go to the shared error handler.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.config.ConfigHolder;
import com.android.dos.session.UserManager;
import com.android.dos.util.UserDataUtils;

public final class SaveSexCallback extends RetrofitCallback<BaseResult<String>> {
    final FillBasicInfoActivity activity;
    final String sex;

    SaveSexCallback(FillBasicInfoActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            this.activity.hideLoading();
            Object value = UserManager.INSTANCE.getLoginBean().getValue();
            if (value == null) {
                throw new NullPointerException();
            }

            LoginBean loginBean = (LoginBean) value;
            // parseGender turns the sex string picked in the form into the value LoginBean keeps.
            loginBean.setSex(UserDataUtils.parseGender(this.sex));
            UserManager.INSTANCE.getLoginBean().setValue(loginBean);
            // The certification screen opens only when the user is not verified, show_pay is 1 and
            // isfrist is 1. For example, an unverified first login with show_pay 1 goes to
            // CertificationActivity. If show_pay is 0, the user goes to MainActivity.
            if (UserDataUtils.isRealNameVerified() || 1 != ConfigHolder.INSTANCE.getConfig().getShow_pay() || 1 != loginBean.getIsfrist()) {
                MainActivity.launcher.start(this.activity);
            } else {
                CertificationActivity.companion.start(this.activity);
            }

            // The screen closes in both cases once the next one is started.
            this.activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        this.activity.hideLoading();
        // 2：第二个参数取默认值
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
