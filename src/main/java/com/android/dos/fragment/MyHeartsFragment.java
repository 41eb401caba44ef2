/*
 * Shows a paged list of rows in a HeartMeAdapter. onViewCreated sets up the refresh layout and the
 * list, then loads page 1. Pull-to-refresh resets page to 1, and the load-more footer increments
 * it. Each load calls getBeckoningList with type 1 and the current page and hands the reply to a
 * MyHeartsListCallback built with this fragment. Row taps go to MyHeartsItemClickListener, and
 * user-info changes go to MyHeartsTipObserver for as long as the view lives.
 */
package com.android.dos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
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

/**
 * Tab "我喜欢的人": the users this user likes (list type 1), paged like HeartMeFragment. Without
 * VIP only the first row opens a profile; MyHeartsTipObserver drops the VIP tip row once the
 * user is a VIP.
 */
public final class MyHeartsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Static holder, so callers write MyHeartsFragment.companion.newInstance() in the same form as
     * the Kotlin fragments' companions.
     */
    public static final Companion companion = new Companion();
    private HeartMeAdapter adapter;
    /**
     * Starting list given to HeartMeAdapter when the adapter is built.
     */
    private final List<MultiItemBean<Object>> items = new ArrayList<>();
    int page = 1;

    public static final class Companion {
        private Companion() {
        }

        public final MyHeartsFragment newInstance() {
            return new MyHeartsFragment();
        }
    }

    /**
     * Static accessor taking the fragment, next to the instance getter below. Both return null
     * until setupRecyclerView has run.
     */
    public static HeartMeAdapter getAdapter(MyHeartsFragment fragment) {
        return fragment.adapter;
    }

    public HeartMeAdapter getAdapter() {
        return adapter;
    }

    public int getPage() {
        return page;
    }

    private void loadData() {
        // Requires a logged-in user, because a null login value throws at getUid().
        LoginBean loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(loginBean.getUid()));
        map.put("token", loginBean.getToken());
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(1));
        ApiProvider.INSTANCE.createAppApi().getBeckoningList(map).enqueue(new MyHeartsListCallback(this));
    }

    private void setupRecyclerView() {
        View root = requireView();
        SwipeRefreshLayout swipeRefreshLayout = root.findViewById(ViewIds.srl);
        // The spinner is shown before onViewCreated starts the first load.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = root.findViewById(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HeartMeAdapter(items);
        adapter.setOnItemClickListener(new MyHeartsItemClickListener(this));
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(R.layout.view_heart_me_empty, (ConstraintLayout) root.findViewById(ViewIds.cl));
        recyclerView.setAdapter(adapter);
        // Tying the observer to getViewLifecycleOwner makes LiveData remove it when the view is
        // destroyed.
        UserManager.INSTANCE.getUserInfoBean().observe(getViewLifecycleOwner(), new MyHeartsTipObserver<>(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_heart_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView runs first so the adapter exists before a request is sent that hands
        // this fragment to its callback.
        setupRecyclerView();
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting the counter makes the next request ask for the first page again.
        page = 1;
        loadData();
    }
}
