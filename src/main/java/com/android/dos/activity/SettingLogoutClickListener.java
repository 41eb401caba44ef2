/*
 * Logs the user out locally from the settings screen. It dismisses the confirm dialog, clears the
 * stored login, opens the splash screen and finishes all activities, without making any server
 * request.
 */
package com.android.dos.activity;

import android.view.View;

import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ActivityUtils;

import razerdp.basepopup.BasePopupWindow;

final class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BasePopupWindow dialog = SettingActivity.getLogoutDialog(this.activity);
        dialog.dismiss();

        UserManager.INSTANCE.getLoginBean().setValue((LoginBean) null);
        SplashActivity.companion.start(this.activity);
        ActivityUtils.finishAllActivities();
    }
}
