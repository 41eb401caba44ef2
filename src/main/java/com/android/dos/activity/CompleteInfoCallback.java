/*
 * Handles the reply to a profile update sent from CompleteInfoActivity. It keeps the values the
 * user entered. When the server returns error 0, it copies those values into the cached
 * UserManager.userInfoBean and closes the activity. On failure it hides the loading view and
 * passes the throwable to the activity's handleError.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompleteInfoCallback extends RetrofitCallback<BaseResult<String>> {
    final CompleteInfoActivity activity;
    final String nickname;
    final String height;
    /**
     * Stored and copied into mar_history exactly as given; no range is checked here.
     */
    final int marHistory;
    final String hometown;
    final String job;

    CompleteInfoCallback(
            CompleteInfoActivity activity,
            String nickname,
            String height,
            int marHistory,
            String hometown,
            String job
    ) {
        this.activity = activity;
        this.nickname = nickname;
        this.height = height;
        this.marHistory = marHistory;
        this.hometown = hometown;
        this.job = job;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Any non-zero error code leaves the loading view shown and the screen open, and the
        // cached profile untouched.
        if (response.getError() == 0) {
            this.activity.hideLoading();
            // Requires UserManager.userInfoBean to hold a value, or this throws NullPointerException.
            UserBean.UserInfoBean it = UserManager.INSTANCE.getUserInfoBean().getValue();
            if (it == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(it, "UserManager.userInfoBean.value!!");
            UserBean.UserInfoBean infoBean = it;
            String avatarPath = this.activity.getAvatarPath();
            // The avatar is replaced only when the activity holds a non-blank path; a null or
            // blank path keeps the existing header_url.
            if (!(avatarPath == null || StringsKt.isBlank(avatarPath))) {
                infoBean.setHeader_url(this.activity.getAvatarPath());
            }
            infoBean.setNickname(this.nickname);
            // Throws NumberFormatException unless the height is a decimal integer string, e.g.
            // "170".
            infoBean.setHeight(Integer.parseInt(this.height));
            infoBean.setMar_history(this.marHistory);
            infoBean.setHometown(this.hometown);
            // setValue is called with the same object that was read, which republishes it to
            // anything observing userInfoBean.
            UserManager.INSTANCE.getUserInfoBean().setValue(infoBean);
            infoBean.setJob(this.job);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // The superclass handles the failure first; then the loading view is hidden and the error
        // is shown through the activity.
        super.onFailure(t);
        this.activity.hideLoading();
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
