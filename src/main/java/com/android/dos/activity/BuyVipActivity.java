/*
 * Runs the membership purchase screen: a circular avatar of the user, a RecyclerView of VIP price
 * rows each with a buy button, a footer, and a banner pager built here. onCreate sets the layout,
 * then initView loads the avatar, creates the price adapter, banner and footer, and observes
 * UserManager's user info with BuyVipUserInfoObserver. loadVipPrices then shows loading and posts
 * uid and token to orderVipPrice, whose answer goes to BuyVipCallback. banners, mAdapter and
 * bannerViewPager are shared with those classes through the fields and access$ helpers. initView
 * needs user info and loadVipPrices needs login data, otherwise each throws NullPointerException.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.ViewIds;
import com.android.dos.adapter.BannerPagerAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.BannerBean;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.OrderVipPriceBean;
import com.android.dos.bean.UserBean;
import com.android.dos.util.PlaceholderImages;
import com.android.dos.session.UserManager;
import com.android.dos.widget.CropCircleWithBorderTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.marry.gdhl.zh.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BuyVipActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context) {
        // Delegates to the Companion instance, so both entry points build the same Intent.
        Companion.start(context);
    }
    /**
     * Price list adapter. It is created in initView and null before that, which makes
     * access$getMAdapter$p and addFooter throw if used earlier.
     */
    public BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> mAdapter;
    /**
     * Created in initBanner. Callbacks reach it through access$getBannerViewPager$p, which throws
     * if initBanner has not run.
     */
    public UltraViewPager bannerViewPager;
    private HashMap _$_findViewCache;
    /**
     * Handed to the banner adapter in initBanner while still empty; BuyVipCallback fills it with
     * the answer's vip_img.
     */
    List<BannerBean> banners = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, BuyVipActivity.class));
        }
    }

    /**
     * Inflates the footer without a parent and adds it to mAdapter, so it must run after initView
     * assigns mAdapter.
     */
    private final void addFooter() {
        View inflate = View.inflate(this, R.layout.view_buy_vip_footer, null);
        BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> baseQuickAdapter = this.mAdapter;
        if (baseQuickAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        baseQuickAdapter.addFooterView(inflate);
    }

    /**
     * Builds the banner pager: fixed 148dp height, horizontal scroll, a bottom-centred dot
     * indicator, infinite loop and auto-scroll, all backed by the shared banners list.
     */
    private final void initBanner() {
        this.bannerViewPager = new UltraViewPager(this);
        UltraViewPager viewPager = this.bannerViewPager;
        if (viewPager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        // Width -1 is MATCH_PARENT; the height comes from SizeUtils.dp2px(148.0f).
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(-1, com.blankj.utilcode.util.SizeUtils.dp2px(148.0f)));
        UltraViewPager viewPager2 = this.bannerViewPager;
        if (viewPager2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        viewPager2.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        UltraViewPager viewPager3 = this.bannerViewPager;
        if (viewPager3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        viewPager3.initIndicator();
        UltraViewPager viewPager4 = this.bannerViewPager;
        if (viewPager4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        // The focused dot uses #e8325d and the other dots use translucent black; the radius is 6dp
        // converted to pixels.
        viewPager4.getIndicator().setFocusColor(Color.parseColor("#e8325d")).setNormalColor(Color.parseColor("#7d000000")).setRadius(com.blankj.utilcode.util.SizeUtils.dp2px(6.0f));
        UltraViewPager viewPager5 = this.bannerViewPager;
        if (viewPager5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1): dots sit at the
        // bottom centre.
        viewPager5.getIndicator().setGravity(81);
        UltraViewPager viewPager6 = this.bannerViewPager;
        if (viewPager6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        // 6dp bottom margin lifts the dots off the pager's bottom edge.
        viewPager6.getIndicator().setMargin(0, 0, 0, com.blankj.utilcode.util.SizeUtils.dp2px(6.0f));
        UltraViewPager viewPager7 = this.bannerViewPager;
        if (viewPager7 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        viewPager7.getIndicator().build();
        UltraViewPager viewPager8 = this.bannerViewPager;
        if (viewPager8 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        viewPager8.setInfiniteLoop(true);
        UltraViewPager viewPager9 = this.bannerViewPager;
        if (viewPager9 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        // Advances one page every 5000 ms.
        viewPager9.setAutoScroll(5000);
        UltraViewPager viewPager10 = this.bannerViewPager;
        if (viewPager10 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        viewPager10.setAdapter(new BannerPagerAdapter(this, this.banners));
    }

    /**
     * Shows loading, then posts uid and token. A missing login throws NullPointerException through
     * throwNpe after the loading indicator is already shown.
     */
    private final void loadVipPrices() {
        // Mask 3: both loading arguments take their defaults
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map<String, String> params = new HashMap<>();
        LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loginBean, "UserManager.loginBean.value!!");
        params.put("uid", String.valueOf(loginBean.getUid()));
        LoginBean loginBean2 = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean2 == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loginBean2, "UserManager.loginBean.value!!");
        String token = loginBean2.getToken();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) token, "UserManager.loginBean.value!!.token");
        params.put("token", token);
        // Asynchronous. BuyVipCallback receives the prices together with this activity.
        ApiProvider.INSTANCE.createAppApi().orderVipPrice(params).enqueue(new BuyVipCallback(this));
    }

    /**
     * Sets up the whole screen only when user info is present; otherwise it falls to throwNpe at
     * the end and nothing below is created.
     */
    private final void initView() {
        TextView textView = (TextView) findCachedView(ViewIds.tv_title);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText("会员中心");
        UserBean.UserInfoBean value = UserManager.INSTANCE.getUserInfoBean().getValue();
        if (value != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "UserManager.userInfoBean.value!!");
            UserBean.UserInfoBean userInfoBean = value;
            // Loads the header URL cropped to a circle with a 2dp #ffcfaa71 border. It shows a
            // thumbnail placeholder while loading and a default avatar drawable on error.
            com.bumptech.glide.RequestBuilder avatarRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(userInfoBean.getHeader_url())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                    .transform(new CropCircleWithBorderTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(2.0f), Color.parseColor("#ffcfaa71"))))
                    .placeholder(PlaceholderImages.getDefaultAvatarThumb())).error(PlaceholderImages.getDefaultAvatar());
            // Fallback when the avatar URL cannot be loaded
            avatarRequest.error(com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(Integer.valueOf(R.mipmap.ic_avatar_default))
                    .apply(new com.bumptech.glide.request.RequestOptions()
                    .transform(new CropCircleWithBorderTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(2.0f), Color.parseColor("#ffcfaa71")))));
            avatarRequest.into((ImageView) findCachedView(ViewIds.iv_avatar));
            ((RecyclerView) findCachedView(ViewIds.rv)).setLayoutManager(new LinearLayoutManager(this));
            // Rows use item_buy_vip_price and start empty; convert fills each row from one
            // VipListBean.
            this.mAdapter = new BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder>(R.layout.item_buy_vip_price) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, OrderVipPriceBean.VipListBean vipListBean) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(vipListBean, "item");
                    // "#.##" keeps at most two decimals and drops trailing zeros. Example: 99.5
                    // prints "99.5", 100.0 prints "100", 19.999 prints "20".
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    com.blankj.utilcode.util.SpanUtils span = com.blankj.utilcode.util.SpanUtils.with((TextView) baseViewHolder.getView(R.id.tv_price));
                    span.append("¥");
                    // Each setFontSize applies to the piece appended just before it, so "¥" is
                    // 12sp and the amount is 18sp.
                    span.setFontSize(com.blankj.utilcode.util.SizeUtils.sp2px(12.0f));
                    span.append(decimalFormat.format(Float.valueOf(vipListBean.getPrice())));
                    span.setFontSize(com.blankj.utilcode.util.SizeUtils.sp2px(18.0f));
                    // create builds the spanned text and sets it on the tv_price view given to
                    // with.
                    span.create();
                    String tag = vipListBean.getTag();
                    String tipText;
                    // Title alone when the tag is blank, otherwise "title·tag"
                    if (tag == null || kotlin.text.StringsKt.isBlank(tag)) {
                        tipText = String.valueOf(vipListBean.getTitle());
                    } else {
                        // (char) 183 is the middle dot. Example: title "Monthly" and tag "Hot"
                        // give "Monthly·Hot"; a null or blank tag gives just "Monthly".
                        tipText = vipListBean.getTitle() + (char) 183 + vipListBean.getTag();
                    }
                    baseViewHolder.setText(R.id.tv_tip, tipText);
                    // Registers bt_buy so its taps reach the item-child listener set on the
                    // adapter below.
                    baseViewHolder.addOnClickListener(R.id.bt_buy);
                }
            };
            BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> baseQuickAdapter = this.mAdapter;
            if (baseQuickAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // BuyVipItemChildClickListener is given this activity to act on a tapped buy button.
            baseQuickAdapter.setOnItemChildClickListener(new BuyVipItemChildClickListener(this));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rv);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rv");
            BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> baseQuickAdapter2 = this.mAdapter;
            if (baseQuickAdapter2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            recyclerView2.setAdapter(baseQuickAdapter2);
            // Banner and footer come after the adapter is assigned, since addFooter reads
            // mAdapter.
            initBanner();
            addFooter();
            // The observer is tied to this activity's lifecycle, so it only receives updates while
            // the activity is active.
            UserManager.INSTANCE.getUserInfoBean().observe(this, new BuyVipUserInfoObserver(this));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    // Accessors used by the price and user info callbacks
    public static final BaseQuickAdapter access$getMAdapter$p(BuyVipActivity activity) {
        BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> adapter = activity.mAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        return adapter;
    }

    public static final UltraViewPager access$getBannerViewPager$p(BuyVipActivity activity) {
        UltraViewPager viewPager = activity.bannerViewPager;
        if (viewPager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBannerUltraViewPager");
            throw null;
        }
        return viewPager;
    }

    @Override
    public View findCachedView(int viewId) {
        // Same per-id memo as the other screens: hits return the stored view, misses search the
        // layout and store the result.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(viewId);
        this._$_findViewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_buy_vip);
        initView();
        // Runs after initView so BuyVipCallback finds mAdapter and the banner already built.
        loadVipPrices();
    }
}
