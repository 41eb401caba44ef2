/*
 * Draws its text in #ffd9b77f. A click opens WebActivity from MainActivity on the user agreement
 * page under the Retrofit base URL, titled "用户协议".
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UserAgreementSpan extends ClickableSpan {
    final MainActivity activity;

    UserAgreementSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(widget, "widget");
        // The path is appended directly, so baseUrl() needs a trailing "/" for the page to resolve
        // as v1/agreement under it.
        WebActivity.Companion.start(activity, com.android.base.http.RetrofitRequest.baseUrl() + "v1/agreement", "用户协议");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ds, "ds");
        // Without a call to super.updateDrawState, no underline or default link color is applied;
        // only this color is.
        ds.setColor(Color.parseColor("#ffd9b77f"));
    }
}
