package com.android.dos.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.marry.gdhl.zh.R;

/**
 * Centered popup with one confirm button, the only id onClick handles.
 */
public final class ChatTipDialog extends i.a.l implements View.OnClickListener {

    public ChatTipDialog(Context context) {
        super(context);

        n(Gravity.CENTER);
        b(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public View a() {
        View view = a(R.layout.popup_chat_tip);
        return view;
    }

    /**
     * m() and o() build the same scale animator and differ only in the boolean flag.
     */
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
            case R.id.bt_confirm:
                c();
                break;
        }
    }

}
