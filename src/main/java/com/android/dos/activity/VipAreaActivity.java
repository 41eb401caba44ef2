/*
 * Runs the VIP area screen, a swipeable card stack of user profiles loaded page by page from the
 * server. onCreate inflates the layout, and initView wires the VipAreaAdapter, CardSwipeCallback,
 * ItemTouchHelper and CardLayoutManager onto the CardRecyclerView; loadPage then requests the
 * current page. The adapter, swipe callback and page counter are shared state. The click handlers
 * read them, and other classes reach them through static accessors that take the activity as an
 * argument. The buttons act on the top card, data index 0: skip swipes it left, chat opens a
 * conversation, and like sends a request and swipes right.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.android.dos.ViewIds;
import com.android.dos.adapter.VipAreaAdapter;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.VipAreaBean;
import com.android.dos.chat.ChatManager;
import com.android.dos.session.UserManager;
import com.android.dos.widget.cardswipelayout.CardLayoutManager;
import com.android.dos.widget.cardswipelayout.CardRecyclerView;
import com.android.dos.widget.cardswipelayout.CardSwipeCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 会员专区
 */
public final class VipAreaActivity extends BaseActivity {
    /**
     * Only holder of the start logic; it is built with a null marker through the public
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    /** Static form for Kotlin callers, which cannot reach the Companion field by name. */
    public static void start(Context context) {
        Companion.start(context);
    }

    /**
     * Assigned in initView. Until then it is null and every read throws through the
     * uninitialized-property check.
     */
    public VipAreaAdapter vipAreaAdapter;
    /**
     * Created in initView over the adapter's data; onClick drives swipes from code through it.
     */
    private CardSwipeCallback<VipAreaBean.UserinfoBean> cardItemTouchHelperCallback;
    private HashMap viewCache;
    /**
     * Fixed at 6. loadPage does not send it; it can only be read through getPageSize.
     */
    private final int pageSize;
    /**
     * One-based page number sent by loadPage. It starts at 1, and setPage lets other classes
     * change it.
     */
    public int page;

    public VipAreaActivity() {
        this.pageSize = 6;
        this.page = 1;
    }

    /**
     * These static accessors take the activity explicitly, so code holding only the activity can
     * read and write page and pageSize.
     */
    public static final int getPage(VipAreaActivity activity) {
        return activity.page;
    }

    public static final int getPageSize(VipAreaActivity activity) {
        return activity.pageSize;
    }

    /**
     * Requires a logged-in user: a null login bean throws NullPointerException before any request
     * is sent. Sends uid, token and the current page. VipAreaListCallback handles the response
     * asynchronously.
     */
    private final void loadPage() {
        // Only the first page shows the loading overlay; later pages load without it.
        if (1 == page) {
            BaseActivity.showLoading$default(this, null, false, 3, null);
        }

        Map<String, String> map = new HashMap<>();
        UserManager userManager = UserManager.INSTANCE;
        // Login state is read from UserManager on each call, and getValue may return null, which
        // throws below.
        LoginBean loginBean = (LoginBean)userManager.getLoginBean().getValue();
        if (loginBean != null) {
            Intrinsics.checkExpressionValueIsNotNull(loginBean, "UserManager.loginBean.value!!");
            map.put("uid", String.valueOf(loginBean.getUid()));
            UserManager userManager2 = UserManager.INSTANCE;
            // The bean is fetched and null-checked a second time for the token instead of reusing
            // loginBean.
            LoginBean loginBean2 = (LoginBean)userManager2.getLoginBean().getValue();
            if (loginBean2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(loginBean2, "UserManager.loginBean.value!!");
                String token = loginBean2.getToken();
                Intrinsics.checkExpressionValueIsNotNull(token, "UserManager.loginBean.value!!.token");

                map.put("token", token);
                // Example: on a fresh activity page is 1, so the map holds uid, token and
                // page="1".
                map.put("page", String.valueOf(this.page));

                // The call is asynchronous: loadPage returns at once, and VipAreaListCallback
                // handles the response later.
                ApiProvider.INSTANCE.createAppApi().homeVipList(map).enqueue(new VipAreaListCallback(this));

                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final void initView() {
        TextView tv_title = (TextView)findCachedView(ViewIds.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tv_title, "tv_title");
        tv_title.setText("会员专区");
        CardRecyclerView cardRecyclerView = (CardRecyclerView)findCachedView(ViewIds.crv);
        // One adapter instance must go to both the RecyclerView and the swipe callback, so that
        // both work on the same data.
        this.vipAreaAdapter = new VipAreaAdapter();
        BaseQuickAdapter baseQuickAdapter = this.vipAreaAdapter;
        if (baseQuickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
            throw null;
        }
        cardRecyclerView.setAdapter(baseQuickAdapter);
        CardRecyclerView crv = (CardRecyclerView)findCachedView(ViewIds.crv);
        baseQuickAdapter = this.vipAreaAdapter;
        if (baseQuickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
            throw null;
        }
        if (baseQuickAdapter != null) {

            // The swipe callback receives the list returned by getData, the same source that
            // onClick reads index 0 from.
            List mData= baseQuickAdapter.getData();

            VipCardSwipeListener listener = new VipCardSwipeListener(this);
            this.cardItemTouchHelperCallback = new CardSwipeCallback<>(crv, baseQuickAdapter, mData, listener);
            CardSwipeCallback<VipAreaBean.UserinfoBean> mCardItemTouchHelperCallback = this.cardItemTouchHelperCallback;
            if (mCardItemTouchHelperCallback != null) {
                // The helper is built before the layout manager because CardLayoutManager takes it
                // as a constructor argument.
                ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCardItemTouchHelperCallback);

                cardRecyclerView.setLayoutManager(new CardLayoutManager(cardRecyclerView, mItemTouchHelper));
                // VipAreaClickListener receives the recycler view twice, plus the activity.
                cardRecyclerView.addOnItemTouchListener(new VipAreaClickListener(cardRecyclerView, cardRecyclerView, this));
                // ItemTouchHelper does nothing until attachToRecyclerView connects it to the
                // view's touch events.
                mItemTouchHelper.attachToRecyclerView(cardRecyclerView);
                ((ConstraintLayout)findCachedView(ViewIds.cl_change)).setOnClickListener(this);
                ((ConstraintLayout)findCachedView(ViewIds.cl_chat)).setOnClickListener(this);
                ((ConstraintLayout)findCachedView(ViewIds.cl_like)).setOnClickListener(this);

                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mCardItemTouchHelperCallback");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
        throw null;
    }

    public static final void setPage(VipAreaActivity activity, int page) {
        activity.page = page;
    }

    /**
     * Shows the loading overlay on every call. type is always "1" here. The callback, which may be
     * null, goes to VipAreaLikeCallback together with the request.
     */
    private final void sendLike(int toUid, Function0<Unit> callback) {
        // Unlike loadPage, this shows the overlay on every like, whatever the page.
        BaseActivity.showLoading$default(this, null, false, 3, null);
        Map<String, String> map = new HashMap<>();
        UserManager userManager = UserManager.INSTANCE;
        LoginBean loginBean = (LoginBean)userManager.getLoginBean().getValue();
        if (loginBean != null) {
            Intrinsics.checkExpressionValueIsNotNull(loginBean, "UserManager.loginBean.value!!");
            map.put("uid", String.valueOf(loginBean.getUid()));
            UserManager userManager2 = UserManager.INSTANCE;
            LoginBean loginBean2 = (LoginBean)userManager2.getLoginBean().getValue();
            if (loginBean2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(loginBean2, "UserManager.loginBean.value!!");
                String token = loginBean2.getToken();
                Intrinsics.checkExpressionValueIsNotNull(token, "UserManager.loginBean.value!!.token");
                map.put("token", token);
                map.put("to_uid", String.valueOf(toUid));
                // Example: liking uid 42 sends uid, token, to_uid="42" and type="1".
                map.put("type", String.valueOf(1));
                ApiProvider.INSTANCE.createAppApi().beckoning(map).enqueue(new VipAreaLikeCallback(this, callback));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Default-argument form of sendLike: bit 2 of the mask drops the callback
    static void sendLike$default(VipAreaActivity activity, int toUid, Function0 callback, int mask, Object marker) {
        // Example: onClick passes mask 2, so callback becomes null whatever was given; with mask 0
        // the given callback is kept.
        activity.sendLike(toUid, (mask & 2) != 0 ? null : callback);
    }

    /**
     * Throws if called before initView has created the adapter.
     */
    public static final VipAreaAdapter getVipAreaAdapter(VipAreaActivity activity) {
        VipAreaAdapter adapter = activity.vipAreaAdapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
            throw null;
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }


    /**
     * Reloads whatever page the counter holds; it does not reset page to 1.
     */
    public static final void reloadPage(VipAreaActivity activity) {
        activity.loadPage();
    }


    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // The base activity handles the click first; the three card buttons are handled below.
        super.onClick(v);
        switch(v.getId()) {
        case R.id.cl_change:
            CardSwipeCallback mCardItemTouchHelperCallback = this.cardItemTouchHelperCallback;
            if (mCardItemTouchHelperCallback != null) {
                // Skip: passes LEFT and 300 to swipe, acting on the top card without sending any
                // request.
                mCardItemTouchHelperCallback.swipe(ItemTouchHelper.LEFT, 300L);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mCardItemTouchHelperCallback");
            throw null;
        case R.id.cl_chat:
            ChatManager chatManager = ChatManager.INSTANCE;
            BaseQuickAdapter baseQuickAdapter = this.vipAreaAdapter;
            if (baseQuickAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
                throw null;
            }

            // The top card is data index 0; with an empty list, get(0) throws
            // IndexOutOfBoundsException.
            Object firstItem = baseQuickAdapter.getData().get(0);
            Intrinsics.checkExpressionValueIsNotNull(firstItem, "mVipAreaAdapter.data[0]");
            String uid = String.valueOf(((VipAreaBean.UserinfoBean)firstItem).getUid());
            baseQuickAdapter = this.vipAreaAdapter;
            if (baseQuickAdapter != null) {
                // Index 0 is read again for the nickname, so uid and nickname come from the same
                // card.
                Object sameItem = baseQuickAdapter.getData().get(0);
                Intrinsics.checkExpressionValueIsNotNull(sameItem, "mVipAreaAdapter.data[0]");
                chatManager.startChat(this, uid, ((VipAreaBean.UserinfoBean)sameItem).getNickname());
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
            throw null;
        case R.id.cl_like:
            baseQuickAdapter = this.vipAreaAdapter;
            if (baseQuickAdapter != null) {
                Object item = baseQuickAdapter.getData().get(0);
                Intrinsics.checkExpressionValueIsNotNull(item, "mVipAreaAdapter.data[0]");
                // The like is sent with no callback, and the card swipes RIGHT at once without
                // waiting for the response.
                sendLike$default(this, ((VipAreaBean.UserinfoBean)item).getUid(), null, 2, null);
                CardSwipeCallback mCardItemTouchHelperCallback2 = this.cardItemTouchHelperCallback;
                if (mCardItemTouchHelperCallback2 != null) {
                    mCardItemTouchHelperCallback2.swipe(ItemTouchHelper.RIGHT, 300L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCardItemTouchHelperCallback");
                    throw null;
                }
            }

            Intrinsics.throwUninitializedPropertyAccessException("mVipAreaAdapter");
            throw null;
        // Other ids are ignored here.
        default:
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout comes first so initView can find its views; initView then creates the adapter
        // and swipe callback before loadPage starts the request.
        setContentView(R.layout.activity_vip_area);
        initView();
        loadPage();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the screen with no extras; the activity loads page 1 on its own.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, VipAreaActivity.class));
        }
    }
}
