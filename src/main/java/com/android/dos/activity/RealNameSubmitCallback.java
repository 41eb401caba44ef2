/*
 * Handles the server reply to a real-name check request. On success it marks the cached user info
 * as under review, goes to the main screen if the login is flagged as a first login, and closes
 * the check screen. Both user info and login must be present in UserManager, or a
 * NullPointerException is thrown.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.AuthStatus;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ToastUtils;

public final class RealNameSubmitCallback extends RetrofitCallback<BaseResult<String>> {
    final RealNameUploadCallback parent;

    RealNameSubmitCallback(RealNameUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            this.parent.activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            Object value = UserManager.INSTANCE.getUserInfoBean().getValue();
            if (value == null) {
                throw new NullPointerException();
            }

            UserBean.UserInfoBean userInfo = (UserBean.UserInfoBean) value;
            // rz_sf stores the AuthStatus ordinal, so reordering AuthStatus would change the
            // stored value.
            userInfo.setRz_sf(AuthStatus.UNDER_REVIEW.ordinal());
            // setValue publishes the change to every observer of the user info, such as screens
            // that show the check status.
            UserManager.INSTANCE.getUserInfoBean().setValue(userInfo);
            value = UserManager.INSTANCE.getLoginBean().getValue();
            if (value == null) {
                throw new NullPointerException();
            }

            // 首次登录提交认证后进入首页
            if (1 == ((LoginBean) value).getIsfrist()) {
                value = UserManager.INSTANCE.getLoginBean().getValue();
                if (value == null) {
                    throw new NullPointerException();
                }

                LoginBean loginBean = (LoginBean) value;
                // The flag is cleared before the main screen starts and is written back through
                // setValue, so the main-screen jump happens only once.
                loginBean.setIsfrist(0);
                UserManager.INSTANCE.getLoginBean().setValue(loginBean);
                MainActivity.launcher.start(this.parent.activity);
            }

            // The screen closes on every success, whether or not the main screen was started.
            this.parent.activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        // Failures hide loading and go to the shared error handler.
        super.onFailure(t);
        this.parent.activity.hideLoading();
        // 2：第二个参数取默认值
        BaseActivity.handleError$default(this.parent.activity, t, null, 2, null);
    }
}
