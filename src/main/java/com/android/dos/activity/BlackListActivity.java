/*
 * Shows the logged-in user's block list in a paged, pull-to-refresh RecyclerView and lets entries
 * be removed. onCreate sets the layout, initView wires the swipe layout, adapter, load-more view
 * and item-child listener, then loadBlackList requests the current page with uid and token from
 * UserManager, and BlackListCallback receives the answer. onRefresh resets page to 1 and
 * onLoadMoreRequested increments it before reloading, so page holds the number of the page last
 * requested. removeFromBlackList posts a shield request with type 2 and passes the row position to
 * DeleteItemCallback. The access$ helpers expose the adapter, page and removal to the listener and
 * callback classes created here.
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
import com.android.dos.adapter.BlackListAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.BlackListBean;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.android.dos.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BlackListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in initView and null before it. Reading it through access$getBlackListAdapter$p
     * earlier throws UninitializedPropertyAccessException.
     */
    public BlackListAdapter blackListAdapter;
    private HashMap _$_findViewCache;
    /**
     * Backing list given to the adapter. removeFromBlackList reads the target uid from it by row
     * position, so it must stay in step with the rows on screen.
     */
    private List<BlackListBean.DataBean> blackList = new ArrayList<>();
    /**
     * Page number sent as "page", starting at 1.
     */
    public int page = 1;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, BlackListActivity.class));
        }
    }

    // Accessors used by the list callbacks and listeners
    public static final BlackListAdapter access$getBlackListAdapter$p(BlackListActivity activity) {
        BlackListAdapter adapter = activity.blackListAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlackListAdapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Lets classes outside this one trigger the private removal for a row position.
     */
    public static final void access$removeFromBlackList(BlackListActivity activity, int position) {
        activity.removeFromBlackList(position);
    }

    public static final int access$getPage$p(BlackListActivity activity) {
        return activity.page;
    }

    private final void initView() {
        TextView textView = (TextView) findCachedView(ViewIds.tv_title);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText("黑名单");
        SwipeRefreshLayout srl = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
        // Shows the refresh spinner at once, because onCreate starts the first load right after
        // initView.
        srl.setRefreshing(true);
        srl.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.blackListAdapter = new BlackListAdapter(this.blackList);
        BlackListAdapter blackListAdapter2 = this.blackListAdapter;
        if (blackListAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlackListAdapter");
            throw null;
        }
        // Item-child clicks go to BlackListItemChildClickListener, which is given this activity.
        blackListAdapter2.setOnItemChildClickListener(new BlackListItemChildClickListener(this));
        BlackListAdapter blackListAdapter3 = this.blackListAdapter;
        if (blackListAdapter3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlackListAdapter");
            throw null;
        }
        blackListAdapter3.setEnableLoadMore(true);
        BlackListAdapter blackListAdapter4 = this.blackListAdapter;
        if (blackListAdapter4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlackListAdapter");
            throw null;
        }
        blackListAdapter4.setLoadMoreView(new LoadMoreView());
        BlackListAdapter blackListAdapter5 = this.blackListAdapter;
        if (blackListAdapter5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlackListAdapter");
            throw null;
        }
        // Registers this activity's onLoadMoreRequested to fire when recyclerView scrolls to the
        // end.
        blackListAdapter5.setOnLoadMoreListener(this, recyclerView);
        BlackListAdapter blackListAdapter6 = this.blackListAdapter;
        if (blackListAdapter6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlackListAdapter");
            throw null;
        }
        recyclerView.setAdapter(blackListAdapter6);
    }

    /**
     * Sends uid, token and page. The login is read twice, and a null at either read throws
     * NullPointerException through throwNpe, so this must only run while logged in. Example: after
     * two load-more requests page is 3 and the request carries "3".
     */
    private final void loadBlackList() {
        Map<String, String> params = new HashMap<>();
        LoginBean value = UserManager.INSTANCE.getLoginBean().getValue();
        if (value != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "UserManager.loginBean.value!!");
            params.put("uid", String.valueOf(value.getUid()));
            LoginBean value2 = UserManager.INSTANCE.getLoginBean().getValue();
            if (value2 != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value2, "UserManager.loginBean.value!!");
                String token = value2.getToken();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) token, "UserManager.loginBean.value!!.token");
                params.put("token", token);
                params.put("page", String.valueOf(this.page));
                // Asynchronous. BlackListCallback receives the page result along with this
                // activity.
                ApiProvider.INSTANCE.createAppApi().getShieldList(params).enqueue(new BlackListCallback(this));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    /**
     * position must be a valid index into blackList, or get throws IndexOutOfBoundsException after
     * the loading indicator is already shown.
     */
    private final void removeFromBlackList(int position) {
        // Mask 3: both loading arguments take their defaults
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map<String, String> params = new HashMap<>();
        LoginBean value = UserManager.INSTANCE.getLoginBean().getValue();
        if (value != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "UserManager.loginBean.value!!");
            params.put("uid", String.valueOf(value.getUid()));
            LoginBean value2 = UserManager.INSTANCE.getLoginBean().getValue();
            if (value2 != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value2, "UserManager.loginBean.value!!");
                String token = value2.getToken();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) token, "UserManager.loginBean.value!!.token");
                params.put("token", token);
                params.put("to_uid", String.valueOf(this.blackList.get(position).getUid()));
                // Type is sent as the string "2" for this request.
                params.put("type", String.valueOf(2));
                // DeleteItemCallback is given the position so it can act on that row once the
                // server answers.
                ApiProvider.INSTANCE.createAppApi().shield(params).enqueue(new DeleteItemCallback(this, position));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public View findCachedView(int viewId) {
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
        setContentView(R.layout.activity_black_list);
        // initView must run first: loadBlackList's callback uses the adapter that initView
        // creates.
        initView();
        loadBlackList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: page 1 becomes 2, and the request asks for page "2".
        this.page++;
        loadBlackList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1.
        this.page = 1;
        loadBlackList();
    }
}
