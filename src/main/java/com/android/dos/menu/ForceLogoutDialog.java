package com.android.dos.menu;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.dos.activity.SplashActivity;
import com.android.dos.base.BaseActivity;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.marry.gdhl.zh.R;

/**
 * Shown when the server ends the session (error -10151). It can't be dismissed: its one button
 * clears the login, opens the splash screen and closes every other screen, like the -1009 path.
 * It uses the one-button dialog layout.
 */
public final class ForceLogoutDialog extends i.a.l implements View.OnClickListener {
    private final BaseActivity activity;

    public ForceLogoutDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;

        n(Gravity.CENTER);
        f(false);

        ((TextView) b(R.id.tv_title)).setText("下线通知");
        ((TextView) b(R.id.tv_content)).setText("登录状态已失效，请重新登录");
        Button confirmButton = (Button) b(R.id.bt_confirm);
        confirmButton.setText("重新登录");
        confirmButton.setActivated(true);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public View a() {
        View view = a(R.layout.dialog_one_btn);
        return view;
    }

    @Override
    protected Animator m() {
        return PopupAnimations.INSTANCE.createScaleAnimator(g(), false);
    }

    @Override
    protected Animator o() {
        return PopupAnimations.INSTANCE.createScaleAnimator(g(), true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm) {
            c();
            UserManager.INSTANCE.getLoginBean().setValue(null);
            SplashActivity.companion.start(activity);
            ActivityUtils.finishAllActivities();
        }
    }
}
