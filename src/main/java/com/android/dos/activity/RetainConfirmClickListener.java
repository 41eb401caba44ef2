/*
 * Handles the confirm button of a TwoBtnDialog on CertificationActivity, branching on the
 * activity's retain step; the login bean from UserManager decides whether MainActivity is started.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.LoginBean;
import com.android.dos.menu.TwoBtnDialog;
import com.android.dos.session.UserManager;
import kotlin.jvm.internal.Intrinsics;

final class RetainConfirmClickListener implements View.OnClickListener {

    final TwoBtnDialog dialog;
    final CertificationActivity activity;

    RetainConfirmClickListener(TwoBtnDialog dialog, CertificationActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call dismiss() on the dialog and reset the retain step to 0; only step 2 also
        // finishes the screen.
        if (CertificationActivity.getRetainStep(activity) == 2) {
            dialog.dismiss();
            // The step is set to 0 before the login check, so it stays 0 even if that check
            // throws.
            CertificationActivity.setRetainStep(activity, 0);
            LoginBean loginBean = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();
            // The login bean must be present; a null value throws NullPointerException.
            if (loginBean == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (1 == loginBean.getIsfrist()) {
                LoginBean loginBean2 = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();
                if (loginBean2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                loginBean2.setIsfrist(0);
                UserManager.INSTANCE.getLoginBean().setValue(loginBean2);
                MainActivity.launcher.start(activity);
            }
            // For step 2 the activity finishes whether or not MainActivity was started.
            activity.finish();
        } else {
            dialog.dismiss();
            CertificationActivity.setRetainStep(activity, 0);
        }
    }
}
