/*
 * Exercises the settings area and member-to-member actions: reporting a profile, the image-cache
 * readout and clearing it, the blacklist, feedback, the about page and deleting the account.
 * enterApp is the shared entry. It signs a number up, writes basic info straight to the backend,
 * signs in again and builds MainActivity step by step, recording each controller in mains so
 * closeMainScreens can destroy it after the test. profile and openSetting walk from that main
 * screen to a member's profile or to settings. clickItem and layout give a RecyclerView a fixed
 * size so its rows exist before they are tapped. Tests assert on toasts, on the next screen
 * started and on the stored login.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.dos.AppTest;
import com.android.dos.bean.LoginBean;
import com.android.dos.fragment.MineFragment;
import com.android.dos.session.UserManager;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonParser;
import com.marry.gdhl.zh.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.ArrayList;

/** Report, settings and image cache, blacklist, feedback, about us, account deletion. */
public class SettingJobTest extends AppTest {

    /** The main screens a test opened; closed after it, so none keeps observing the next test's login. */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /**
     * Runs after every test and destroys each main screen it built, skipping any that is already
     * destroyed. The static list is then emptied so the next test starts with none.
     */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> main : mains) {
            if (!main.get().isDestroyed()) {
                main.pause().stop().destroy();
            }
        }
        mains.clear();
    }

    @Test
    public void reportNeedsTextAndScreenshotThenSends() throws IOException {
        // The reported member is created first, and its uid is read before the second sign-in
        // replaces the stored login.
        enterApp("13866660201");
        int reported = login().getUid();
        ActivityController<MainActivity> main = enterApp("13866660202");
        UserInfoActivity profile = profile(main.get(), reported);
        click(profile, R.id.iv_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_report).performClick();
        ReportActivity report = (ReportActivity) follow(profile);
        // The reported uid reaches the report screen as the "uid" extra, with 0 meaning absent.
        assertEquals(reported, report.getIntent().getIntExtra("uid", 0));

        // Text is checked before the screenshot: an empty report names the missing text first, and
        // a report with text but no image names the screenshot, and the screen stays open.
        click(report, R.id.tv_submit);
        assertEquals("请填写反馈内容", lastToast());
        type(report, R.id.et_content, "资料照片不是本人");
        click(report, R.id.tv_submit);
        assertEquals("请上传相关截图，便于客服人员进行审核", lastToast());
        assertFalse(report.isFinishing());

        // The first row of the image grid opens the picker, and pick then supplies the image.
        clickItem(report.findViewById(R.id.rv), 0);
        pick(report, image("shot.png"));
        click(report, R.id.tv_submit);
        // Submitting uploads in the background, so the test waits for the screen to finish.
        waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快核实处理", lastToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void settingsShowAndClearImageCacheAndLeadOn() throws IOException {
        // Glide and utilcode keep the context they first got; the cache is the one the app sees.
        com.bumptech.glide.Glide.tearDown();
        File cache = new File(com.blankj.utilcode.util.Utils.getApp().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            // 2048 bytes amount to 2 KB, so the readout must end in "KB".
            out.write(new byte[2048]);
        }
        SettingActivity setting = openSetting(enterApp("13866660203"));
        assertTrue(text(setting, R.id.tv_cache).endsWith("KB"));
        SettingActivity shown = setting;
        click(setting, R.id.bt_clean_cache);
        // Clearing runs in the background, so the test waits for the readout to become "0B" before
        // it checks that the file is gone.
        waitFor(() -> "0B".equals(text(shown, R.id.tv_cache)));
        assertFalse(new File(cache, "cached.0").exists());
        // under 1 KB reads in bytes
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.1"))) {
            out.write(new byte[500]);
        }
        // 500 bytes are under 1 KB, so a newly opened settings screen must show them in bytes as
        // "500B".
        assertEquals("500B", text(open(SettingActivity.class), R.id.tv_cache));

        int[] entries = {R.id.bt_blacklist, R.id.bt_feedback, R.id.bt_about_us, R.id.bt_logout};
        Class<?>[] screens = {BlackListActivity.class, FeedbackActivity.class, AboutUsActivity.class, LogoutActivity.class};
        // Entries and screens are paired by index, and each tap must start the matching screen.
        for (int i = 0; i < entries.length; i++) {
            click(setting, entries[i]);
            assertEquals(screens[i].getName(), nextScreen(setting).getComponent().getClassName());
        }

        // Signing out after the confirm dialog clears the stored login and sends the app back to
        // the splash screen.
        click(setting, R.id.bt_exit_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertNull(login());
        assertEquals(SplashActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
    }

    @Test
    public void blacklistListsBlockedMemberAndUnblocks() throws Exception {
        // The member to block is created first, and its uid is taken before the blocking member
        // signs in.
        enterApp("13866660204");
        int blocked = login().getUid();
        ActivityController<MainActivity> main = enterApp("13866660205");
        UserInfoActivity profile = profile(main.get(), blocked);
        click(profile, R.id.iv_menu);
        // Blocking from the profile menu finishes the profile screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_add_black).performClick();
        waitFor(profile::isFinishing);
        assertEquals("拉黑成功", lastToast());

        SettingActivity setting = openSetting(main);
        click(setting, R.id.bt_blacklist);
        BlackListActivity list = (BlackListActivity) follow(setting);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The list loads asynchronously, and the blocked member appears under the nickname built
        // from its uid.
        waitFor(() -> list.blackListAdapter.getData().size() == 1);
        assertEquals("会员" + blocked, list.blackListAdapter.getData().get(0).getNickname());
        failedLoadsStop(list, list.getWindow().getDecorView(), "get-shield-list");

        // Without a layout pass the row's view holder would be null.
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete).performClick();
        waitFor(() -> list.blackListAdapter.getData().isEmpty());
        assertEquals("已移出黑名单", lastToast());
        assertEquals(0, list.blackListAdapter.getData().size());

        // Reopening the list must still show it empty once refreshing ends, so the unblocking held
        // on the server.
        click(setting, R.id.bt_blacklist);
        BlackListActivity again = (BlackListActivity) follow(setting);
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) again.findViewById(R.id.srl)).isRefreshing());
        assertEquals(0, again.blackListAdapter.getData().size());
    }

    @Test
    public void feedbackNeedsTextAndScreenshotThenSends() throws IOException {
        SettingActivity setting = openSetting(enterApp("13866660206"));
        click(setting, R.id.bt_feedback);
        FeedbackActivity feedback = (FeedbackActivity) follow(setting);

        // Text made only of spaces is rejected like empty text.
        type(feedback, R.id.et_content, "   ");
        click(feedback, R.id.tv_submit);
        assertEquals("请填写反馈内容", lastToast());
        type(feedback, R.id.et_content, "希望增加语音介绍");
        click(feedback, R.id.tv_submit);
        assertEquals("请上传相关截图，便于客服人员进行审核", lastToast());

        clickItem(feedback.findViewById(R.id.rv), 0);
        pick(feedback, image("fb.png"));
        click(feedback, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutUsShowsVersionAndContent() throws Exception {
        SettingActivity setting = openSetting(enterApp("13866660207"));
        click(setting, R.id.bt_about_us);
        AboutUsActivity about = (AboutUsActivity) follow(setting);
        // A non-empty footer means the about answer has arrived.
        waitFor(() -> !text(about, R.id.tv_footer).isEmpty());
        Context context = ApplicationProvider.getApplicationContext();
        // The expected version comes from the package manager, and the screen must show it
        // prefixed with "v".
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertTrue(text(about, R.id.tv_version), text(about, R.id.tv_version).contains("v" + version));
        assertTrue(text(about, R.id.tv_content).startsWith("我们是一个认真的婚恋交友平台"));
        assertEquals("客服时间：工作日 9:00-18:00", text(about, R.id.tv_footer));

        // a failed answer takes the loading dialog down and tells why
        backend.failNext("about-us");
        click(setting, R.id.bt_about_us);
        AboutUsActivity failed = (AboutUsActivity) follow(setting);
        assertFalse(loading(failed));
        assertEquals("服务器错误", lastToast());
    }

    @Test
    public void deletingTheAccountSignsOutForGood() throws Exception {
        SettingActivity setting = openSetting(enterApp("13866660208"));
        // The login is kept before deletion so that its token can be tried afterwards.
        LoginBean old = login();
        click(setting, R.id.bt_logout);
        LogoutActivity logout = (LogoutActivity) follow(setting);
        // A reason is chosen before submitting, and a confirm dialog follows.
        logout.findViewById(R.id.rb_logout_found).performClick();
        click(logout, R.id.bt_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> login() == null);
        assertEquals("账号已注销", lastToast());
        assertNull(login());
        assertEquals(SplashActivity.class.getName(), nextScreen(logout).getComponent().getClassName());

        // the old token no longer opens the profile
        String answer = call("see_user_info", "uid", String.valueOf(old.getUid()), "token", old.getToken(),
                "to_uid", String.valueOf(old.getUid()));
        // A non-zero error field from the backend shows that the old token was refused.
        assertNotEquals(0, JsonParser.parseString(answer).getAsJsonObject().get("error").getAsInt());
    }

    // ---- steps -------------------------------------------------------------------------------

    /**
     * Signs up, stores the basic info a new member gives (straight to the backend, as the
     * basic-info screen would), then signs in again as a returning member and opens the main screen.
     */
    private static ActivityController<MainActivity> enterApp(String mobile) {
        // The first sign-in creates the account. Basic info is then written straight to the
        // backend, so the second sign-in counts as a returning member.
        signIn(mobile);
        call("set-user-info", "uid", String.valueOf(login().getUid()), "token", login().getToken(), "sex", "2",
                "age", "27", "education", "硕士", "annual_income", "20W~30w", "mar_time", "两年内", "city", "上海-浦东新区");
        Intent next = nextScreen(signIn(mobile));
        // The own profile (asked for in onCreate) arrives before the tabs start, as on a quick network.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).create();
        // The controller is recorded before waiting, so it is still destroyed after the test if
        // the wait fails.
        mains.add(main);
        // The uid check makes sure the profile seen belongs to this account and not to a login
        // from an earlier step.
        waitFor(() -> UserManager.INSTANCE.getUserInfoBean().getValue() != null
                && UserManager.INSTANCE.getUserInfoBean().getValue().getUid() == login().getUid());
        main.start().postCreate(null).resume().visible();
        settle();
        return main;
    }

    private static UserInfoActivity profile(MainActivity main, int uid) {
        // Starts the profile through the companion helper, picks up the started screen and waits
        // until the nickname has loaded.
        UserInfoActivity.Companion.start(main, uid);
        UserInfoActivity seen = (UserInfoActivity) follow(main);
        waitFor(() -> !text(seen, R.id.tv_nickname).isEmpty());
        return seen;
    }

    /** Mine (tab 3) → the settings icon. */
    private static SettingActivity openSetting(ActivityController<MainActivity> main) {
        CommonTabLayout tab = main.get().findViewById(R.id.tab);
        View view = tab.getTitleView(3);
        // The tab's title view has no click listener of its own, so the loop climbs to the nearest
        // ancestor that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        // Only a visible MineFragment counts. If none is shown after the tap, the step fails with
        // an AssertionError.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                f.requireView().findViewById(R.id.iv_setting).performClick();
                return (SettingActivity) follow(main.get());
            }
        }
        throw new AssertionError("Mine is not shown");
    }

    private static void layout(RecyclerView rv) {
        // Measures exactly 1080 by 1920 and lays the list out so that its rows get bound view
        // holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    private static void clickItem(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A null holder means the row was not laid out or the position is past the data, which is
        // reported with its position.
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        settle();
    }
}
