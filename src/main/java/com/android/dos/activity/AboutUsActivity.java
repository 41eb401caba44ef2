/*
 * Shows the about page. onCreate sets the layout, then initView puts the title and a "v"-prefixed
 * version label on screen, then fetchInfo shows the loading indicator and enqueues the aboutUs
 * request, handing its response to AboutUsCallback. Every view lookup goes through findCachedView,
 * which remembers findViewById results per id in a map that is created on first use.
 * Companion.start launches the activity from any Context.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.marry.gdhl.zh.R;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps a boxed view id to the View found for it. Created on the first findCachedView call and
     * filled only there.
     */
    private HashMap _$_findViewCache;

    private final void fetchInfo() {
        // Mask 3: both loading arguments take their defaults
        BaseActivity.showLoading$default(this, null, false, 3, null);
        // enqueue runs the request asynchronously, so fetchInfo returns at once. AboutUsCallback
        // receives the response together with this activity.
        ApiProvider.INSTANCE.createAppApi().aboutUs().enqueue(new AboutUsCallback(this));
    }

    private final void initView() {
        TextView textView = (TextView) findCachedView(ViewIds.tv_title);
        // Throws if the layout has no tv_title view, so a layout change that drops the id fails
        // here rather than later.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText("关于我们");
        TextView versionView = (TextView) findCachedView(ViewIds.tv_version);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(versionView, "tv_version");
        StringBuilder sb = new StringBuilder();
        sb.append('v');
        // The label is "v" followed by the app's version name.
        sb.append(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        versionView.setText(sb.toString());
    }

    @Override
    public View findCachedView(int viewId) {
        // A null found for an id is stored too, but a null read falls through to findViewById
        // again, so a missing id is looked up anew on each call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        // Example: the first call for tv_title misses, searches the view tree and caches the
        // result; the second call for tv_title returns the cached view without searching.
        View foundView = findViewById(viewId);
        this._$_findViewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, because findCachedView searches it. Called
        // earlier, the lookups return null and the non-null checks throw.
        setContentView(R.layout.activity_about_us);
        initView();
        fetchInfo();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // Throws IllegalArgumentException-style Kotlin errors on a null context before any
            // Intent is built.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, AboutUsActivity.class));
        }
    }
}
