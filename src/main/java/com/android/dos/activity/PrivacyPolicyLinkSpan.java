/*
 * Clickable span for MainActivity that opens the privacy policy page in WebActivity, titled 隐私政策,
 * and recolors its text.
 */
package com.android.dos.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 隐私政策链接
 *
 */
public final class PrivacyPolicyLinkSpan extends ClickableSpan {



    final MainActivity activity;
    
    PrivacyPolicyLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same address and title as NoticePrivacyPolicySpan.
        WebActivity.Companion.start(activity, com.android.base.http.RetrofitRequest.baseUrl() + "v1/privacy_agreement", "隐私政策");
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Because super.updateDrawState is skipped, the link is not underlined; only its color
        // changes.
        textPaint.setColor(Color.parseColor("#ffd9b77f"));
    }
}
