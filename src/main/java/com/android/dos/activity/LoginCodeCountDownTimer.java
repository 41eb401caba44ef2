/*
 * Counts down the wait before another login code can be requested, showing the remaining seconds
 * on the code button and restoring the button when time runs out.
 */
package com.android.dos.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.dos.ViewIds;

public final class LoginCodeCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    LoginCodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Re-enables the button that LoginCodeRequestCallback disabled when the request succeeded.
        TextView codeView = (TextView) this.activity.findCachedView(ViewIds.tv_code);
        codeView.setEnabled(true);
        codeView = (TextView) this.activity.findCachedView(ViewIds.tv_code);
        codeView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,999 ms shows as 59s.
        long s = millisUntilFinished / 1000;
        TextView codeView = (TextView) this.activity.findCachedView(ViewIds.tv_code);
        codeView.setText(s + "s");
    }
}
