/*
 * Shows a two-tab likes screen, with one fragment per tab in a ViewPager. onCreate sets the layout
 * and calls initView, which turns titles into tab entities, adds the fragments in title order and
 * gives both lists to a TabPagerAdapter. This activity listens on both widgets: a tab selection
 * sets the pager's current item, and a selected page sets the current tab. Views are fetched via
 * findCachedView, which remembers each findViewById result by id.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.dos.adapter.TabPagerAdapter;
import com.android.dos.bean.TabEntity;
import com.android.dos.fragment.HeartMeFragment;
import com.android.dos.fragment.MyHeartsFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

// 喜欢列表页面
public final class HeartListActivity extends com.android.dos.base.BaseActivity implements com.flyco.tablayout.listener.OnTabSelectListener, ViewPager.OnPageChangeListener {
    /**
     * Single companion instance, created through its marker constructor, that exposes start.
     */
    public static final Companion Companion = new Companion(null);

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context) {
        Companion.start(context);
    }
    private final List<String> titles;
    /**
     * Map from view id to View, created lazily by findCachedView.
     */
    private java.util.HashMap viewCache;
    private final List<androidx.fragment.app.Fragment> fragments;

    @Override
    public View findCachedView(int viewId) {
        // Ids that resolve to null are stored, but reading the stored null looks like a miss, so
        // those ids are searched again each time.
        if (viewCache == null) {
            viewCache = new java.util.HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public HeartListActivity() {
        // Position 0 is 喜欢我的人 and position 1 is 我喜欢的人, and the fragments below follow the same
        // order.
        this.titles = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"喜欢我的人", "我喜欢的人"});
        this.fragments = new ArrayList();
    }

    private final void initView() {
        TextView textView = (TextView) findCachedView(com.android.dos.ViewIds.tv_title);
        textView.setText("喜欢列表");
        java.util.ArrayList tabEntities = new java.util.ArrayList();
        int size = titles.size();
        // Builds one TabEntity per title, giving two tabs here.
        for (int i = 0; i < size; i++) {
            tabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }
        CommonTabLayout commonTabLayout = (CommonTabLayout) findCachedView(com.android.dos.ViewIds.ctl);
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(this);
        // HeartMeFragment sits at index 0 and MyHeartsFragment at index 1, so each lines up with
        // its title.
        fragments.add(HeartMeFragment.Companion.newInstance());
        fragments.add(MyHeartsFragment.companion.newInstance());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        tabPagerAdapter.setTitles(titles);
        ViewPager viewPager = (ViewPager) findCachedView(com.android.dos.ViewIds.vp);
        viewPager.setAdapter(tabPagerAdapter);
        ((ViewPager) findCachedView(com.android.dos.ViewIds.vp)).addOnPageChangeListener(this);
    }

    // 重复选中标签时不处理
    @Override
    public void onTabReselect(int position) {
    }

    // 选中标签时切换到对应页面
    @Override
    public void onTabSelect(int position) {
        // Tab position is used directly as the page index; tapping tab 0 shows page 0.
        ViewPager viewPager = (ViewPager) findCachedView(com.android.dos.ViewIds.vp);
        viewPager.setCurrentItem(position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // Launched with a bare Intent, since the screen needs no extras.
            context.startActivity(new Intent(context, HeartListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // activity_heart_list has to contain tv_title, ctl and vp, which initView casts and uses.
        setContentView(R.layout.activity_heart_list);
        initView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // When page 1 is selected by a swipe, tab 1 becomes current.
        CommonTabLayout commonTabLayout = (CommonTabLayout) findCachedView(com.android.dos.ViewIds.ctl);
        commonTabLayout.setCurrentTab(position);
    }
}
