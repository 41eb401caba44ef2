/*
 * Shows the user's four authentication items (real name, education, house, car) on one screen and
 * routes taps on them. When the activity is created it inflates its layout, sets the title and
 * click listeners, and then subscribes to the shared user info held by UserManager. Each update of
 * that info is passed through UserInfoObserver to applyAuthStatus, which repaints an icon, a title
 * and a status label per item. A tap reads the current user info again and, based on the tapped
 * item's status, either opens the matching upload screen or shows a short toast. Views are looked
 * up through findCachedView, which keeps found views in a map keyed by id.
 */
package com.android.dos.activity;

import com.android.dos.activity.IdentificationActivity.Companion.IdentificationType;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.android.dos.AuthStatus;
import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screen that lists the authentication items; it registers itself as the click listener for all
 * four item rows, so every tap reaches its onClick override.
 */
public final class AuthenticationCenterActivity extends BaseActivity {

    /**
     * Kotlin-style companion holder; other code starts this screen through
     * companion.start(context) rather than by building the Intent itself.
     */
    public static final Companion companion;
    /**
     * Maps view ids to found views; it stays null until the first findCachedView call creates it,
     * so it must never be read directly.
     */
    private HashMap viewCache;

    static {
        // The synthetic constructor is used here because the no-argument Companion constructor is
        // private.
        companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit Intent for this activity from the given context and starts it; no
         * extras are attached, because the screen reads everything it shows from UserManager.
         */
        public final void start(Context context) {
            // Fails fast with a Kotlin null-parameter exception if context is null, before any
            // Intent is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, AuthenticationCenterActivity.class));
        }

        /**
         * Only exists so the outer class's static initializer can create the companion despite the
         * private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Shows icon, text and colour for each of the four authentication items
    // (real name, education, house, car) according to its review status.
    private final void applyAuthStatus(UserBean.UserInfoBean bean) {
        // Real-name item. Each item follows the same rule: the icon uses the "yes" image for under
        // review and authenticated, and the "no"/"not" image otherwise; the title reads as
        // completed only when authenticated; the status label and its colour mark each of the four
        // states. For example, if getRz_sf() returns the UNDER_REVIEW ordinal, the icon becomes
        // the real_name_yes image, the title keeps the not-completed text in #ff666666, and the
        // status label shows the pending text in #ffdab486.
        int status = bean.getRz_sf();
        // The int from the bean is compared with enum ordinals, so the mapping depends on the
        // declaration order of AuthStatus; reordering its constants changes which branch each
        // server value selects.
        if (status == AuthStatus.NOT_APPLIED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_real_name)).setImageResource(R.mipmap.ic_user_info_identification_info_real_name_no);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_real_name");
            titleView.setText("未完成实名认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_real_name_status");
            statusView.setText("未上传");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status)).setTextColor(Color.parseColor("#ff666666"));
        } else if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_real_name)).setImageResource(R.mipmap.ic_user_info_identification_info_real_name_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_real_name");
            titleView.setText("未完成实名认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_real_name_status");
            statusView.setText("待审核");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status)).setTextColor(Color.parseColor("#ffdab486"));
        } else if (status == AuthStatus.AUTHENTICATED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_real_name)).setImageResource(R.mipmap.ic_user_info_identification_info_real_name_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_real_name");
            titleView.setText("已完成实名认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name)).setTextColor(Color.parseColor("#ffcfaa71"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_real_name_status");
            statusView.setText("已认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status)).setTextColor(Color.parseColor("#ffcfaa71"));
        } else if (status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_real_name)).setImageResource(R.mipmap.ic_user_info_identification_info_real_name_no);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_real_name");
            titleView.setText("未完成实名认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_real_name_status");
            statusView.setText("被拒绝");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_real_name_status)).setTextColor(Color.parseColor("#ffd36161"));
        }

        // The same status variable is reused for the education item. Its title and status views
        // use the tv_identification_info_education ids while its icon uses
        // iv_authentication_info_education, so keep those ids as they are when editing the layout.
        status = bean.getRz_xl();
        if (status == AuthStatus.NOT_APPLIED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_education)).setImageResource(R.mipmap.ic_user_info_identification_info_education_not);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_identification_info_education");
            titleView.setText("未完成学历认证");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_identification_info_education_status");
            statusView.setText("未上传");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education_status)).setTextColor(Color.parseColor("#ff666666"));
        } else if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_education)).setImageResource(R.mipmap.ic_user_info_identification_info_education_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_identification_info_education");
            titleView.setText("未完成学历认证");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_identification_info_education_status");
            statusView.setText("待审核");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education_status)).setTextColor(Color.parseColor("#ffdab486"));
        } else if (status == AuthStatus.AUTHENTICATED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_education)).setImageResource(R.mipmap.ic_user_info_identification_info_education_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_identification_info_education");
            titleView.setText("已完成学历认证");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education)).setTextColor(Color.parseColor("#ffcfaa71"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_identification_info_education_status");
            statusView.setText("已认证");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education_status)).setTextColor(Color.parseColor("#ffcfaa71"));
        } else if (status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_education)).setImageResource(R.mipmap.ic_user_info_identification_info_education_not);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_identification_info_education");
            titleView.setText("未完成学历认证");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_identification_info_education_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_identification_info_education_status");
            statusView.setText("被拒绝");
            ((TextView) this.findCachedView(ViewIds.tv_identification_info_education_status)).setTextColor(Color.parseColor("#ffd36161"));
        }

        // House item, handled with the same four-state rule and colours as the items above.
        status = bean.getRz_fz();
        if (status == AuthStatus.NOT_APPLIED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_house)).setImageResource(R.mipmap.ic_user_info_identification_info_house_not);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_house");
            titleView.setText("未完成房产认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_house_status");
            statusView.setText("未上传");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status)).setTextColor(Color.parseColor("#ff666666"));
        } else if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_house)).setImageResource(R.mipmap.ic_user_info_identification_info_house_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_house");
            titleView.setText("未完成房产认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_house_status");
            statusView.setText("待审核");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status)).setTextColor(Color.parseColor("#ffdab486"));
        } else if (status == AuthStatus.AUTHENTICATED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_house)).setImageResource(R.mipmap.ic_user_info_identification_info_house_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_house");
            titleView.setText("已完成房产认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house)).setTextColor(Color.parseColor("#ffcfaa71"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_house_status");
            statusView.setText("已认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status)).setTextColor(Color.parseColor("#ffcfaa71"));
        } else if (status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_house)).setImageResource(R.mipmap.ic_user_info_identification_info_house_not);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_house");
            titleView.setText("未完成房产认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_house_status");
            statusView.setText("被拒绝");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_house_status)).setTextColor(Color.parseColor("#ffd36161"));
        }

        // Car item. For this and every item above, a value that matches none of the four ordinals
        // leaves that item's views exactly as they were, whether set by the layout or by an
        // earlier update.
        status = bean.getRz_cz();
        if (status == AuthStatus.NOT_APPLIED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_car)).setImageResource(R.mipmap.ic_user_info_identification_info_car_not);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_car");
            titleView.setText("未完成车辆认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_car_status");
            statusView.setText("未上传");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status)).setTextColor(Color.parseColor("#ff666666"));
        } else if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_car)).setImageResource(R.mipmap.ic_user_info_identification_info_car_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_car");
            titleView.setText("未完成车辆认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_car_status");
            statusView.setText("待审核");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status)).setTextColor(Color.parseColor("#ffdab486"));
        } else if (status == AuthStatus.AUTHENTICATED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_car)).setImageResource(R.mipmap.ic_user_info_identification_info_car_yes);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_car");
            titleView.setText("已完成车辆认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car)).setTextColor(Color.parseColor("#ffcfaa71"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_car_status");
            statusView.setText("已认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status)).setTextColor(Color.parseColor("#ffcfaa71"));
        } else if (status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
            ((ImageView) this.findCachedView(ViewIds.iv_authentication_info_car)).setImageResource(R.mipmap.ic_user_info_identification_info_car_not);
            TextView titleView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_authentication_info_car");
            titleView.setText("未完成车辆认证");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car)).setTextColor(Color.parseColor("#ff666666"));
            TextView statusView = (TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "tv_authentication_info_car_status");
            statusView.setText("被拒绝");
            ((TextView) this.findCachedView(ViewIds.tv_authentication_info_car_status)).setTextColor(Color.parseColor("#ffd36161"));
        }
    }

    private final void observeUserInfo() {
        // LiveData ties this observer to the activity's lifecycle, so updates are delivered only
        // while the screen is active and the subscription ends when it is destroyed. The current
        // value is also delivered once the screen becomes active, and that first delivery fills in
        // the items.
        UserManager.INSTANCE.getUserInfoBean().observe(this, new AuthenticationCenterActivity.UserInfoObserver(this));
    }

    private final void initView() {
        // Called from onCreate after setContentView; before that, findViewById would find nothing
        // and the casts below would be applied to null.
        TextView titleView = (TextView) this.findCachedView(ViewIds.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
        // The four item rows share this activity as their listener, and onClick tells them apart
        // by view id.
        titleView.setText("认证中心");
        ((ConstraintLayout) this.findCachedView(ViewIds.cl_authentication_info_real_name)).setOnClickListener(this);
        ((ConstraintLayout) this.findCachedView(ViewIds.cl_authentication_info_education)).setOnClickListener(this);
        ((ConstraintLayout) this.findCachedView(ViewIds.cl_authentication_info_house)).setOnClickListener(this);
        ((ConstraintLayout) this.findCachedView(ViewIds.cl_authentication_info_car)).setOnClickListener(this);
    }

    // Looks up a view by id once and keeps it for later calls.
    @Override
    public View findCachedView(int id) {
        // The map is created on first use, so a lookup made before onCreate still works but only
        // returns views once a layout is set.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are autoboxed Integer ids. A stored null counts as a miss, so a view that was not
        // found earlier is looked up again on the next call instead of staying null.
        View cached = (View) this.viewCache.get(id);
        View view = cached;
        // Only a miss costs a findViewById call; later calls for the same id return the stored
        // view without searching the hierarchy.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // A null view is rejected with a Kotlin null-parameter exception before any dispatch.
        Intrinsics.checkParameterIsNotNull(v, "v");
        // The base class handling runs first, before the id dispatch below.
        super.onClick(v);
        // The tap is resolved against the current shared user info, not against what
        // applyAuthStatus last drew. If no user info has been loaded yet, this throws a
        // NullPointerException from the Kotlin intrinsic, and the following throw is never
        // reached.
        Object value = UserManager.INSTANCE.getUserInfoBean().getValue();
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The non-null value is cast to the bean type; any other value type would raise a
        // ClassCastException here.
        Intrinsics.checkExpressionValueIsNotNull(value, "UserManager.userInfoBean.value!!");
        UserBean.UserInfoBean bean = (UserBean.UserInfoBean) value;
        IdentificationActivity.Companion.IdentificationType type;
        int status;
        // Each item row decides between opening an upload screen and showing a toast. NOT_APPLIED
        // and AUTHENTICATION_FAILED both allow a new submission, while UNDER_REVIEW and
        // AUTHENTICATED only inform the user.
        switch (v.getId()) {
            case R.id.cl_authentication_info_car:
                status = bean.getRz_cz();
                // For example, a car status equal to the AUTHENTICATION_FAILED ordinal opens
                // IdentificationActivity with IDENTIFICATION_ITEM_CAR, so a rejected item can be
                // resubmitted.
                if (status == AuthStatus.NOT_APPLIED.ordinal() || status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
                    type = IdentificationType.IDENTIFICATION_ITEM_CAR;
                    IdentificationActivity.Companion.start(this, type);
                    return;
                }

                // A pending car submission is not reopened; the user only sees a toast asking them
                // to wait for review.
                if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
                    ToastUtils.showShort("您的车辆认证已提交，请等待客服审核...", new Object[0]);
                    return;
                }

                if (status == AuthStatus.AUTHENTICATED.ordinal()) {
                    ToastUtils.showShort("您的车辆认证已通过审核", new Object[0]);
                    return;
                }

                // A car status that matches none of the four ordinals does nothing on tap.
                return;
            // Education uses the same decision as the car row, with the education type and its own
            // toast texts.
            case R.id.cl_authentication_info_education:
                status = bean.getRz_xl();
                if (status == AuthStatus.NOT_APPLIED.ordinal() || status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
                    type = IdentificationType.IDENTIFICATION_ITEM_EDUCATION;
                    IdentificationActivity.Companion.start(this, type);
                    return;
                }

                if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
                    ToastUtils.showShort("您的学历认证已提交，请等待客服审核...", new Object[0]);
                    return;
                }

                if (status == AuthStatus.AUTHENTICATED.ordinal()) {
                    ToastUtils.showShort("您的学历认证已通过审核", new Object[0]);
                    return;
                }

                return;
            // House uses the same decision, passing IDENTIFICATION_ITEM_HOUSE to the upload
            // screen.
            case R.id.cl_authentication_info_house:
                status = bean.getRz_fz();
                if (status == AuthStatus.NOT_APPLIED.ordinal() || status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
                    type = IdentificationType.IDENTIFICATION_ITEM_HOUSE;
                    IdentificationActivity.Companion.start(this, type);
                    return;
                }

                if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
                    ToastUtils.showShort("您的房产认证已提交，请等待客服审核...", new Object[0]);
                    return;
                }

                if (status == AuthStatus.AUTHENTICATED.ordinal()) {
                    ToastUtils.showShort("您的房产认证已通过审核", new Object[0]);
                    return;
                }

                return;
            // Real name has no IdentificationType; resubmission goes to a separate screen instead.
            case R.id.cl_authentication_info_real_name:
                status = bean.getRz_sf();
                if (status == AuthStatus.NOT_APPLIED.ordinal() || status == AuthStatus.AUTHENTICATION_FAILED.ordinal()) {
                    // RealNameActivity is started through its own launcher rather than
                    // IdentificationActivity.Companion.start.
                    RealNameActivity.launcher.start(this);
                    return;
                }

                if (status == AuthStatus.UNDER_REVIEW.ordinal()) {
                    ToastUtils.showShort("您的身份认证已提交，请等待客服审核...", new Object[0]);
                    return;
                }

                if (status == AuthStatus.AUTHENTICATED.ordinal()) {
                    ToastUtils.showShort("您的身份认证已通过审核", new Object[0]);
                    return;
                }
            // A real-name status outside the four ordinals falls through to here, as does a click
            // from any other view id, such as one passed up from the base class; all of them end
            // with no action.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because initView and the observer both
        // resolve views through findCachedView.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_authentication_center);
        this.initView();
        // The subscription is made last, so the first delivery of user info finds the title and
        // the item views already in place.
        this.observeUserInfo();
    }

    /**
     * Bridges LiveData updates to the activity's private applyAuthStatus; it keeps a strong
     * reference to the activity for as long as it stays subscribed.
     */
    public static final class UserInfoObserver implements Observer<UserBean.UserInfoBean> {
        private final AuthenticationCenterActivity activity;

        public UserInfoObserver(AuthenticationCenterActivity activity) {
            this.activity = activity;
        }

        /**
         * A null update is ignored, so the items keep whatever they last showed instead of being
         * cleared.
         */
        public void refresh(UserBean.UserInfoBean bean) {
            if (bean != null) {
                this.activity.applyAuthStatus(bean);
            }
        }

        @Override
        public void onChanged(UserBean.UserInfoBean bean) {
            // Every LiveData change, including the first delivery after subscribing, goes through
            // refresh.
            this.refresh(bean);
        }
    }
}
