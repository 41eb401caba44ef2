/*
 * Handles the server reply to saving the user's personal label. On error code 0 it hides loading,
 * writes the label into the cached user info and closes the edit screen. On failure it hides
 * loading and hands the throwable to the activity's error handler.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class EditTagCallback extends RetrofitCallback<BaseResult<String>> {
    final EditTagActivity activity;
    final String label;

    EditTagCallback(EditTagActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Only error code 0 is treated as success. Any other code leaves the loading indicator
        // showing and the screen open, with no message.
        if (response.getError() == 0) {
            this.activity.hideLoading();
            Object userInfoValue = UserManager.INSTANCE.getUserInfoBean().getValue();
            if (userInfoValue == null) {
                // A missing user info value ends here with a NullPointerException, so the label is
                // not saved locally and the screen stays open.
                Intrinsics.throwNpe();
                throw null;
            }
            UserBean.UserInfoBean userInfo = (UserBean.UserInfoBean) userInfoValue;
            userInfo.setPers_label(this.label);
            // The modified object is written back through setValue, so the holder carries the new
            // label.
            UserManager.INSTANCE.getUserInfoBean().setValue(userInfo);
            this.activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        super.onFailure(t);
        this.activity.hideLoading();
        // Default-argument variant: the mask selects the arguments that take their defaults.
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
