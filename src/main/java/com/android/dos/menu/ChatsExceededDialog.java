/*
 * Centered popup from popup_chats_exceeded that offers two ways out: the VIP button opens
 * BuyVipActivity and then closes the popup, and the close icon only closes it. Both buttons share
 * this object as their click listener, and onClick routes by view id. Show and dismiss use the
 * PopupAnimations scale animator, called with true and false.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.android.dos.activity.BuyVipActivity;
import com.marry.gdhl.zh.R;

import razerdp.basepopup.BasePopupWindow;

public final class ChatsExceededDialog extends BasePopupWindow implements View.OnClickListener {

    public ChatsExceededDialog(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        // Both lookups happen in the constructor, so each id must be present in
        // popup_chats_exceeded before any listener can be attached.
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.bt_vip).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_chats_exceeded);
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
        switch (v.getId()) {
            // Opens BuyVipActivity from getContext() and then reaches the same dismiss() call as the close
            // button, so no break belongs here.
            case R.id.bt_vip: {
                BuyVipActivity.Companion companion = BuyVipActivity.Companion;
                Activity activity = getContext();
                companion.start(activity);
            }
            // falls through to dismiss the popup
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
