package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Makes a span of login-screen text clickable so that a tap opens the user agreement through the
 * activity. updateDrawState sets its own color and underline instead of the default link color.
 */
public final class LoginUserAgreementSpan extends ClickableSpan {
    final LoginActivity activity;

    LoginUserAgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        this.activity.openUserAgreement();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // White and underlined.
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(true);
    }
}
