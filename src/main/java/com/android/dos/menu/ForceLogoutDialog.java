/*
 * A centred BasePopupWindow built from the dialog_one_btn layout. The constructor finds the title,
 * content and button views inside the view that onCreateContentView returns, sets their texts, and
 * makes the dialog the button's click listener. Showing and dismissing both use PopupAnimations'
 * scale animator, growing in and shrinking out. A tap on bt_confirm dismisses the dialog, clears
 * the login, starts SplashActivity and finishes all activities.
 */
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

import razerdp.basepopup.BasePopupWindow;

/**
 * Shown when the server ends the session (error -10151). It can't be dismissed: its one button
 * clears the login, opens the splash screen and closes every other screen, like the -1009 path.
 * It uses the one-button dialog layout.
 */
public final class ForceLogoutDialog extends BasePopupWindow implements View.OnClickListener {
    private final BaseActivity activity;

    public ForceLogoutDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;

        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);

        ((TextView) findViewById(R.id.tv_title)).setText("下线通知");
        ((TextView) findViewById(R.id.tv_content)).setText("登录状态已失效，请重新登录");
        Button confirmButton = (Button) findViewById(R.id.bt_confirm);
        confirmButton.setText("重新登录");
        confirmButton.setActivated(true);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_one_btn);
        return view;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return PopupAnimations.INSTANCE.createScaleAnimator(getDisplayAnimateView(), false);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return PopupAnimations.INSTANCE.createScaleAnimator(getDisplayAnimateView(), true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm) {
            dismiss();
            // loginBean is a SavedLiveData, so setting null also removes the stored login, and
            // restoreLogin then finds none on the next start.
            UserManager.INSTANCE.getLoginBean().setValue(null);
            SplashActivity.companion.start(activity);
            ActivityUtils.finishAllActivities();
        }
    }
}
