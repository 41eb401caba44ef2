/*
 * Shows the visitor list with pull-to-refresh and paged loading. onCreate sets the layout, wires
 * the list and requests page 1. A refresh resets the page to 1, and a load-more moves to the next
 * page. Each request goes through getSeeRecord, and VisitorListCallback handles the reply. Views
 * are looked up through a lazy id cache.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.dos.ViewIds;
import com.android.dos.adapter.VisitorAdapter;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.session.UserManager;
import com.android.dos.api.ApiProvider;
import com.android.dos.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 访客列表，支持下拉刷新与上拉加载更多
 */
public final class VisitorListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds the start helper. The null argument selects the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context) {
        Companion.start(context);
    }

    /**
     * Backing list handed to the adapter, so the adapter and the activity share one list.
     */
    private List<MultiItemBean<Object>> visitors = new ArrayList<>();
    public VisitorAdapter visitorAdapter;
    /**
     * Page number of the request being sent. It starts at 1.
     */
    public int page = 1;

    /**
     * Maps view ids to views. It is created on first lookup.
     */
    private HashMap viewCache;

    public static final class Companion {

        public final void start(Context context) {
            Intent intent = new Intent(context, VisitorListActivity.class);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the request from the logged-in uid and token, the current page and type "1". A
     * missing login throws NullPointerException before anything is sent.
     */
    private void loadVisitors() {
        Map<String, String> map = new HashMap<>();
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            throw new NullPointerException();
        }
        map.put("uid", String.valueOf(((LoginBean) loginBean).getUid()));
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            throw new NullPointerException();
        }
        map.put("token", ((LoginBean) loginBean).getToken());
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(1));
        ApiProvider.INSTANCE.createAppApi().getSeeRecord(map).enqueue(new VisitorListCallback(this));
    }

    private void initView() {
        TextView title = (TextView) this.findCachedView(ViewIds.tv_title);
        title.setText("访客列表");
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.srl);
        // The spinner is turned on before the first load, so it shows while page 1 is fetched.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView rv = (RecyclerView) this.findCachedView(ViewIds.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        this.visitorAdapter = new VisitorAdapter(this.visitors);
        this.visitorAdapter.setOnItemClickListener(new VisitorListItemClickListener(this));
        this.visitorAdapter.setEnableLoadMore(true);
        this.visitorAdapter.setLoadMoreView(new LoadMoreView());
        // Load-more is tied to the RecyclerView and calls onLoadMoreRequested when the end of the
        // list is reached.
        this.visitorAdapter.setOnLoadMoreListener(this, rv);
        ConstraintLayout emptyParent = (ConstraintLayout) this.findCachedView(ViewIds.cl);
        // The empty layout is inflated into the cl container and shows while the list has no rows.
        this.visitorAdapter.setEmptyView(R.layout.view_visitor_list_empty, emptyParent);
        rv.setAdapter(this.visitorAdapter);
        // The header observer follows user-info changes only while this activity's lifecycle is
        // active.
        UserManager.INSTANCE.getUserInfoBean().observe(this, new VisitorHeaderObserver(this));
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or the view lookups return null. initView must
        // run before loadVisitors, so the adapter exists when the reply arrives.
        this.setContentView(R.layout.activity_visitor_list);
        this.initView();
        this.loadVisitors();
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to page 1.
        this.page = 1;
        this.loadVisitors();
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request moves one page ahead. For example, after pages 1 and 2 the next
        // request asks for 3.
        this.page = this.page + 1;
        this.loadVisitors();
    }

    /**
     * Static accessors that return the fields of the given activity.
     */
    public static final int getPage(VisitorListActivity activity) {
        return activity.page;
    }

    public static final VisitorAdapter getVisitorAdapter(VisitorListActivity activity) {
        return activity.visitorAdapter;
    }
}
