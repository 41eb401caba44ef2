/*
 * Centered popup that collects a value for the user's wx_no field and saves it to the server. On
 * confirm, submit trims the input, rejects an empty result with a toast, shows the activity's
 * loading state and sends uid, token and wx_no through setUserInfo. WechatSubmitCallback then
 * hides loading, updates the cached user info, dismisses the popup and runs the optional callback.
 * ClearInputListener empties the input before every show, and the static accessors let these
 * helper classes reach the private fields.
 */
package com.android.dos.menu;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.marry.gdhl.zh.R;


import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public final class FillWechatDialog extends BasePopupWindow implements View.OnClickListener {
    private final BaseActivity activity;
    /**
     * Kotlin no-argument callback run after a successful save. It may be null, since
     * WechatSubmitCallback checks for null before invoking it.
     */
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    private EditText wechatInput;

    public FillWechatDialog(BaseActivity context, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(context);

        activity = context;
        this.callback = callback;

        setPopupGravity(Gravity.CENTER);

        View findViewById = findViewById(R.id.et_wechat);
        wechatInput = (EditText) findViewById;

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        // Registered once here, so the input is cleared on every later show, not only the first.
        setOnBeforeShowCallback(new ClearInputListener(this));
    }

    public static final kotlin.jvm.functions.Function0 getCallback(FillWechatDialog dialog) {
        return dialog.callback;
    }

    public static final BaseActivity getActivity(FillWechatDialog dialog) {
        return dialog.activity;
    }

    public static final EditText getWechatInput(FillWechatDialog dialog) {
        return dialog.wechatInput;
    }

    private final void submit() {
        String wechat;
        CharSequence input = this.wechatInput.getText().toString();
        int start = 0;
        int end = input.length() - 1;
        boolean startFound = false;

        // trims leading and trailing whitespace
        while (true) {
            int index;
            boolean isBlank;
            if (start <= end) {
                isBlank = false;
                if (!startFound) {
                    index = start;
                } else {
                    index = end;
                }

                // Any char with code 32 or less counts as blank, so spaces and control chars such
                // as tab or newline are trimmed. For "  ab ", start stops at 2 and end at 3,
                // giving "ab".
                if (input.charAt(index) <= 32) {
                    isBlank = true;
                }

                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        ++start;
                    }
                    continue;
                }

                if (isBlank) {
                    --end;
                    continue;
                }
            }
            // For empty or all-blank input, start ends past end: "" gives subSequence(0, 0) and "
            // " gives subSequence(3, 3). Both results are empty, so the toast branch returns
            // before any request is sent.
            wechat = input.subSequence(start, end + 1).toString();
            if (TextUtils.isEmpty(wechat)) {
                ToastUtils.showShort("微信号不能为空", new Object[0]);
                return;
            }

            // Mask 3 sets the bits for the first two parameters, so by Kotlin's $default
            // convention their defaults replace the null and false passed here.
            BaseActivity.showLoading$default(this.activity, null, false, 3, null);
            Map<String, String> map = new HashMap<>();
            // submit requires a cached login bean; when there is none, throw null raises a
            // NullPointerException.
            LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
            if (loginBean == null) {
                throw null;
            }
            map.put("uid", String.valueOf(loginBean.getUid()));
            loginBean = UserManager.INSTANCE.getLoginBean().getValue();
            if (loginBean == null) {
                throw null;
            }
            String token = loginBean.getToken();
            map.put("token", token);
            map.put("wx_no", wechat);
            // The request runs asynchronously, and the trimmed value, not the raw input, is handed
            // to WechatSubmitCallback to update the cache.
            ApiProvider.INSTANCE.createAppApi().setUserInfo(map).enqueue(new WechatSubmitCallback(this, wechat));
            return;
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_fill_wechat);
        return view;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return PopupAnimations.INSTANCE.createScaleAnimator(getDisplayAnimateView(), false);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return PopupAnimations.INSTANCE.createScaleAnimator(getDisplayAnimateView(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_confirm:
                // Confirm only submits. Any call to dismiss() happens later in WechatSubmitCallback.
                submit();
        }
    }

}
