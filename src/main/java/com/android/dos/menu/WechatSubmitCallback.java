/*
 * Handles the setUserInfo reply for FillWechatDialog. It keeps the dialog and the trimmed value
 * that was sent, so the local user info can be updated on success. Success means error 0, and a
 * failed request goes through onFailure.
 */
package com.android.dos.menu;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;


public final class WechatSubmitCallback extends RetrofitCallback<BaseResult<String>> {
    final FillWechatDialog dialog;
    final String wechat;

    WechatSubmitCallback(FillWechatDialog dialog, String wechat) {
        this.dialog = dialog;
        this.wechat = wechat;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // A reply with any other error code runs none of these steps, so loading stays shown and
        // the dialog stays open.
        if (response.getError() == 0) {
            FillWechatDialog.getActivity(dialog).hideLoading();

            // The cached bean is changed in place and written back with setValue. If the bean is
            // null, throw null raises a NullPointerException.
            UserBean.UserInfoBean bean = UserManager.INSTANCE.getUserInfoBean().getValue();
            if (bean != null) {
                bean.setWx_no(wechat);
                UserManager.INSTANCE.getUserInfoBean().setValue(bean);
                dialog.dismiss();
            } else {
                throw null;
            }
            // The callback runs after the cached user info has the new wx_no.
            kotlin.jvm.functions.Function0 callback = FillWechatDialog.getCallback(dialog);
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Loading is hidden before the error is handled, and dismiss() is called last.
        super.onFailure(t);

        FillWechatDialog.getActivity(dialog).hideLoading();
        BaseActivity.handleError$default(FillWechatDialog.getActivity(dialog), t, null, 2, null);
        dialog.dismiss();
    }
}
