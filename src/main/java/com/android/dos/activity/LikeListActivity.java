/*
 * Shows a paged list of the users who liked one moment, with pull-to-refresh and load-more on a
 * RecyclerView. The moment id comes from the launching intent, and the page field, shared by the
 * refresh and load-more handlers, picks which page loadLikes requests. initView must run before
 * loadLikes so that the adapter exists before any request is sent. The response goes to
 * LikeListCallback, which gets this activity.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.dos.ViewIds;
import com.android.dos.adapter.LikeListAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.session.UserManager;
import com.android.dos.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.HashMap;
import java.util.Map;

public final class LikeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final Companion Companion = new Companion();

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context, int momentId) {
        // Forwards to the shared Companion instance, so both entry points build the same intent.
        Companion.start(context, momentId);
    }

    private int momentId;
    public LikeListAdapter mLikeListAdapter;
    private HashMap<Integer, View> viewCache;
    /**
     * Page number sent with each request; it restarts at 1 on refresh and rises by one on each
     * load-more.
     */
    public int page = 1;

    /**
     * Static accessor that reads the adapter from a given activity instance.
     */
    public static final LikeListAdapter getLikeListAdapter(LikeListActivity activity) {
        return activity.mLikeListAdapter;
    }

    public static final int getPage(LikeListActivity activity) {
        return activity.page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        initView();
        loadLikes();
    }

    private final void initView() {
        // With no "moment_id" extra the id falls back to 0.
        momentId = getIntent().getIntExtra("moment_id", 0);
        TextView title = (TextView) findCachedView(ViewIds.tv_title);
        title.setText("点赞列表");
        SwipeRefreshLayout srl = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
        // The spinner starts on because the first load is issued right after initView in onCreate.
        srl.setRefreshing(true);
        srl.setOnRefreshListener(this);
        RecyclerView rv = (RecyclerView) findCachedView(ViewIds.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mLikeListAdapter = new LikeListAdapter();
        mLikeListAdapter.setOnItemClickListener(new LikeListItemClickListener(this));
        mLikeListAdapter.setEnableLoadMore(true);
        mLikeListAdapter.setLoadMoreView(new LoadMoreView());
        // Load-more is tied to this RecyclerView, and requests come back through
        // onLoadMoreRequested.
        mLikeListAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mLikeListAdapter);
    }

    private final void loadLikes() {
        Map<String, String> params = new HashMap<>();
        // Expects a logged-in user, because the login bean's value is read without a check.
        params.put("uid", String.valueOf(UserManager.INSTANCE.getLoginBean().getValue().getUid()));
        params.put("token", UserManager.INSTANCE.getLoginBean().getValue().getToken());
        params.put("page", String.valueOf(page));
        // The moment id is sent under the key "comment_id".
        params.put("comment_id", String.valueOf(momentId));
        ApiProvider.INSTANCE.createAppApi().zanList(params).enqueue(new LikeListCallback(this));
    }

    @Override
    public View findCachedView(int id) {
        // The cache is created on first use.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is also stored, but it reads as a miss, so later calls look the view up
        // again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadLikes();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so from page 1 the first load-more asks for page
        // 2.
        page++;
        loadLikes();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Puts the moment id under "moment_id", the key initView reads back.
         */
        public final void start(Context context, int momentId) {
            Intent intent = new Intent(context, LikeListActivity.class);
            intent.putExtra("moment_id", momentId);
            context.startActivity(intent);
        }
    }
}
