package com.android.dos.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable user agreement link shown in the login text.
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
        // -1 is opaque white; the link is also underlined.
        ds.setColor(-1);
        ds.setUnderlineText(true);
    }
}
