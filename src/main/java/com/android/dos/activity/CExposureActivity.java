/*
 * Shows the logged-in user's avatar, nickname and profile summary in a card, and lets the user pay
 * for the result of the orderZdPrice request. onCreate fills the card from
 * UserManager.userInfoBean in initView, then requestData sends uid and token with a
 * CExposureCallback that holds this activity. exposureBean stays null until it is assigned through
 * the static setter. onClick waits for that value, then opens a PayMethodPopup with its id. Every
 * view access goes through findCachedView, which memoizes findViewById results in viewCache.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.CExposureBean;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.UserBean;
import com.android.dos.menu.PayMethodPopup;
import com.android.dos.session.UserManager;
import com.android.dos.util.UserDataUtils;
import com.android.dos.widget.CExposureView;
import com.android.dos.widget.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.marry.gdhl.zh.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CExposureActivity extends BaseActivity {

    /**
     * Null means the price bean has not been stored yet; onClick checks for this, while the static
     * getter throws on it.
     */
    public CExposureBean exposureBean;

    /**
     * Created on first use by findCachedView; maps boxed view ids to the View found for them.
     */
    private HashMap viewCache;

    /**
     * Both uid and token come from UserManager.loginBean, so if no login is cached this throws
     * NullPointerException after the loading view is already shown and before any request is sent.
     */
    private final void requestData() {
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map map = new HashMap();
        LoginBean it = UserManager.INSTANCE.getLoginBean().getValue();
        if (it == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it, "UserManager.loginBean.value!!");
        map.put("uid", String.valueOf(it.getUid()));
        LoginBean it2 = UserManager.INSTANCE.getLoginBean().getValue();
        if (it2 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(it2, "UserManager.loginBean.value!!");
        String token = it2.getToken();
        Intrinsics.checkNotNullExpressionValue(token, "UserManager.loginBean.value!!.token");
        map.put("token", token);
        // enqueue returns at once; the reply is handled later by CExposureCallback, not by this
        // method.
        ApiProvider.INSTANCE.createAppApi().orderZdPrice(map).enqueue(new CExposureCallback(this));
    }

    /**
     * Requires UserManager.userInfoBean to hold a value; if it is empty this throws
     * NullPointerException before any view is filled.
     */
    private final void initView() {
        TextView tv_title = (TextView) findCachedView(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(tv_title, "tv_title");
        // The shared title bar is cleared to an empty string on this screen.
        tv_title.setText("");
        UserBean.UserInfoBean userInfoBean = UserManager.INSTANCE.getUserInfoBean().getValue();
        if (userInfoBean == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(userInfoBean, "UserManager.userInfoBean.value!!");
        UserBean.UserInfoBean infoBean = userInfoBean;
        RequestManager requestManager = Glide.with(com.blankj.utilcode.util.Utils.getApp());
        // Converts 4dp to pixels for the current screen density, e.g. 8px at density 2.0.
        int radius = com.blankj.utilcode.util.SizeUtils.dp2px(4.0f);
        CenterCrop centerCrop = new CenterCrop();
        // CenterCrop runs before the rounding, so only the top corners of the already-cropped
        // avatar are rounded.
        requestManager.load(infoBean.getHeader_url()).apply(new RequestOptions().transform((Transformation<Bitmap>) centerCrop, new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerPosition.TOP))).into((ImageView) ((CExposureView) findCachedView(ViewIds.cev_center)).findViewById(R.id.iv_avatar));
        View nicknameView = ((CExposureView) findCachedView(ViewIds.cev_center)).findViewById(R.id.tv_nickname);
        Intrinsics.checkNotNullExpressionValue(nicknameView, "cev_center.findViewById<…xtView>(R.id.tv_nickname)");
        ((TextView) nicknameView).setText(infoBean.getNickname());
        View otherInfoView = ((CExposureView) findCachedView(ViewIds.cev_center)).findViewById(R.id.tv_other_info);
        Intrinsics.checkNotNullExpressionValue(otherInfoView, "cev_center.findViewById<…View>(R.id.tv_other_info)");
        ((TextView) otherInfoView).setText(UserDataUtils.buildProfileSummary(infoBean.getAge(), Integer.valueOf(infoBean.getHeight()), infoBean.getCity()));
        ((Button) findCachedView(ViewIds.tv_immediate_c_exposure)).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_exposure);
        // initView runs before requestData, so the card shows cached user data while the network
        // call is in flight.
        initView();
        requestData();
    }

    /**
     * A null from the map is treated as a miss, so a view id that findViewById cannot resolve is
     * looked up again on every call.
     */
    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Until CExposureCallback stores a bean, pressing the pay button does nothing.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onClick(v);
        if (v.getId() == R.id.tv_immediate_c_exposure) {
            CExposureBean cExposureBean = this.exposureBean;
            if (cExposureBean == null) {
                return;
            }
            // The bean id and a CExposureFinishAction bound to this activity are passed to the
            // popup, which runs the action later.
            new PayMethodPopup(this, cExposureBean.getId(), 3, new CExposureFinishAction(this)).showPopupWindow();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the screen with a plain Intent that carries no extras; all data is loaded in
         * onCreate.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, CExposureActivity.class));
        }
    }

    /**
     * Unlike onClick, this accessor throws UninitializedPropertyAccessException instead of
     * returning null when the bean is missing.
     */
    public static final CExposureBean access$getMCExposureBean$p(CExposureActivity activity) {
        CExposureBean cExposureBean = activity.exposureBean;
        if (cExposureBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCExposureBean");
        }
        return cExposureBean;
    }

    public static final void access$setMCExposureBean$p(CExposureActivity activity, CExposureBean cExposureBean) {
        activity.exposureBean = cExposureBean;
    }

    public static final Companion companion = new Companion(null);
}
