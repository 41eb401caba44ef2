/*
 * Centered popup with a title, content text and one confirm button, configured through chained
 * setters that each return this. Touching outside is disabled, and onBackPressed returns true
 * without calling dismiss(). By default the confirm button's OneBtnDialogClickListener closes the
 * popup. The $default methods fill in Kotlin-style default arguments before delegating to
 * setButton and setContent.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.marry.gdhl.zh.R;

import razerdp.basepopup.BasePopupWindow;

public final class OneBtnDialog extends BasePopupWindow {
    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;

    public OneBtnDialog(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);

        View findViewById = findViewById(R.id.tv_title);
        this.titleView = (TextView) findViewById;
        findViewById = findViewById(R.id.tv_content);
        this.contentView = (TextView) findViewById;
        findViewById = findViewById(R.id.bt_confirm);
        this.confirmButton = (Button) findViewById;

        this.confirmButton.setOnClickListener(new OneBtnDialogClickListener(this));
        // Sets the button's activated state, which state-list drawables or colors in the layout
        // can select on.
        this.confirmButton.setActivated(true);
    }

    /**
     * Each set bit in mask drops one argument: 4 clears color and 8 clears size. Mask 12 therefore
     * changes only the text and keeps the button's existing color and size.
     */
    public static OneBtnDialog setButton$default(OneBtnDialog dialog, int id, CharSequence text, Integer color, Float size, int mask, Object unused) {
        if ((mask & 4) != 0) {
            color = null;
        }
        if ((mask & 8) != 0) {
            size = null;
        }
        dialog.setButton(id, text, color, size);
        return dialog;
    }

    public static OneBtnDialog setContent$default(OneBtnDialog dialog, CharSequence text, int alignment, int mask, Object unused) {
        if ((mask & 2) != 0) {
            // Bit 2 marks alignment as omitted, so it falls back to Gravity.START.
            alignment = Gravity.START;
        }
        dialog.setContent(text, alignment);
        return dialog;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_one_btn);
        return view;
    }

    /**
     * Replaces the button's current listener. Passing bt_confirm removes the default dismiss, so
     * the new listener has to call dismiss() itself if the dialog should close.
     */
    public final OneBtnDialog setButtonListener(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        ((Button) view).setOnClickListener(listener);
        return this;
    }

    public final OneBtnDialog setButton(int id, CharSequence text, Integer textColor, Float textSize) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        if (textColor != null) {
            button.setTextColor(textColor.intValue());
        }
        if (textSize != null) {
            button.setTextSize(textSize.floatValue());
        }
        return this;
    }

    public final OneBtnDialog setTitle(CharSequence text) {
        this.titleView.setText(text);
        return this;
    }

    public final OneBtnDialog setContent(CharSequence text, int alignment) {
        this.contentView.setText(text);
        this.contentView.setGravity(alignment);
        return this;
    }

    public boolean onBackPressed() {
        return true;
    }

    protected Animator onCreateDismissAnimator() {
        return PopupAnimations.INSTANCE.createScaleAnimator(getDisplayAnimateView(), false);
    }

    protected Animator onCreateShowAnimator() {
        return PopupAnimations.INSTANCE.createScaleAnimator(getDisplayAnimateView(), true);
    }
}
