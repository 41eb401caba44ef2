/*
 * Makes a name inside moment-detail text tappable. A click opens UserInfoActivity for the bean's
 * to_uid, using the context obtained from the detail adapter, and the span draws its text in one
 * fixed colour.
 */
package com.android.dos.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.dos.activity.UserInfoActivity;
import com.android.dos.bean.MomentDetailBean;

public final class UserNameSpan extends ClickableSpan {
    final MomentDetailAdapter adapter;
    final MomentDetailBean.ComBean.DataBean bean;

    UserNameSpan(MomentDetailAdapter adapter, MomentDetailBean.ComBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        UserInfoActivity.Companion.start(MomentDetailAdapter.contextOf(adapter), bean.getTo_uid());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set and super is not called, so the default link underline is not
        // applied.
        ds.setColor(Color.parseColor("#CFAA71"));
    }
}
