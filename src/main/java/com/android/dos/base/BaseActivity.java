/*
 * Base screen that other activities extend to share status-bar styling, a back button, loading
 * spinners, reusable prompt dialogs and one mapping from request failures to what the user sees.
 * Either setContentView runs initView, so styling and back-button wiring happen only once a layout
 * exists. Each dialog is built lazily on first use and kept in a field for the life of the
 * activity; the text-bearing ones get new text on later calls. handleError is the main entry
 * point: it routes server ApiExceptions by error code to a toast, a dialog or another screen, and
 * gives network failures a generic toast. Page resume and pause are reported to analytics in
 * pairs.
 */
package com.android.dos.base;

import android.net.ParseException;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.base.http.ApiException;
import com.android.base.http.BaseResult;
import com.android.dos.ViewIds;
import com.android.dos.activity.CertificationActivity;
import com.android.dos.activity.CompleteInfoActivity;
import com.android.dos.activity.SplashActivity;
import com.android.dos.fragment.LoadingDialogHelper;
import com.android.dos.menu.FillWechatDialog;
import com.android.dos.menu.ForceLogoutDialog;
import com.android.dos.menu.OneBtnDialog;
import com.android.dos.menu.TwoBtnDialog;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.marry.gdhl.zh.R;

import com.google.gson.JsonParseException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import razerdp.basepopup.BasePopupWindow;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Lazily created map from view id to the View found for it, read and written only through
     * findCachedView.
     */
    private HashMap viewCache;
    /**
     * Each dialog field below starts null and is filled on first use, then reused, so repeated
     * errors update one popup instead of stacking new ones.
     */
    private OneBtnDialog tipDialog;
    private ForceLogoutDialog forceLogoutDialog;
    private TwoBtnDialog authDialog;
    private TwoBtnDialog vipDialog;
    private FillWechatDialog fillWechatDialog;

    /**
     * Runs after every setContentView call. ImmersionBar is applied twice: first for a transparent
     * status bar, then through a second builder asking for non-dark status-bar font, and each
     * builder needs its own init() to apply. Layouts without the back arrow give null here and are
     * skipped.
     */
    private final void initView() {
        ImmersionBar bar = ImmersionBar.with(this);
        Intrinsics.checkExpressionValueIsNotNull(bar, "this");
        bar.transparentStatusBar();
        bar.init();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2F).init();
        ImageView view = (ImageView) this.findCachedView(ViewIds.iv_back);
        if (view != null) {
            view.setOnClickListener(this);
        }

    }

    public void hideLoading() {
        LoadingDialogHelper.hideLoading(this);
    }

    public void showTipDialog(String content){
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Built only on the first call, so the title and the single "知道了" button with its dismiss
        // listener stay fixed from then on.
        if (this.tipDialog == null) {
            OneBtnDialog dialog = new OneBtnDialog(this);
            dialog.setTitle("温馨提示");
            OneBtnDialog.setContent$default(dialog, content, 0, 2, null);
            OneBtnDialog.setButton$default(dialog, R.id.bt_confirm, "知道了", null, null, 12, null);
            dialog.setButtonListener(R.id.bt_confirm, new DialogDismissListener(dialog));
            this.tipDialog = dialog;
        }
        OneBtnDialog dialog = this.tipDialog;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Content is set again on every call, including the first, so a reused or already visible
        // dialog shows the latest message.
        OneBtnDialog.setContent$default(dialog, content, 0, 2, null);

        // showPopupWindow() is called only when isShowing() is false, so repeated calls never call it twice.
        if (!dialog.isShowing()) {
            dialog.showPopupWindow();
        }

    }

    /**
     * Default spinner: the title "加载中..." and not cancelable by the user.
     */
    public void showLoading() {
        showLoading("加载中...", false);
    }

    /**
     * One-argument form with no callback. If this call is the first to reach -1014, the
     * fill-WeChat dialog is created without a callback.
     */
    public void handleError(Throwable t) {
        handleError(t, null);
    }

    /**
     * Same helper as the no-argument form, but the caller picks the title (non-null) and whether
     * the user may cancel.
     */
    public void showLoading(String title, boolean cancelable) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        LoadingDialogHelper.showLoading(this, title, cancelable);
    }

    /**
     * Outcomes by error code. -1010 opens certification. -1011 and -10111 show desc and open
     * CompleteInfoActivity. -1014 shows the fill-WeChat dialog. -1012, -10121 and -1015 show the VIP
     * dialog. -10151 shows forced logout. -1013 and -10131 show the certify dialog. -1009 clears
     * the login. -2000 shows desc. -2001 and -2002 show the tip dialog. -3001, -9001, -5001 and
     * -1050 show nothing. Any other code shows desc.
     */
    public void handleError(Throwable t, kotlin.jvm.functions.Function0<Unit> callback) {
        // t must be non-null. The chain below tests error codes in order and the first match wins;
        // each test reads getResult() again before comparing getError().
        Intrinsics.checkParameterIsNotNull(t, "t");
        BaseResult result;
        if (t instanceof ApiException) {
            result = ((ApiException)t).getResult();
            Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
            // -1010 opens CertificationActivity directly, with no toast, unlike -1011 and -10111,
            // which toast desc first.
            if (result.getError() == -1010) {
                CertificationActivity.companion.start(this);
            } else {
                result = ((ApiException)t).getResult();
                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                if (result.getError() == -1011) {
                    result = ((ApiException)t).getResult();
                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                    ToastUtils.showShort(result.getDesc(), new Object[0]);
                    CompleteInfoActivity.Companion.start(this);
                } else {
                    result = ((ApiException)t).getResult();
                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                    if (result.getError() == -10111) {
                        result = ((ApiException)t).getResult();
                        Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                        ToastUtils.showShort(result.getDesc(), new Object[0]);
                        CompleteInfoActivity.Companion.start(this);
                    } else {
                        result = ((ApiException)t).getResult();
                        Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                        if (result.getError() == -1014) {
                            // The dialog is created with the callback from the first call that
                            // reaches this branch. Later calls reuse that instance, so a different
                            // callback passed then is not used. The callback is used by no other
                            // branch.
                            if (this.fillWechatDialog == null) {
                                this.fillWechatDialog = new FillWechatDialog(this, callback);
                            }

                            BasePopupWindow popup = this.fillWechatDialog;
                            if (popup == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            popup.showPopupWindow();
                        } else {
                            result = ((ApiException)t).getResult();
                            Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                            String desc;
                            if (result.getError() == -1012) {
                                result = ((ApiException)t).getResult();
                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                desc = result.getDesc();
                                Intrinsics.checkExpressionValueIsNotNull((Object) desc, "e.result.desc");
                                // -1012, -10121 and -1015 all pass desc to the one shared VIP
                                // dialog, so whichever arrives last sets its text.
                                this.showBuyVipDialog(desc);
                            } else {
                                result = ((ApiException)t).getResult();
                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                if(result.getError() == -10121) {
                                    result = ((ApiException)t).getResult();
                                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                    desc = result.getDesc();
                                    Intrinsics.checkExpressionValueIsNotNull((Object) desc, "e.result.desc");
                                    this.showBuyVipDialog(desc);
                                } else {
                                    result = ((ApiException)t).getResult();
                                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                    if (result.getError() == -1015) {
                                        result = ((ApiException)t).getResult();
                                        Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                        desc = result.getDesc();
                                        Intrinsics.checkExpressionValueIsNotNull((Object) desc, "e.result.desc");
                                        this.showBuyVipDialog(desc);
                                    } else {
                                        result = ((ApiException)t).getResult();
                                        Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                        if (result.getError() == -10151) {
                                            showForceLogoutDialog();
                                        } else {
                                            result = ((ApiException)t).getResult();
                                            Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                            if (result.getError() == -1013) {
                                                result = ((ApiException)t).getResult();
                                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                desc = result.getDesc();
                                                Intrinsics.checkExpressionValueIsNotNull((Object) desc, "e.result.desc");
                                                this.showCertifyDialog(desc);
                                            } else {
                                                result = ((ApiException)t).getResult();
                                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                if (result.getError() == -10131) {
                                                    result = ((ApiException)t).getResult();
                                                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                    desc = result.getDesc();
                                                    Intrinsics.checkExpressionValueIsNotNull((Object) desc, "e.result.desc");
                                                    this.showCertifyDialog(desc);
                                                } else {
                                                    result = ((ApiException)t).getResult();
                                                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                    if (result.getError() == -1050) {
                                                        // No message is shown for this code
                                                    } else {
                                                        result = ((ApiException)t).getResult();
                                                        Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                        if (result.getError() == -1009) {
                                                            ToastUtils.showShort("获取消息失败,请退出重新登录", new Object[0]);
                                                            // Setting the stored login to null, opening the
                                                            // splash screen and finishing every activity
                                                            // together leave no screen of the old session open.
                                                            UserManager.INSTANCE.getLoginBean().setValue(null);
                                                            SplashActivity.companion.start(this);
                                                            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                                                        } else {
                                                            result = ((ApiException)t).getResult();
                                                            Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                            if (result.getError() == -2000) {
                                                                result = ((ApiException)t).getResult();
                                                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                ToastUtils.showShort(result.getDesc(), new Object[0]);
                                                            } else {
                                                                result = ((ApiException)t).getResult();
                                                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                // The remaining codes are handled with != tests and
                                                                // early returns. -2001 fails the first test and
                                                                // drops to the tip dialog below. -2002 passes it but
                                                                // fails the next, so it also reaches the tip dialog.
                                                                // -3001 and -9001 leave through the outer return
                                                                // with nothing shown. -5001 leaves through the inner
                                                                // return silently. Any other code is toasted with
                                                                // its desc and then returns.
                                                                if (result.getError() != -2001) {
                                                                    result = ((ApiException)t).getResult();
                                                                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                    if (result.getError() != -2002) {
                                                                        result = ((ApiException)t).getResult();
                                                                        Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                        if (result.getError() != -3001) {
                                                                            result = ((ApiException)t).getResult();
                                                                            Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                            if (result.getError() != -9001) {
                                                                                result = ((ApiException)t).getResult();
                                                                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                                if (result.getError() != -5001) {
                                                                                    result = ((ApiException)t).getResult();
                                                                                    Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                                    ToastUtils.showShort(result.getDesc(), new Object[0]);
                                                                                }

                                                                                return;
                                                                            }
                                                                        }

                                                                        return;
                                                                    }
                                                                }

                                                                // Reached only for -2001 and -2002; their desc goes
                                                                // into the shared tip dialog rather than a toast.
                                                                result = ((ApiException)t).getResult();
                                                                Intrinsics.checkExpressionValueIsNotNull(result, "e.result");
                                                                desc = result.getDesc();
                                                                Intrinsics.checkExpressionValueIsNotNull((Object) desc, "e.result.desc");
                                                                this.showTipDialog(desc);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (!(t instanceof JsonParseException) && !(t instanceof JSONException) && !(t instanceof ParseException)) {
            if (t instanceof ConnectException) {
                ToastUtils.showShort("网络连接异常，请检查您的网络", new Object[0]);
            } else if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络连接异常，请检查您的网络", new Object[0]);
            }
        }

    }

    /**
     * Bridge for Kotlin default arguments: bit 2 of mask replaces callback with null. For example,
     * handleError$default(a, t, cb, 2, null) becomes a.handleError(t, null). A non-null handler
     * always throws.
     */
    public static void handleError$default(BaseActivity activity, Throwable t, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFailure");
        } else {
            if ((mask & 2) != 0) {
                callback = (Function0)null;
            }

            activity.handleError(t, callback);
        }
    }

    /**
     * Built once and reused. showPopupWindow() is called only when isShowing() is false.
     */
    public void showForceLogoutDialog() {

        // Built once. Unlike the tip, certify and VIP dialogs it is given no text, so nothing is
        // refreshed on reuse.
        if (this.forceLogoutDialog == null) {
            this.forceLogoutDialog = new ForceLogoutDialog(this);
        }

        BasePopupWindow dialog = this.forceLogoutDialog;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (!dialog.isShowing()) {
            dialog.showPopupWindow();
        }

    }

    public void showCertifyDialog(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // On the first call, cancel is wired to DialogCancelListener, which only dismisses.
        // Confirm is wired to RealNameClickListener, which dismisses and then opens
        // RealNameActivity. Both listeners keep the dialog created here.
        if (this.authDialog == null) {
            TwoBtnDialog dialog = new TwoBtnDialog(this);
            dialog.setTitle("温馨提示");
            TwoBtnDialog.setContent$default(dialog, content, 0, 2, null);
            TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel, "我再想想", null, null, 12, null);
            dialog.setButtonListener(R.id.bt_cancel, new DialogCancelListener(dialog));
            TwoBtnDialog.setButton$default(dialog, R.id.bt_confirm, "立即认证", null, null, 12, null);
            dialog.setButtonListener(R.id.bt_confirm, new RealNameClickListener(dialog, this, content));
            this.authDialog = dialog;
        }

        TwoBtnDialog dialog = this.authDialog;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Refreshed on each call so the reused dialog shows the current message; showPopupWindow
        // is skipped while the dialog is already visible.
        TwoBtnDialog.setContent$default(dialog, content, 0, 2, null);

        if (!dialog.isShowing()) {
            dialog.showPopupWindow();
        }


    }

    /**
     * Looks a view up once and memoizes it under its id, autoboxed to Integer. A missing id stores
     * null, and because get then returns null again, findViewById is retried on every later call
     * instead of being remembered as absent. Entries last for the activity's lifetime, including
     * across later setContentView calls.
     */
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

    public void showBuyVipDialog(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Same build-once pattern as the certify dialog, but cancel uses DialogCloseListener and
        // confirm opens BuyVipActivity through BuyVipClickListener.
        if (this.vipDialog == null) {
            TwoBtnDialog dialog = new TwoBtnDialog(this);
            dialog.setTitle("温馨提示");
            TwoBtnDialog.setContent$default(dialog, content, 0, 2, null);
            TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel, "我再想想", null, null, 12, null);
            dialog.setButtonListener(R.id.bt_cancel, new DialogCloseListener(dialog));
            TwoBtnDialog.setButton$default(dialog, R.id.bt_confirm, "成为会员", null, null, 12, null);
            dialog.setButtonListener(R.id.bt_confirm, new BuyVipClickListener(dialog, this, content));
            this.vipDialog = dialog;
        }

        TwoBtnDialog dialog = this.vipDialog;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Text is refreshed per call. For example, -1012 followed by -1015 reuses one dialog,
        // which then shows the second desc.
        TwoBtnDialog.setContent$default(dialog, content, 0, 2, null);

        if (!dialog.isShowing()) {
            dialog.showPopupWindow();
        }

    }

    @Override
    public void onClick(View v) {
        // Only a click on R.id.iv_back is handled here, and it finishes the activity. Clicks on
        // any other view using this listener do nothing unless a subclass overrides onClick.
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resumePage in onResume, so analytics sees the start and end of each visit to
        // the page.
        analytics.AnalyticsHelper.instance.pausePage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.AnalyticsHelper.instance.resumePage(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Both setContentView overrides call initView only after the super call has installed the
        // layout, because findCachedView needs the views to exist.
        super.setContentView(layoutResID);
        this.initView();
    }

    /**
     * Default-argument bridge. Bit 1 of mask gives the title "加载中...", bit 2 sets cancelable to false,
     * and a non-null handler always throws.
     */
    public static void showLoading$default(BaseActivity activity, String title, boolean cancelable, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        } else {
            // Each bit restores one default on its own. For example, mask 1 with cancelable true
            // gives showLoading("加载中...", true), and mask 3 gives the fully default spinner.
            if ((mask & 1) != 0) {
                title = "加载中...";
            }

            if ((mask & 2) != 0) {
                cancelable = false;
            }

            activity.showLoading(title, cancelable);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.initView();
    }
}
