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

/**
 * Membership screen: avatar, banner, a price list with a buy button per row, and a footer.
 */
public final class BuyVipActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context) {
        Companion.start(context);
    }
    public BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> mAdapter;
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
            e.f.b.j_2.b(context, "context");
            context.startActivity(new Intent(context, BuyVipActivity.class));
        }
    }

    private final void addFooter() {
        // The footer is inflated with no parent, and the adapter then adds it below the price
        // rows.
        View inflate = View.inflate(this, R.layout.view_buy_vip_footer, null);
        BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> baseQuickAdapter = this.mAdapter;
        if (baseQuickAdapter == null) {
            e.f.b.j_2.b("mAdapter");
            throw null;
        }
        baseQuickAdapter.addFooterView(inflate);
    }

    private final void initBanner() {
        this.bannerViewPager = new UltraViewPager(this);
        UltraViewPager viewPager = this.bannerViewPager;
        if (viewPager == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        // Width -1 is MATCH_PARENT; the height comes from D.a(148.0f).
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(-1, com.blankj.utilcode.util.D.a(148.0f)));
        UltraViewPager viewPager2 = this.bannerViewPager;
        if (viewPager2 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager2.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        UltraViewPager viewPager3 = this.bannerViewPager;
        if (viewPager3 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager3.initIndicator();
        UltraViewPager viewPager4 = this.bannerViewPager;
        if (viewPager4 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager4.getIndicator().setFocusColor(Color.parseColor("#e8325d")).setNormalColor(Color.parseColor("#7d000000")).setRadius(com.blankj.utilcode.util.D.a(6.0f));
        UltraViewPager viewPager5 = this.bannerViewPager;
        if (viewPager5 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager5.getIndicator().setGravity(81);
        UltraViewPager viewPager6 = this.bannerViewPager;
        if (viewPager6 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager6.getIndicator().setMargin(0, 0, 0, com.blankj.utilcode.util.D.a(6.0f));
        UltraViewPager viewPager7 = this.bannerViewPager;
        if (viewPager7 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager7.getIndicator().build();
        UltraViewPager viewPager8 = this.bannerViewPager;
        if (viewPager8 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager8.setInfiniteLoop(true);
        UltraViewPager viewPager9 = this.bannerViewPager;
        if (viewPager9 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        viewPager9.setAutoScroll(5000);
        UltraViewPager viewPager10 = this.bannerViewPager;
        if (viewPager10 == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        // The adapter is set last, after scroll mode, indicator, looping and auto-scroll are
        // configured.
        viewPager10.setAdapter(new BannerPagerAdapter(this, this.banners));
    }

    private final void loadVipPrices() {
        // Mask 3: both loading arguments take their defaults
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map<String, String> params = new HashMap<>();
        // A login must be present. A null value ends in a throw before any request is sent.
        LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            e.f.b.j_2.a();
            throw null;
        }
        e.f.b.j_2.a(loginBean, "UserManager.loginBean.value!!");
        params.put("uid", String.valueOf(loginBean.getUid()));
        LoginBean loginBean2 = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean2 == null) {
            e.f.b.j_2.a();
            throw null;
        }
        e.f.b.j_2.a(loginBean2, "UserManager.loginBean.value!!");
        String token = loginBean2.getToken();
        e.f.b.j_2.a((Object) token, "UserManager.loginBean.value!!.token");
        params.put("token", token);
        ApiProvider.INSTANCE.createAppApi().orderVipPrice(params).enqueue(new BuyVipCallback(this));
    }

    private final void initView() {
        TextView textView = (TextView) findCachedView(ViewIds.tv_title);
        e.f.b.j_2.a(textView, "tv_title");
        textView.setText("会员中心");
        // User info must already be loaded. A null value ends in a throw before any view is set
        // up.
        UserBean.UserInfoBean value = UserManager.INSTANCE.getUserInfoBean().getValue();
        if (value != null) {
            e.f.b.j_2.a(value, "UserManager.userInfoBean.value!!");
            UserBean.UserInfoBean userInfoBean = value;
            // The avatar is drawn with CircleBorderTransformation, using the placeholder images
            // while loading and on error.
            d.f.a.k avatarRequest = (d.f.a.k) ((d.f.a.k) d.f.a.c_2.b(com.blankj.utilcode.util.T.a()).a(userInfoBean.getHeader_url())
                    .a(new d.f.a.f.h_2()
                    .a(new CropCircleWithBorderTransformation(com.blankj.utilcode.util.D.a(2.0f), Color.parseColor("#ffcfaa71"))))
                    .b(PlaceholderImages.getDefaultAvatarThumb())).a(PlaceholderImages.getDefaultAvatar());
            // Fallback when the avatar URL cannot be loaded
            avatarRequest.a(d.f.a.c_2.b(com.blankj.utilcode.util.T.a()).a(Integer.valueOf(R.mipmap.ic_avatar_default))
                    .a(new d.f.a.f.h_2()
                    .a(new CropCircleWithBorderTransformation(com.blankj.utilcode.util.D.a(2.0f), Color.parseColor("#ffcfaa71")))));
            avatarRequest.a((ImageView) findCachedView(ViewIds.iv_avatar));
            ((RecyclerView) findCachedView(ViewIds.rv)).setLayoutManager(new LinearLayoutManager(this));
            this.mAdapter = new BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder>(R.layout.item_buy_vip_price) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, OrderVipPriceBean.VipListBean vipListBean) {
                    e.f.b.j_2.b(baseViewHolder, "helper");
                    e.f.b.j_2.b(vipListBean, "item");
                    // "#.##" keeps at most two decimals and drops trailing zeros: 30.0 shows as
                    // "30" and 19.99 as "19.99".
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    com.blankj.utilcode.util.F span = com.blankj.utilcode.util.F.a((TextView) baseViewHolder.getView(R.id.tv_price));
                    // The currency sign and the amount are appended as separate pieces, each
                    // followed by its own size.
                    span.a("¥");
                    span.a(com.blankj.utilcode.util.D.b(12.0f));
                    span.a(decimalFormat.format(Float.valueOf(vipListBean.getPrice())));
                    span.a(com.blankj.utilcode.util.D.b(18.0f));
                    span.a();
                    String tag = vipListBean.getTag();
                    String str;
                    // Title alone when the tag is blank, otherwise "title·tag"
                    if (tag == null || kotlin.text.StringsKt.isBlank(tag)) {
                        // String.valueOf turns a null title into the text "null".
                        str = String.valueOf(vipListBean.getTitle());
                    } else {
                        // (char) 183 is the middle dot, so title "Month" with tag "Hot" shows
                        // "Month·Hot".
                        str = vipListBean.getTitle() + (char) 183 + vipListBean.getTag();
                    }
                    baseViewHolder.setText(R.id.tv_tip, str);
                    // Taps on the buy button reach BuyVipItemChildClickListener through the item
                    // child click listener.
                    baseViewHolder.addOnClickListener(R.id.bt_buy);
                }
            };
            BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> baseQuickAdapter = this.mAdapter;
            if (baseQuickAdapter == null) {
                e.f.b.j_2.b("mAdapter");
                throw null;
            }
            baseQuickAdapter.setOnItemChildClickListener(new BuyVipItemChildClickListener(this));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rv);
            e.f.b.j_2.a(recyclerView2, "rv");
            BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> baseQuickAdapter2 = this.mAdapter;
            if (baseQuickAdapter2 == null) {
                e.f.b.j_2.b("mAdapter");
                throw null;
            }
            recyclerView2.setAdapter(baseQuickAdapter2);
            // The banner and footer are built only after mAdapter exists; addFooter would throw if
            // mAdapter were still null.
            initBanner();
            addFooter();
            // The observer is tied to this activity's lifecycle, so it stops receiving updates
            // once the activity is destroyed.
            UserManager.INSTANCE.getUserInfoBean().observe(this, new BuyVipUserInfoObserver(this));
            return;
        }
        e.f.b.j_2.a();
        throw null;
    }

    // Accessors used by the price and user info callbacks
    public static final BaseQuickAdapter access$getMAdapter$p(BuyVipActivity activity) {
        BaseQuickAdapter<OrderVipPriceBean.VipListBean, BaseViewHolder> adapter = activity.mAdapter;
        if (adapter == null) {
            e.f.b.j_2.b("mAdapter");
            throw null;
        }
        return adapter;
    }

    public static final UltraViewPager access$getBannerViewPager$p(BuyVipActivity activity) {
        UltraViewPager viewPager = activity.bannerViewPager;
        if (viewPager == null) {
            e.f.b.j_2.b("mBannerUltraViewPager");
            throw null;
        }
        return viewPager;
    }

    @Override
    public View findCachedView(int viewId) {
        // A null result is stored but reads back as a miss, so a missing view is looked up again
        // on every call.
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
        // Prices are requested after initView, so mAdapter is already set when the accessor reads
        // it.
        loadVipPrices();
    }
}
