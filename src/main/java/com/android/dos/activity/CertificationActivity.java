/*
 * Asks the user to pay for identity verification. onCreate builds the styled texts and click
 * listeners in initView, then requestData calls getRzPrice with a CertificationCallback that holds
 * this activity; mCertificationBean is filled only through the static setter. Confirm opens a
 * PayMethodPopup for the bean's vip_list id. The close icon and the back key both open a retain
 * dialog whose two buttons are handled by CertificationStepClickListener and
 * RetainConfirmClickListener. retainStep is read and written only through the static getRetainStep
 * and setRetainStep.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.CertificationBean;
import com.android.dos.menu.PayMethodPopup;
import com.android.dos.menu.TwoBtnDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.marry.gdhl.zh.R;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CertificationActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);

    /**
     * Null until the static setter stores the price reply; the confirm branch of onClick does
     * nothing while it is null.
     */
    public CertificationBean mCertificationBean;

    /**
     * Starts at 0; no instance method changes it, only the static accessors.
     */
    private int retainStep;

    /**
     * Overwritten by every showRetainDialog call, so earlier dialogs are no longer referenced
     * here.
     */
    private TwoBtnDialog retainDialog;
    private HashMap viewCache;

    private void requestData() {
        BaseActivity.showLoading$default(this, null, false, 3, null);
        // Unlike the other requests in this package, getRzPrice is called with no uid or token
        // map.
        ApiProvider.INSTANCE.createAppApi().getRzPrice().enqueue(new CertificationCallback(this));
    }

    /**
     * Every call builds and shows a new dialog. retainDialog always holds the latest one.
     */
    private void showRetainDialog() {
        final TwoBtnDialog dialog = new TwoBtnDialog(this);
        dialog.setTitle("温馨提示");
        TwoBtnDialog.setContent$default(dialog, "婚姻是一件严肃的事情。保证身份信息的真实性，是真诚征婚交友的基本要求。\n如果您希望别人都实名认证，那么别人也同样希望你也是经过了实名认证！", 0, 2, null);
        // cancel
        TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel, "狠心放弃", null, null, 12, null);
        // The listener receives both the dialog and this activity, so it can close one and act on
        // the other.
        dialog.setButtonListener(R.id.bt_cancel, new CertificationStepClickListener(dialog, this));
        // confirm
        TwoBtnDialog.setButton$default(dialog, R.id.bt_confirm, "再考虑一下", null, null, 12, null);
        // Both buttons share the same dialog instance built above, so either listener can dismiss
        // it.
        dialog.setButtonListener(R.id.bt_confirm, new RetainConfirmClickListener(dialog, this));
        // show
        this.retainDialog = dialog;
        this.retainDialog.showPopupWindow();
    }

    private void initView() {
        ((ImageView) findCachedView(ViewIds.iv_close)).setOnClickListener(this);

        // span 1
        SpanUtils builder = SpanUtils.with((TextView) findCachedView(ViewIds.tv_certification_1));
        // SpanUtils styles the segment appended just before, so each colour call below applies to
        // the text it follows.
        builder.append("100%");
        builder.setForegroundColor(Color.parseColor("#ffd9b77f"));
        builder.append("实名认证，创造");
        builder.setForegroundColor(Color.parseColor("#ffffffff"));
        builder.append("真实交友");
        builder.setForegroundColor(Color.parseColor("#ffd9b77f"));
        builder.append("环境");
        builder.setForegroundColor(Color.parseColor("#ffffffff"));
        // create() writes the finished spans into the TextView passed to with(); without it
        // nothing would be shown.
        builder.create();

        // span 2
        SpanUtils whyBuilder = SpanUtils.with((TextView) findCachedView(ViewIds.tv_why));
        whyBuilder.append("为什么要收取认证费？");
        whyBuilder.setUnderline();
        whyBuilder.create();
        ((TextView) findCachedView(ViewIds.tv_why)).setOnClickListener(this);

        // confirm
        ((Button) findCachedView(ViewIds.bt_confirm)).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key never closes the screen itself; it only opens the
        // retain dialog.
        showRetainDialog();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onClick(v);
        int id = v.getId();
        // Nested checks pick one of three views: confirm pays, the close icon opens the retain
        // dialog, and tv_why shows an anchored popup.
        if (id != R.id.bt_confirm) {
            if (id != R.id.iv_close) {
                if (id == R.id.tv_why) {
                    QuickPopupBuilder popupBuilder = QuickPopupBuilder.with(this);
                    popupBuilder.contentView(R.layout.popup_certification_why);
                    QuickPopupConfig options = new QuickPopupConfig();
                    options.gravity(49);
                    options.a(true);
                    popupBuilder.config(options);
                    // The popup is anchored to tv_why and shows the popup_certification_why
                    // layout.
                    popupBuilder.show((TextView) findCachedView(ViewIds.tv_why));
                }
            } else {
                showRetainDialog();
            }
        } else {
            // Does nothing if confirm is pressed before the certification bean is stored. vip_list
            // must be non-null or the check below throws.
            CertificationBean bean = this.mCertificationBean;
            if (bean == null) {
                return;
            }
            CertificationBean.VipListBean vipList = bean.getVip_list();
            Intrinsics.checkNotNullExpressionValue(vipList, "mCertificationBean.vip_list");
            int vipId = vipList.getId();
            // The vip_list id, not the bean's own id, is what identifies the purchase sent to the
            // popup.
            new PayMethodPopup(this, vipId, 2, new CertificationResultAction(this)).showPopupWindow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initView();
        requestData();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, CertificationActivity.class));
        }
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no bean is stored
     * yet.
     */
    public static final CertificationBean access$getMCertificationBean$p(CertificationActivity activity) {
        CertificationBean certificationBean = activity.mCertificationBean;
        if (certificationBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCertificationBean");
        }
        return certificationBean;
    }

    public static final void setRetainStep(CertificationActivity activity, int step) {
        activity.retainStep = step;
    }

    public static final void access$setMCertificationBean$p(CertificationActivity activity, CertificationBean bean) {
        activity.mCertificationBean = bean;
    }

    public static final int getRetainStep(CertificationActivity activity) {
        return activity.retainStep;
    }
}
