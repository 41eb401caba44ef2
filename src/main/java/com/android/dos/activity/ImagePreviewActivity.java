/*
 * Extends GPreviewActivity with a back button and an optional delete button. Delete removes the
 * current page's fragment and image URL and records the URL in deletedUrls. Deleting the last
 * image, or pressing back, leads to transformOut. There, a RESULT_OK result carrying the deleted
 * URLs is set only if something was deleted, and the parent's exit runs afterwards.
 */
package com.android.dos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.marry.gdhl.zh.R;
import com.previewlibrary.GPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

// 图片预览编辑页
public final class ImagePreviewActivity extends GPreviewActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Map from view id to View, created on first use.
     */
    private HashMap viewCache;

    /**
     * A null lookup result is stored, yet it reads back as a miss, so that id is searched again.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void initView() {
        ((ImageView) findCachedView(com.android.dos.ViewIds.iv_back)).setOnClickListener(this);
        // The delete button's listener is attached even when it is hidden.
        ImageView imageView = (ImageView) findCachedView(com.android.dos.ViewIds.iv_delete);
        // Delete is shown only when the caller passes show_delete true.
        imageView.setVisibility(getIntent().getBooleanExtra("show_delete", false) ? View.VISIBLE : View.GONE);
        ((ImageView) findCachedView(com.android.dos.ViewIds.iv_delete)).setOnClickListener(this);
    }

    // 退出预览时把已删除的图片地址返回给调用方
    @Override
    public void transformOut() {
        Intent intent;
        // When nothing was deleted, no result is set here before the parent exit.
        if (!deletedUrls.isEmpty()) {
            intent = new Intent();
            // Carries the deleted URL strings in the order they were deleted.
            intent.putStringArrayListExtra("delete_index_list", deletedUrls);
            setResult(RESULT_OK, intent);
        }
        super.transformOut();
    }

    // 预览页布局
    @Override
    public int setContentLayout() {
        // This layout has to contain iv_back and iv_delete for initView.
        return com.marry.gdhl.zh.R.layout.activity_image_preview;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Two separate ImmersionBar chains, each applied by its own init: the first makes the
        // status bar transparent, the second sets non-dark status bar text.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.init();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        initView();
    }

    /**
     * URLs removed during this preview, with no duplicates; transformOut reads it.
     */
    private final ArrayList<String> deletedUrls = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Back falls through to transformOut(). Delete falls through only once nothing is left, and any other
        // id returns.
        int id = view.getId();
        if (id != R.id.iv_back) {
            // A delete click with a null or empty URL list returns without leaving the preview.
            if (id == R.id.iv_delete && getImgUrls() != null && !getImgUrls().isEmpty()) {
                // The contains check records a URL only once, even if it appears at two positions.
                if (!deletedUrls.contains(getImgUrls().get(getViewPager().getCurrentItem()).getUrl())) {
                    deletedUrls.add(getImgUrls().get(getViewPager().getCurrentItem()).getUrl());
                }
                // The fragment and the URL are removed at the same index, keeping both lists
                // aligned, and the adapter is notified only after both removals.
                getFragments().remove(getViewPager().getCurrentItem());
                getImgUrls().remove(getViewPager().getCurrentItem());
                ViewPager viewPager = getViewPager();
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // While pages remain, the preview stays open. Once the last one is deleted,
                // control falls through to transformOut and the preview closes.
                if (getFragments().size() != 0) {
                    return;
                }
            } else {
                return;
            }
        }
        transformOut();
    }
}
