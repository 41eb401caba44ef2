package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.LoginBean;
import com.android.dos.menu.TwoBtnDialog;
import com.android.dos.session.UserManager;
import kotlin.jvm.internal.Intrinsics;

final class CertificationClickListener implements View.OnClickListener {

    final TwoBtnDialog loadingDialog;
    final CertificationActivity activity;

    CertificationClickListener(TwoBtnDialog twoBtnDialog, CertificationActivity certificationActivity) {
        this.loadingDialog = twoBtnDialog;
        this.activity = certificationActivity;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call dismiss() on the dialog and reset the selected index to 0; only index 2
        // also finishes the screen.
        if (CertificationActivity.access$getSelectedIndex$p(activity) == 2) {
            loadingDialog.dismiss();
            CertificationActivity.access$setSelectedIndex$p(activity, 0);
            LoginBean loginBean = (LoginBean) UserManager.INSTANCE.getLoginBean().a();
            if (loginBean == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (1 == loginBean.getIsfrist()) {
                LoginBean loginBean2 = (LoginBean) UserManager.INSTANCE.getLoginBean().a();
                if (loginBean2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                loginBean2.setIsfrist(0);
                UserManager.INSTANCE.getLoginBean().b(loginBean2);
                MainActivity.launcher.start(activity);
            }
            // For index 2 the activity finishes whether or not MainActivity was started.
            activity.finish();
        } else {
            loadingDialog.dismiss();
            CertificationActivity.access$setSelectedIndex$p(activity, 0);
        }
    }
}
