/*
 * Shows a paged, pull-to-refresh list fetched with getBeckoningList for the logged-in user.
 * onViewCreated builds the RecyclerView and adapter, then requests page 1. Pull-to-refresh resets
 * the page to 1, and load-more increments it before each request; the reply goes to
 * HeartMeListCallback, which is given this fragment. The adapter is reached from
 * HeartMeTipObserver through the static getAdapter, and the static getPage exposes the page
 * counter. Views are looked up through a per-view cache that is emptied in onDestroyView.
 */
package com.android.dos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.dos.ViewIds;
import com.android.dos.adapter.HeartMeAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.session.UserManager;
import com.android.dos.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeartMeFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final  Companion Companion = new Companion(null);
    public HeartMeAdapter adapter;
    private  List<MultiItemBean<Object>> items = new ArrayList<>();
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 by onRefresh and is
     * incremented by onLoadMoreRequested before loadData runs.
     */
    public int page = 1;
    /**
     * Map from view id to looked-up view. It is created on the first findCachedView call and
     * cleared when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Sends uid, token, page and a fixed type of 2 as string parameters. The login value is read
     * once for the uid and again for the token, and a null value at either read throws instead of
     * sending a request.
     */
    private final void loadData() {
        Map hashMap = new HashMap();
        LoginBean loginBean = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean != null) {
            String valueOf = String.valueOf(loginBean.getUid());
            hashMap.put("uid", valueOf);
            LoginBean loginBean2 = (LoginBean) UserManager.INSTANCE.getLoginBean().getValue();
            if (loginBean2 != null) {
                String token = loginBean2.getToken();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) token, "UserManager.loginBean.value!!.token");
                hashMap.put("token", token);
                // Page goes out as a decimal string, e.g. page 3 is sent as "3".
                hashMap.put("page", String.valueOf(this.page));
                hashMap.put("type", String.valueOf(2));
                // enqueue returns at once; the callback handles the reply later on its own.
                ApiProvider.INSTANCE.createAppApi().getBeckoningList(hashMap).enqueue(new HeartMeListCallback(this));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Must run before loadData, because the adapter has to exist before any response arrives. Any
     * access through getAdapter before this point throws.
     */
    private final void setupRecyclerView() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
        // Shows the spinner before the first request that onViewCreated makes next; nothing in
        // this class turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new HeartMeAdapter(this.items);
        this.adapter.setOnItemClickListener(new HeartMeItemClickListener(this));
        this.adapter.setEnableLoadMore(true);
        this.adapter.setLoadMoreView(new LoadMoreView());
        // Registers this fragment's onLoadMoreRequested as the load-more handler for this
        // RecyclerView.
        this.adapter.setOnLoadMoreListener(this, recyclerView);
        // The empty-state layout is inflated with the ConstraintLayout found under cl as its
        // parent.
        this.adapter.setEmptyView(R.layout.view_heart_me_empty, (ConstraintLayout) findCachedView(ViewIds.cl));
        recyclerView.setAdapter(this.adapter);
        // HeartMeTipObserver is attached with the view lifecycle owner. For VIP users it removes
        // the last type-0 row.
        UserManager.INSTANCE.getUserInfoBean().observe(getViewLifecycleOwner(), new HeartMeTipObserver(this));
    }

    /**
     * Returns the cached view for id, or looks it up under the fragment's root view and caches it.
     * While getView is null the result is null and nothing is cached. A failed lookup stores null,
     * and since a null hit counts as a miss, the next call looks it up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    /**
     * Run from onDestroyView so that views from an old hierarchy are not returned once the
     * fragment builds a new one.
     */
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_heart_me, viewGroup, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public void onLoadMoreRequested() {
        // Incremented before loading, so the first load-more after page 1 requests page 2.
        this.page++;
        loadData();
    }

    public void onRefresh() {
        this.page = 1;
        loadData();
    }

    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupRecyclerView();
        loadData();
    }

    /**
     * Holder for the factory; newInstance returns a new fragment with no arguments set.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only forwards to the private constructor.
         */
        public  Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final HeartMeFragment newInstance() {
            return new HeartMeFragment();
        }
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException and throw null if called before setupRecyclerView has assigned the
     * adapter.
     */
    public static final  HeartMeAdapter getAdapter(HeartMeFragment heartMeFragment) {
        HeartMeAdapter heartMeAdapter = heartMeFragment.adapter;
        if (heartMeAdapter != null) {
            return heartMeAdapter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mHeartMeAdapter");
        throw null;
    }

    /**
     * Returns page as it stands, including any increment already made by onLoadMoreRequested.
     */
    public static final int getPage(HeartMeFragment heartMeFragment) {
        return heartMeFragment.page;
    }
}
