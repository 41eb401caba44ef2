/*
 * Shows the signed-in user's moment notifications as a paged list with pull-to-refresh and
 * load-more. onCreate builds the list and then sends the first request. Refresh resets the page to
 * 1, and load-more raises it before each request. MomentMessageCallback reads and lowers the
 * shared page and fills the adapter, which wraps the same messages list this activity owns.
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
import com.android.dos.adapter.MomentMessageAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.MomentMessageBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.session.UserManager;
import com.android.dos.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MomentMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final Launcher launcher = new Launcher(null);
    private HashMap viewCache;
    /**
     * The adapter is built around this list, so both work on the same items.
     */
    private List<MultiItemBean<MomentMessageBean.DataBean>> messages = new ArrayList<>();
    public MomentMessageAdapter adapter;
    /**
     * 1-based page number sent with each request. It is shared with MomentMessageCallback through
     * getPage.
     */
    public int page = 1;

    // Accessors used by the callbacks and listeners of this activity.
    public static final MomentMessageAdapter getAdapter(MomentMessageActivity activity) {
        MomentMessageAdapter adapter = activity.adapter;
        // The adapter exists only after initView. Reading it earlier throws an
        // uninitialized-property exception.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMomentMessageAdapter");
            throw null;
        }
        return adapter;
    }

    public static final int getPage(MomentMessageActivity activity) {
        return activity.page;
    }

    /**
     * Sends uid, token and the current page. A null login value throws before any request is made.
     */
    private final void loadMessages() {
        Map<String, String> params = new HashMap<>();
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        params.put("uid", String.valueOf(((LoginBean) loginBean).getUid()));
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String token = ((LoginBean) loginBean).getToken();
        Intrinsics.checkExpressionValueIsNotNull(token, "UserManager.loginBean.value!!.token");
        params.put("token", token);
        params.put("page", String.valueOf(this.page));
        ApiProvider.INSTANCE.createAppApi().comMsgList(params).enqueue(new MomentMessageCallback(this));
    }

    private final void initView() {
        TextView titleView = (TextView) this.findCachedView(ViewIds.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
        titleView.setText("动态消息");
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.srl);
        // Refreshing is shown at once, because onCreate starts the first load right after
        // initView.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new MomentMessageAdapter(this.messages);
        this.adapter.setOnItemClickListener(new MomentMessageItemClickListener(this));
        this.adapter.setEnableLoadMore(true);
        this.adapter.setLoadMoreView(new LoadMoreView());
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        this.adapter.setOnLoadMoreListener(this, recyclerView);
        // The empty layout is inflated into the cl view and shown while the list has no items.
        this.adapter.setEmptyView(R.layout.view_moment_message_empty, (ConstraintLayout) this.findCachedView(ViewIds.cl));
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View findCachedView(int viewId) {
        // The cache is created on first use. A null result is looked up again on later calls.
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
        this.setContentView(R.layout.activity_moment_message);
        // initView must run before loadMessages, because the reply handler reads the adapter,
        // which is only set in initView.
        this.initView();
        this.loadMessages();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, e.g. from 1 to 2. MomentMessageCallback lowers it again if
        // that request fails.
        ++this.page;
        this.loadMessages();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page. The callback is then expected to replace the list, not append
        // to it.
        this.page = 1;
        this.loadMessages();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts the screen from any Context with a plain intent that carries no extras.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, MomentMessageActivity.class);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
