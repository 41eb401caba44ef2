/*
 * Clickable text span in MainActivity that opens the user agreement page in WebActivity, using the
 * HTTP base URL plus "v1/agreement", and draws its text in a fixed color.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class NoticeUserAgreementSpan extends ClickableSpan {

    final MainActivity activity;

    NoticeUserAgreementSpan(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        WebActivity.Companion.start(activity, com.android.base.http.RetrofitRequest.baseUrl() + "v1/agreement", "用户协议");
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super.updateDrawState is not called, so the link gets this color but not the underline
        // that ClickableSpan adds by default.
        textPaint.setColor(Color.parseColor("#ffd9b77f"));
    }
}
