/*
 * Makes a span of login-screen text clickable so that it opens the privacy policy through the
 * activity, and draws the span white and underlined.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LoginPrivacyPolicySpan extends ClickableSpan {
    final LoginActivity activity;

    LoginPrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        this.activity.openPrivacyPolicy();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(true);
    }
}
