/*
 * Tabbed browse screen for visitors without a login. The sex from the launching intent configures
 * the first tab's StrollFragment, and three plain Fragments fill the other tabs. MainPagerAdapter
 * hosts the four fragments in fl_fragment_container, and the CommonTabLayout shows icon-only tabs
 * whose selection is handled by StrollTabListener. onCreate builds all of this and then requests
 * location.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lib.common.ui.util.MainPagerAdapter;
import com.android.dos.ViewIds;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.TabEntity;
import com.android.dos.fragment.StrollFragment;
import com.android.dos.util.LocationHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 逛逛
 */
public final class StrollActivity extends BaseActivity {

    public static final StrollActivity.Companion companion = new StrollActivity.Companion(null);
    private MainPagerAdapter pagerAdapter;
    private HashMap views;
    /**
     * Entry i of tabTitles, tabIcons and tabSelectedIcons all describe tab i, and fragments
     * follows the same order.
     */
    private final String[] tabTitles = new String[]{"\u63a8\u8350", "\u52a8\u6001", "\u6d88\u606f", "\u6211\u7684"};
    private final int[] tabIcons;
    private final int[] tabSelectedIcons;
    /**
     * Filled in initView, in tab order, before the pager adapter receives it.
     */
    private final ArrayList<Fragment> fragments;

    public StrollActivity() {

        this.tabIcons = new int[]{R.mipmap.ic_main_tab_home, R.mipmap.ic_main_tab_moment, R.mipmap.ic_main_tab_message, R.mipmap.ic_main_tab_mine};
        this.tabSelectedIcons = new int[]{R.mipmap.ic_main_tab_home_selected, R.mipmap.ic_main_tab_moment_selected, R.mipmap.ic_main_tab_message_selected, R.mipmap.ic_main_tab_mine_selected};
        this.fragments = new ArrayList<>();
    }

    private final void initView() {
        // Defaults to 1 when the extra is missing, which is the same value StrollChooseSexActivity
        // sends for the man button.
        int sex = this.getIntent().getIntExtra("sex", 1);
        this.fragments.add(StrollFragment.Companion.newInstance(sex));
        this.fragments.add(new Fragment());
        this.fragments.add(new Fragment());
        this.fragments.add(new Fragment());
        this.pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), R.id.fl_fragment_container, this.fragments);
        ArrayList tabEntities = new ArrayList();
        // The tab count comes from tabIcons, so tabTitles and tabSelectedIcons must be at least as
        // long or the indexing below throws.
        int tabCount = this.tabIcons.length;

        for (int i = 0; i < tabCount; ++i) {
            // Each TabEntity gets the title, then the selected icon, then the normal icon.
            tabEntities.add(new TabEntity(this.tabTitles[i], this.tabSelectedIcons[i], this.tabIcons[i]));
        }

        ((CommonTabLayout) this.findCachedView(ViewIds.tab)).setTabData(tabEntities);
        // This loop must follow setTabData, because it reads the title views of the tabs just set.
        int titleCount = this.tabIcons.length;

        // tabs show icons only
        for (int i = 0; i < titleCount; ++i) {
            TextView titleView = ((CommonTabLayout) this.findCachedView(
                ViewIds.tab)).getTitleView(i);
            titleView.setVisibility(View.GONE);
        }

        ((CommonTabLayout) this.findCachedView(
            ViewIds.tab)).setOnTabSelectListener(new StrollTabListener(this));
    }

    @Override
    public View findCachedView(int id) {

        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View) this.views.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_main layout, which must therefore contain the tab and
        // fl_fragment_container views.
        this.setContentView(R.layout.activity_main);
        this.initView();
        LocationHelper.requestLocation$default(this, null, 1, null);
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context, int sex) {
            Intent intent = new Intent(context, StrollActivity.class);
            // The sex is carried as the "sex" int extra that initView reads.
            intent.putExtra("sex", sex);
            context.startActivity(intent);
        }
    }
}
