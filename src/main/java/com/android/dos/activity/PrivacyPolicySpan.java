/*
 * Draws its text in #ffd9b77f. A click opens WebActivity from MainActivity on the privacy
 * agreement page under the Retrofit base URL, titled "隐私政策".
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PrivacyPolicySpan extends ClickableSpan {
    final MainActivity activity;

    PrivacyPolicySpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(widget, "widget");
        // The path is appended without a separator, so baseUrl() must end in "/" for the page to
        // resolve under it.
        WebActivity.Companion.start(activity, com.android.base.http.RetrofitRequest.baseUrl() + "v1/privacy_agreement", "隐私政策");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ds, "ds");
        // super.updateDrawState is not called, so ClickableSpan's default link color and underline
        // are not applied; only this color is.
        ds.setColor(Color.parseColor("#ffd9b77f"));
    }
}
