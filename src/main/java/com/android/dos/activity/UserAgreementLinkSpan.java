/*
 * Clickable span for MainActivity that opens the user agreement page in WebActivity, titled 用户协议,
 * and recolors its text.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 用户使用协议链接
 *
 */
public final class UserAgreementLinkSpan extends ClickableSpan {



    final MainActivity activity;
    
    UserAgreementLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same address and title as NoticeUserAgreementSpan.
        WebActivity.Companion.start(activity, com.android.base.http.RetrofitRequest.baseUrl() + "v1/agreement", "用户协议");
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Because super.updateDrawState is skipped, the link is not underlined; only its color
        // changes.
        textPaint.setColor(Color.parseColor("#ffd9b77f"));
    }
}
