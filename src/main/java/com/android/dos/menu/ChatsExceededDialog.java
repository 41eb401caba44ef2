package com.android.dos.menu;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.android.dos.activity.BuyVipActivity;
import com.marry.gdhl.zh.R;

/**
 * Centered popup offering a close button and a VIP purchase button.
 */
public final class ChatsExceededDialog extends i.a.l implements View.OnClickListener {

    public ChatsExceededDialog(Context context) {
        super(context);

        n(Gravity.CENTER);
        b(R.id.iv_close).setOnClickListener(this);
        b(R.id.bt_vip).setOnClickListener(this);
    }

    @Override
    public View a() {
        View view = a(R.layout.popup_chats_exceeded);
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
        switch (v.getId()) {
            // Opens BuyVipActivity from e() and then reaches the same c() call as the close
            // button, so no break belongs here.
            case R.id.bt_vip: {
                BuyVipActivity.Companion companion = BuyVipActivity.Companion;
                Activity activity = e();
                companion.start(activity);
            }
            // falls through to dismiss the popup
            case R.id.iv_close:
                c();
                break;
        }
    }

}
