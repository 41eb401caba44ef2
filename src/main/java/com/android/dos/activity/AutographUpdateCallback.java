/*
 * Handles the reply to a request that changes the signed-in user's autograph text on
 * LoveDeclarationActivity. On error code 0 it hides loading, writes the new text into the user
 * info held by UserManager, stores that object back through setValue, and closes the screen. On
 * failure it hides loading and passes the throwable to the activity's default error handling.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * 爱情宣言更新回调
 *
 */
public final class AutographUpdateCallback extends RetrofitCallback<BaseResult<String>> {

    final LoveDeclarationActivity activity;
    final String autograph;

    AutographUpdateCallback(LoveDeclarationActivity activity, String autograph) {
        this.activity = activity;
        this.autograph = autograph;
    }

    @Override
    public void onResponse(BaseResult<String> baseResult) {

        // Non-zero codes leave the loading indicator shown and the screen open.
        if (0 == baseResult.getError()) {
            activity.hideLoading();

            UserBean.UserInfoBean userInfoBean = (UserBean.UserInfoBean) UserManager.INSTANCE.getUserInfoBean().getValue();
            
            if (null == userInfoBean) {
                Intrinsics.throwNpe();
                throw null;
            }
            userInfoBean.setAutograph(autograph);
            UserManager.INSTANCE.getUserInfoBean().setValue(userInfoBean);
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        super.onFailure(th);
        activity.hideLoading();
        BaseActivity.handleError$default(activity, th, null, 2, null);
    }
}
