/*
 * Centered popup built from popup_chat_tip whose single confirm button closes it; showing and
 * hiding both use the shared scale animator from PopupAnimations.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.marry.gdhl.zh.R;

import razerdp.basepopup.BasePopupWindow;

public final class ChatTipDialog extends BasePopupWindow implements View.OnClickListener {

    public ChatTipDialog(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        // This lookup runs right after super(context), so the content view from
        // onCreateContentView must already exist here for it to succeed.
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_chat_tip);
        return view;
    }

    /**
     * onCreateDismissAnimator() and onCreateShowAnimator() build the same scale animator and differ only in the boolean flag.
     */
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
        // Only bt_confirm is handled; a click from any other view that reaches this listener does
        // nothing.
        switch (v.getId()) {
            case R.id.bt_confirm:
                dismiss();
                break;
        }
    }

}
