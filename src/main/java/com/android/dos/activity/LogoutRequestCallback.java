/*
 * Processes the reply to the account logout request. On success it shows the server's message,
 * drops the stored login, reopens the splash screen and closes every open activity. On a network
 * failure it hides loading and passes the error to the activity's handler.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;

public final class LogoutRequestCallback extends RetrofitCallback<BaseResult<String>> {
    final LogoutActivity activity;

    LogoutRequestCallback(LogoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // Only error 0 clears the stored login, opens the splash screen and then calls ActivityUtils.finishAllActivities().
        // Other codes leave the session and loading state untouched.
        if (response.getError() == 0) {
            this.activity.hideLoading();
            ToastUtils.showShort(response.getDesc(), new Object[0]);
            UserManager.INSTANCE.getLoginBean().setValue((LoginBean) null);
            // The splash screen is launched from this activity while it is still alive, and only
            // then is every tracked activity finished.
            SplashActivity.companion.start(this.activity);
            ActivityUtils.finishAllActivities();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        this.activity.hideLoading();
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
