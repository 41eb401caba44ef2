/*
 * Lets the user request deletion of their account. Tapping submit shows a confirm dialog, which is
 * built once and then reused. Its confirm button leads through LogoutConfirmListener and the
 * static confirmLogout to submitLogout, which sends the selected reason together with the user's
 * uid and token to the destroyUser endpoint. LogoutRequestCallback handles the reply.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.menu.TwoBtnDialog;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import java.util.HashMap;
import java.util.Map;

public final class LogoutActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    /**
     * Created on the first submit tap and kept, so later taps show the same dialog.
     */
    private TwoBtnDialog confirmDialog;
    private HashMap<Integer, View> viewCache;

    public static final TwoBtnDialog getConfirmDialog(LogoutActivity activity) {
        return activity.confirmDialog;
    }

    /**
     * Static entry point that runs the private submitLogout on behalf of code outside the class.
     */
    public static final void confirmLogout(LogoutActivity activity) {
        activity.submitLogout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        initView();
    }

    private final void initView() {
        TextView title = (TextView) findCachedView(ViewIds.tv_title);
        title.setText("申请注销");
        ((Button) findCachedView(ViewIds.bt_submit)).setOnClickListener(this);
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // A missing view is stored as null and is looked up again on the next call.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and only the submit button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.bt_submit) {
            // The dialog is created lazily, so its listeners are set only once.
            if (confirmDialog == null) {
                TwoBtnDialog dialog = new TwoBtnDialog(this);
                dialog.setTitle("您确定要注销账号吗？");
                dialog.setContent("注销后，资料不再展示。您可能会错失一生中值得托付的人～");
                dialog.setButton(R.id.bt_cancel, "取消");
                dialog.setButtonListener(R.id.bt_cancel, new LogoutDialogDismissListener(this));
                dialog.setButton(R.id.bt_confirm, "确定");
                dialog.setButtonListener(R.id.bt_confirm, new LogoutConfirmListener(this));
                confirmDialog = dialog;
            }
            // Show the confirm popup
            confirmDialog.showPopupWindow();
        }
    }

    private final void submitLogout() {
        RadioGroup rg = (RadioGroup) findCachedView(ViewIds.rg);
        // Expects one radio option to be checked, because the label text of that option is sent as
        // the reason.
        RadioButton checked = findViewById(rg.getCheckedRadioButtonId());
        String content = checked.getText().toString();
        // Loading is shown before the request, and LogoutRequestCallback receives the activity.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserManager.INSTANCE.getLoginBean().getValue().getUid()));
        params.put("token", UserManager.INSTANCE.getLoginBean().getValue().getToken());
        params.put("content", content);
        ApiProvider.INSTANCE.createAppApi().destroyUser(params).enqueue(new LogoutRequestCallback(this));
    }

    public static final class Companion {
        private Companion() {}

        public final void start(Context context) {
            // This entry point takes no extras.
            context.startActivity(new Intent(context, LogoutActivity.class));
        }
    }
}
