/*
 * Centered popup with a title, content text, and cancel and confirm buttons, set up through
 * chained setters that each return this. Outside touches are disabled, and onBackPressed returns
 * true without calling dismiss(). The constructor gives a listener only to the confirm button, so
 * callers attach cancel behaviour through setButtonListener. Show and dismiss use the shared scale
 * animator, and playEntranceAnimation can also pulse the displayed view.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.marry.gdhl.zh.R;

import razerdp.basepopup.BasePopupWindow;

public final class TwoBtnDialog extends BasePopupWindow {
    private final TextView titleView;
    /**
     * Returns the content text view, not the popup's root view.
     */
    public final TextView getContentView() {
        return contentView;
    }

    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;

    public TwoBtnDialog(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);

        View findViewById = findViewById(R.id.tv_title);
        this.titleView = (TextView) findViewById;
        findViewById = findViewById(R.id.tv_content);
        this.contentView = (TextView) findViewById;
        findViewById = findViewById(R.id.bt_cancel);
        this.cancelButton = (Button) findViewById;
        findViewById = findViewById(R.id.bt_confirm);
        this.confirmButton = (Button) findViewById;

        this.confirmButton.setOnClickListener(new TwoBtnDialogClickListener(this));
        this.confirmButton.setActivated(true);
    }

    private final Animator createAnimator(String propertyName) {
        // Keyframes 1, 0, 1 move the property from its full value down to zero and back again, so
        // the view ends where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), propertyName, new float[]{1.0F, 0f, 1f});
        return animator;
    }

    /**
     * Same mask rule as OneBtnDialog: bit 4 drops color and bit 8 drops size, and the remaining
     * arguments go to the four-argument setButton.
     */
    public static TwoBtnDialog setButton$default(TwoBtnDialog dialog, int id, CharSequence text, Integer color, Float size, int mask, Object unused) {
        if ((mask & 4) != 0) {
            color = null;
        }
        if ((mask & 8) != 0) {
            size = null;
        }
        dialog.setButton(id, text, color, size);
        return dialog;
    }

    public static TwoBtnDialog setContent$default(TwoBtnDialog dialog, CharSequence text, int alignment, int mask, Object unused) {
        if ((mask & 2) != 0) {
            alignment = Gravity.START;
        }
        dialog.setContent(text, alignment);
        return dialog;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_two_btn);
        return view;
    }

    /**
     * Replaces any existing listener; on bt_confirm this removes the default dismiss from
     * TwoBtnDialogClickListener.
     */
    public final TwoBtnDialog setButtonListener(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        ((Button) view).setOnClickListener(listener);
        return this;
    }

    /**
     * Text-only form; the null color and size leave the button's existing styling unchanged.
     */
    public final TwoBtnDialog setButton(int id, CharSequence text) {
        return setButton(id, text, null, null);
    }

    public final TwoBtnDialog setButton(int id, CharSequence text, Integer textColor, Float textSize) {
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

    public final TwoBtnDialog setTitle(CharSequence text) {
        this.titleView.setText(text);
        return this;
    }

    /**
     * Defaults alignment to Gravity.START, the same fallback setContent$default uses.
     */
    public final TwoBtnDialog setContent(CharSequence text) {
        return setContent(text, Gravity.START);
    }

    public final TwoBtnDialog setContent(CharSequence text, int alignment) {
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

    /**
     * Runs scaleX, scaleY and alpha together on the display view. The set's 400 ms duration
     * applies to each child, so within 0.4 s the view shrinks and fades to zero, then returns to
     * full size and full opacity.
     */
    public final TwoBtnDialog playEntranceAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{createAnimator("scaleX"), createAnimator("scaleY"), createAnimator("alpha")});
        set.setDuration(400L);
        set.start();
        return this;
    }
}
