/*
 * Bottom popup with a cancel button that dismisses it; callers reveal and wire other buttons with
 * chained setButton calls.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.marry.gdhl.zh.R;

import razerdp.basepopup.BasePopupWindow;

public class ShieldReportDialog extends BasePopupWindow {

    public ShieldReportDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_shield_report);
    }

    /**
     * id must name a Button in dialog_shield_report, or the cast or lookup fails. The popup stays
     * open unless the listener dismisses it.
     */
    public ShieldReportDialog setButton(int id, String text, View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    /**
     * Fades out on dismiss but slides up from the bottom on show.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

}
