/*
 * Bottom-anchored popup from dialog_delete_report whose cancel button dismisses it, while callers
 * reveal and wire other buttons through chained setButton calls. It slides in from the bottom and
 * fades out when dismissed.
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

public class DeleteReportDialog extends BasePopupWindow {

    public DeleteReportDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        findViewById(R.id.bt_cancel).setOnClickListener(view -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_delete_report);
        return view;
    }


    public DeleteReportDialog setButton(int id, String content, View.OnClickListener listener) {
        // id must name a Button in this layout, or the cast throws ClassCastException. setButton
        // also makes the button visible, so it can reveal one the layout hides.
        Button button = (Button) findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(content);
        button.setOnClickListener(listener);

        return this;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    protected Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

}
