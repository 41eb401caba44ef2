/*
 * Settings screen. onCreate inflates the layout, wires its buttons and fills the cache-size label
 * from CacheUtil. onClick routes each button: most open another screen through its
 * Companion.start, and clearing the cache shows loading and hands completion to
 * SettingCacheClearCallback. Logging out first asks for confirmation in a TwoBtnDialog, whose
 * buttons are served by SettingDialogDismissListener and SettingLogoutClickListener. Views are
 * looked up through findCachedView, which remembers findViewById results by id.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.android.dos.data.CacheUtil;
import com.android.dos.menu.TwoBtnDialog;
import com.blankj.utilcode.util.Utils;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 设置
 */
public final class SettingActivity extends BaseActivity {

    /**
     * Shared Companion that gives other screens a start method for this activity.
     */
    public static final Companion companion = new SettingActivity.Companion(null);
    /**
     * Built on the first logout click and then reused; it is exposed through getLogoutDialog.
     */
    private TwoBtnDialog logoutDialog;
    /**
     * Map from view id to the View found for it, created on the first lookup.
     */
    private HashMap views;

    private final void initView() {
        TextView tv_title = (TextView) this.findCachedView(ViewIds.tv_title);
        tv_title.setText("\u8bbe\u7f6e");

        ((Button) this.findCachedView(ViewIds.bt_blacklist)).setOnClickListener(this);
        ((Button) this.findCachedView(ViewIds.bt_feedback)).setOnClickListener(this);
        ((Button) this.findCachedView(ViewIds.bt_clean_cache)).setOnClickListener(this);

        TextView tv_cache = (TextView) this.findCachedView(ViewIds.tv_cache);
        // The cache-size label is filled once at setup, using the application context.
        tv_cache.setText(CacheUtil.INSTANCE.getImageCacheSize(Utils.getApp()));

        ((Button) this.findCachedView(ViewIds.bt_about_us)).setOnClickListener(this);
        ((Button) this.findCachedView(ViewIds.bt_logout)).setOnClickListener(this);
        ((Button) this.findCachedView(ViewIds.bt_exit_login)).setOnClickListener(this);
    }

    @Override
    public View findCachedView(int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View) this.views.get(id);
        // A missing entry and a stored null both lead to a fresh findViewById, so an id absent
        // from the layout is searched again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }


    @Override
    public void onClick(View v) {
        // The base onClick runs before routing, so it sees every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_about_us:
                AboutUsActivity.Companion.start(this);
                return;
            case R.id.bt_blacklist:
                BlackListActivity.Companion.start(this);
                return;
            case R.id.bt_clean_cache:
                // Loading is shown before the clear starts; the result goes to
                // SettingCacheClearCallback, which is given this activity.
                showLoading$default(this, null, false, 3, null);
                CacheUtil.INSTANCE.clearImageCache(Utils.getApp(), new SettingCacheClearCallback(this));
                return;
            case R.id.bt_exit_login:
                // the confirmation dialog is created once and reused
                if (this.logoutDialog == null) {
                    TwoBtnDialog dialog = new TwoBtnDialog(this);
                    dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
                    TwoBtnDialog.setContent$default(dialog, "\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u767b\u5f55\u5417\uff1f", 0, 2, null);
                    TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel,
                        "\u53d6\u6d88", null, null, 12, null);
                    dialog.setButtonListener(R.id.bt_cancel, new SettingDialogDismissListener(this));
                    TwoBtnDialog.setButton$default(dialog, R.id.bt_confirm,
                        "\u786e\u5b9a", null, null, 12, null);
                    dialog.setButtonListener(R.id.bt_confirm, new SettingLogoutClickListener(this));
                    this.logoutDialog = dialog;
                }

                // Every exit-login click shows the same dialog instance.
                this.logoutDialog.showPopupWindow();
                return;
            case R.id.bt_feedback:
                FeedbackActivity.Companion.start(this);
                return;
            case R.id.bt_logout:
                LogoutActivity.Companion.start(this);
                return;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        this.initView();
    }

    /**
     * Static accessor for the logout dialog; it returns null until the first exit-login click.
     */
    public static final TwoBtnDialog getLogoutDialog(SettingActivity activity) {
        return activity.logoutDialog;
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }
}
