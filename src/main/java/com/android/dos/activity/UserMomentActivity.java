/*
 * Lists one user's moments with pull-to-refresh and paged loading, and sends delete and zan
 * requests for single moments. Launcher.launch passes a uid and nickname. onCreate sets the
 * layout, and initView sets the title, the refresh layout and a UserMomentAdapter with click and
 * load-more listeners. loadMoments then requests page 1. The page field is the shared state here:
 * onRefresh resets it to 1, and onLoadMoreRequested increments it before each request. Each
 * request sends the logged-in user's uid and token, and its response goes to a callback object
 * built with this activity. Static helpers that take the activity as an argument let outside code
 * reach its dialog, page, adapter and private request methods.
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
import com.android.dos.adapter.UserMomentAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.UserBean;
import com.android.dos.menu.DeleteReportDialog;
import com.android.dos.session.UserManager;
import com.android.dos.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Description:用户动态列表
 */
public final class UserMomentActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The only instance, since the Launcher constructor is private.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Created in initView and set as the RecyclerView's adapter.
     */
    public UserMomentAdapter momentAdapter;
    public DeleteReportDialog menuDialog;
    /**
     * The uid whose moments are listed, which is 0 when the intent carries no "uid" extra.
     */
    private int targetUid;
    /**
     * The page number sent with the next list request, counting from 1.
     */
    public int page = 1;
    private HashMap viewCache;
    
    public static final DeleteReportDialog getMenuDialog(UserMomentActivity activity) {
        return activity.menuDialog;
    }
    
    public static final void setMenuDialog(UserMomentActivity activity, DeleteReportDialog dialog) {
        activity.menuDialog = dialog;
    }
    
    public static final int getPage(UserMomentActivity activity) {
        return activity.page;
    }

    /**
     * Sends the logged-in user's uid and token along with the comment id. The result callback goes
     * to UserMomentDeleteCallback. A login value must be present, because it is cast and read
     * without a check.
     */
    private final void deleteMoment(int commentId, Function0<Unit> result) {
        // A moment is identified by its comment_id, and the logged-in user's uid and token are
        // sent along with it.
        Map<String, String> params = new HashMap<>();
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        params.put("uid", String.valueOf(((LoginBean)loginBean).getUid()));
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        String token = ((LoginBean)loginBean).getToken();
        params.put("token", token);
        params.put("comment_id", String.valueOf(commentId));
        ApiProvider.INSTANCE.createAppApi().delComment(params).enqueue(new UserMomentDeleteCallback(this, result));
    }
    
    /**
     * This static wrapper lets code outside the class call the private deleteMoment for a given
     * activity.
     */
    public static final void deleteMomentOf(UserMomentActivity activity, int id, Function0 result) {
        activity.deleteMoment(id, result);
    }
    
    /**
     * Sends the same parameters as deleteMoment to the like endpoint, which likes or unlikes. The
     * result is handled by UserMomentZanCallback.
     */
    private final void zanMoment(int commentId, Function0<Unit> result) {
        Map<String, String> params = new HashMap<>();
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        params.put("uid", String.valueOf(((LoginBean)loginBean).getUid()));
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        String token = ((LoginBean)loginBean).getToken();
        params.put("token", token);
        params.put("comment_id", String.valueOf(commentId));
        ApiProvider.INSTANCE.createAppApi().zanComment(params).enqueue(new UserMomentZanCallback(this, result));
    }
    
    /**
     * This static wrapper lets code outside the class call the private zanMoment.
     */
    public static final void zanMomentOf(UserMomentActivity activity, int id, Function0 result) {
        activity.zanMoment(id, result);
    }
    
    public static final UserMomentAdapter getMomentAdapter(UserMomentActivity activity) {
        return activity.momentAdapter;
    }
    
    /**
     * Requests one page of targetUid's moments, and the response is handled by
     * UserMomentDataCallback, which is given this activity.
     */
    private final void loadMoments() {
        Map<String, String> params = new HashMap<>();
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        params.put("uid", String.valueOf(((LoginBean)loginBean).getUid()));
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        String token = ((LoginBean)loginBean).getToken();
        params.put("token", token);
        // The page is read when the request is built, so callers must set page first, as onRefresh
        // and onLoadMoreRequested do.
        params.put("page", String.valueOf(this.page));
        params.put("to_uid", String.valueOf(this.targetUid));
        ApiProvider.INSTANCE.createAppApi().seeCommentList(params).enqueue(new UserMomentDataCallback(this));
    }
    
    private final void initView() {
        this.targetUid = this.getIntent().getIntExtra("uid", 0);
        String title;
        // Compares against the logged-in user's own uid, so listing yourself gives "我的动态". If the
        // "nickname" extra is absent, string concatenation gives "null的动态".
        if(this.targetUid == ((UserBean.UserInfoBean)UserManager.INSTANCE.getUserInfoBean().getValue()).getUid()) {
            title = "我的动态";
        } else {
            title = this.getIntent().getStringExtra("nickname") + "的动态";
        }
        
        TextView tv_title = (TextView)this.findCachedView(ViewIds.tv_title);
        tv_title.setText(title);
        SwipeRefreshLayout srl = (SwipeRefreshLayout)this.findCachedView(ViewIds.srl);
        // The spinner is shown right away, because onCreate sends the first request straight after
        // initView.
        srl.setRefreshing(true);
        // A pull gesture calls onRefresh, which reloads from page 1.
        srl.setOnRefreshListener(this);
        RecyclerView rv = (RecyclerView)this.findCachedView(ViewIds.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        this.momentAdapter = new UserMomentAdapter(this);
        this.momentAdapter.setOnItemClickListener(new UserMomentItemClickListener(this));
        this.momentAdapter.setOnItemChildClickListener(new UserMomentChildClickListener(this));
        this.momentAdapter.setEnableLoadMore(true);
        this.momentAdapter.setLoadMoreView(new LoadMoreView());
        // Reaching the list's end calls onLoadMoreRequested, and the RecyclerView is passed so the
        // adapter attaches load-more to it.
        this.momentAdapter.setOnLoadMoreListener(this, rv);
        // When the adapter has no items, this layout is inflated inside the cl view.
        this.momentAdapter.setEmptyView(R.layout.view_user_moment_empty, (ConstraintLayout)this.findCachedView(ViewIds.cl));
        rv.setAdapter(this.momentAdapter);
    }

    @Override
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        
        return view;
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_user_moment);
        this.initView();
        // This runs after initView, so the adapter and refresh state exist before the first
        // request for page 1 is sent.
        this.loadMoments();
    }
    
    @Override
    public void onRefresh() {
        // A refresh starts again from the first page whatever page was loaded last.
        this.page = 1;
        this.loadMoments();
    }
    
    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, so after page 1 the first load-more asks for
        // page 2.
        ++this.page;
        this.loadMoments();
    }
    
    public static final class Launcher {
        private Launcher() {
        }
        
        /**
         * The nickname is only used for the title when uid is not the logged-in user's uid.
         */
        public final void launch(Context context, int uid, String nickname) {
            Intent intent = new Intent(context, UserMomentActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("nickname", nickname);
            context.startActivity(intent);
        }
    }
}
