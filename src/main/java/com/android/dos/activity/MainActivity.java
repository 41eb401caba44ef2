/*
 * Hosts the four main tabs and starts the signed-in session. onCreate builds the tab bar and
 * fragments first. It then requests the user's own profile and the version check, logs into the
 * chat kit, subscribes to unread-count events and shows the user notice dialog until its stored
 * flag is set. Views are looked up through a lazy id cache, and a second back press within 1.5 s
 * sends the task to the background.
 */
package com.android.dos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.dos.PopupType;
import com.android.dos.ViewIds;
import com.android.dos.api.ApiProvider;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.TabEntity;
import com.android.dos.fragment.HomeFragment;
import com.android.dos.fragment.MessageFragment;
import com.android.dos.fragment.MineFragment;
import com.android.dos.fragment.MomentFragment;
import com.android.dos.menu.TwoBtnDialog;
import com.android.dos.session.MmkvHolder;
import com.android.dos.session.UnreadCounter;
import com.android.dos.session.UserManager;
import com.android.dos.util.LocationHelper;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import lib.common.ui.util.MainPagerAdapter;

public final class MainActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher(null);
    /**
     * The title, icon and selected-icon arrays are read by the same index in initView, so they
     * must stay equal in length and in tab order.
     */
    private final String[] tabTitles = new String[]{"推荐", "动态", "消息", "我的"};
    private final int[] tabIcons = new int[]{R.mipmap.ic_main_tab_home, R.mipmap.ic_main_tab_moment, R.mipmap.ic_main_tab_message, R.mipmap.ic_main_tab_mine};
    private final int[] tabSelectedIcons = new int[]{R.mipmap.ic_main_tab_home_selected, R.mipmap.ic_main_tab_moment_selected, R.mipmap.ic_main_tab_message_selected, R.mipmap.ic_main_tab_mine_selected};
    /**
     * The fragments are added in initView in the same order as the tab arrays, so tab index i
     * shows fragment i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private HashMap viewCache;
    private MainPagerAdapter pagerAdapter;
    /**
     * The time of the last back press in milliseconds. It starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressTime;

    // Accessors used by the tab and dialog listeners of this activity.
    public static final MainPagerAdapter getPagerAdapter(MainActivity activity) {
        return activity.pagerAdapter;
    }

    public static final void openUserNoticeDialog(MainActivity activity) {
        activity.showUserNoticeDialog();
    }

    public static final void openUpdateDialog(MainActivity activity) {
        activity.showUpdateDialog();
    }

    private final void checkVersion() {
        ApiProvider.INSTANCE.createAppApi().checkVersion().enqueue(new CheckVersionCallback(this));
    }

    /**
     * Every call in initData reads the login bean or the UI, so it runs only after initView. A
     * null login value throws in the first three calls.
     */
    private final void initData() {
        this.loadOwnProfile();
        this.checkVersion();
        this.loginTuiKit();
        this.observeEvents();
        this.showUserNoticeDialog();
        // Default-argument variant: the mask selects the arguments that take their defaults.
        LocationHelper.requestLocation$default(this, null, 1, null);
    }

    private final void loginTuiKit() {
        // The chat user ID is "lm_" followed by the numeric uid; for example, uid 123 gives
        // "lm_123".
        StringBuilder userIdBuilder = new StringBuilder().append("lm_");
        Object loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String userId = userIdBuilder.append(((LoginBean) loginBean).getUid()).toString();
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        TUIKit.login(userId, ((LoginBean) loginBean).getUser_sig(), new ChatUiKitCallback());
    }

    private final void observeEvents() {
        UnreadCounter.eventBus.getInstance().observe(this, new MainBadgeObserver(this));
    }

    /**
     * Asks the server for a user profile with to_uid set to the caller's own uid, so it loads the
     * signed-in user's profile. OwnUserInfoCallback handles the reply.
     */
    private final void loadOwnProfile() {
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
        loginBean = UserManager.INSTANCE.getLoginBean().getValue();
        if (loginBean == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        params.put("to_uid", String.valueOf(((LoginBean) loginBean).getUid()));
        ApiProvider.INSTANCE.createAppApi().seeUserInfo(params).enqueue(new OwnUserInfoCallback(this));
    }

    private final void showUserNoticeDialog() {
        // The dialog appears only while the boolean stored under the USER_NOTICE name is false or
        // absent. This method never writes that flag.
        if (!MmkvHolder.INSTANCE.getDefaultMmkv().decodeBool(PopupType.USER_NOTICE.name(), false)) {
            TwoBtnDialog dialog = new TwoBtnDialog(this);
            SpanUtils spanBuilder = SpanUtils.with(dialog.getContentView());
            spanBuilder.append("欢迎加入知心一对\n我们依据最新法律法规、监管政策要求及业务实际情况，更新了");
            spanBuilder.append("《知心一对用户协议》");
            // setClickSpan applies to the text appended just before it, so each agreement or
            // policy title becomes its own link.
            spanBuilder.setClickSpan(new NoticeUserAgreementSpan(this));
            spanBuilder.append("及");
            spanBuilder.append("《知心一对隐私政策》");
            spanBuilder.setClickSpan(new NoticePrivacyPolicySpan(this));
            spanBuilder.append("，特向您提示：\n\n请您务必仔细阅读并理解相关条款内容，在确认充分理解并同意后，使用知心一对相关产品及服务。点击同意即代表您已阅读并同意知心一对");
            spanBuilder.append("《知心一对用户协议》");
            spanBuilder.setClickSpan(new UserAgreementLinkSpan(this));
            spanBuilder.append("及");
            spanBuilder.append("《知心一对隐私政策》");
            spanBuilder.setClickSpan(new PrivacyPolicyLinkSpan(this));
            spanBuilder.append("，如果您不同意，将可能影响使用产品及服务。\n\n我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。");
            SpannableStringBuilder content = spanBuilder.create();
            dialog.setTitle("温馨提示");
            // Default-argument variants: the mask selects the arguments that take their defaults.
            TwoBtnDialog.setContent$default(dialog, content, 0, 2, null);
            TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel, "不同意", Integer.valueOf(Color.parseColor("#ff999999")), null, 8, null);
            // The decline listener gets both the dialog and this activity. The activity exposes
            // openUpdateDialog for its listeners.
            dialog.setButtonListener(R.id.bt_cancel, new NoticeDeclineClickListener(dialog, this));
            TwoBtnDialog.setButton$default(dialog, R.id.bt_confirm, "同意", null, null, 12, null);
            dialog.setButtonListener(R.id.bt_confirm, new NoticeDialogClickListener(dialog));
            dialog.showPopupWindow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findCachedView call looks up views
        // in it.
        this.setContentView(R.layout.activity_main);
        this.initView();
        this.initData();
    }

    /**
     * Second dialog with the same agreement and policy links. Its cancel button exits the app, and
     * its confirm button is handed the activity through ReopenNoticeClickListener.
     */
    private final void showUpdateDialog() {
        TwoBtnDialog dialog = new TwoBtnDialog(this);
        SpanUtils spanBuilder = SpanUtils.with(dialog.getContentView());
        spanBuilder.append("知心一对将严格按照");
        spanBuilder.append("《知心一对用户协议》");
        spanBuilder.setClickSpan(new UserAgreementSpan(this));
        spanBuilder.append("及");
        spanBuilder.append("《知心一对隐私政策》");
        spanBuilder.setClickSpan(new PrivacyPolicySpan(this));
        spanBuilder.append("向您提供服务。\n如果您不同意本次更新，您可以点击“不同意”后退出应用。");
        SpannableStringBuilder content = spanBuilder.create();
        dialog.setTitle("温馨提示");
        TwoBtnDialog.setContent$default(dialog, content, 0, 2, null);
        TwoBtnDialog.setButton$default(dialog, R.id.bt_cancel, "不同意并退出", Integer.valueOf(Color.parseColor("#ff999999")), null, 8, null);
        dialog.setButtonListener(R.id.bt_cancel, new ExitAppClickListener(dialog));
        TwoBtnDialog.setButton$default(dialog, R.id.bt_confirm, "我再想想", null, null, 12, null);
        dialog.setButtonListener(R.id.bt_confirm, new ReopenNoticeClickListener(dialog, this));
        dialog.showPopupWindow();
    }

    private final void initView() {
        this.fragments.add(HomeFragment.Companion.createInstance());
        this.fragments.add(MomentFragment.Companion.newInstance());
        this.fragments.add(MessageFragment.Companion.newInstance());
        this.fragments.add(MineFragment.Companion.newInstance());
        // The adapter places the fragments into the fl_fragment_container view, and the tab
        // listener switches pages through it.
        this.pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), R.id.fl_fragment_container, this.fragments);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The loop count comes from tabIcons. A shorter title or selected-icon array would throw
        // ArrayIndexOutOfBoundsException.
        int tabCount = tabIcons.length;

        for (int index = 0; index < tabCount; ++index) {
            tabEntities.add(new TabEntity(this.tabTitles[index], this.tabSelectedIcons[index], this.tabIcons[index]));
        }

        ((CommonTabLayout) this.findCachedView(ViewIds.tab)).setTabData(tabEntities);
        tabCount = tabIcons.length;

        // Tabs show icons only, so every title view is hidden.
        for (int index = 0; index < tabCount; ++index) {
            TextView titleView = ((CommonTabLayout) this.findCachedView(ViewIds.tab)).getTitleView(index);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tab.getTitleView(i)");
            titleView.setVisibility(View.GONE);
        }

        ((CommonTabLayout) this.findCachedView(ViewIds.tab)).setOnTabSelectListener(new MainTabListener(this));
    }

    @Override
    public View findCachedView(int viewId) {
        // The cache is created on first use. A missing view yields null and is looked up again on
        // the next call, because null counts as a miss.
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
    public void onBackPressed() {
        // For example, a press at 10,000 ms after one at 9,000 ms sends the task to the
        // background. A press at 11,000 ms after one at 9,000 ms only shows the toast again and
        // resets the time.
        if (System.currentTimeMillis() - this.lastBackPressTime > 1500) {
            ToastUtils.showShort("再按一次退出程序", new Object[0]);
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            // The task is moved to the background instead of being finished, so the activity and
            // its tabs stay alive.
            this.moveTaskToBack(true);
        }
    }

    /**
     * Starts MainActivity from any Context with a plain intent that carries no extras.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
