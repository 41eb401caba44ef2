package com.android.dos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.AppTest;
import com.android.dos.activity.CExposureActivity;
import com.android.dos.activity.CertificationActivity;
import com.android.dos.activity.FilterActivity;
import com.android.dos.activity.MainActivity;
import com.android.dos.activity.RealNameActivity;
import com.android.dos.activity.UserInfoActivity;
import com.android.dos.activity.VipAreaActivity;
import com.android.dos.activity.VisitorListActivity;
import com.android.dos.bean.HomeBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home recommendations, the filter, the VIP area, and the rules of the home list. */
public class HomeJobTest extends AppTest {

    private static final String TIP = "符合该条件的人较少";

    @Test
    public void homeListsMembersRefreshesLoadsMoreAndOpensAProfile() {
        fillBasicInfo("13822220001", "男");
        HomeFragment home = home(signInAgain("13822220001"));
        List<?> rows = home.homeAdapter.getData();
        assertEquals(11, rows.size());
        // the member with paid C-position exposure is pinned first, the VIP-area row sits at 3
        assertEquals(0, type(rows.get(0)));
        assertEquals(2, type(rows.get(3)));
        assertFalse(((List<?>) ((MultiItemBean<?>) rows.get(3)).getData()).isEmpty());
        assertEquals(1, type(rows.get(4)));
        int firstNormal = member(rows.get(1)).getUid();

        home.onRefresh();
        settle();
        assertEquals(1, home.getPage());
        assertEquals(11, home.homeAdapter.getData().size());
        assertTrue(firstNormal != member(home.homeAdapter.getData().get(1)).getUid());

        home.onLoadMoreRequested();
        settle();
        assertEquals(2, home.getPage());
        assertTrue(home.homeAdapter.getData().size() > 11);

        int uid = member(home.homeAdapter.getData().get(1)).getUid();
        tapRow(list(home), home.homeAdapter.getHeaderLayoutCount() + 1, 0);
        Intent profile = nextIntent();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(uid, profile.getIntExtra("uid", 0));
    }

    /** A failed page stops loading and is asked for again; leaving before the answer is no crash. */
    @Test
    public void aFailedPageIsAskedAgainAndLeavingEarlyIsSafe() throws Exception {
        fillBasicInfo("13822220009", "男");
        MainActivity main = signInAgain("13822220009");
        HomeFragment home = home(main);
        failedLoadsStop(home, home.requireView(), "home-index");
        home.onRefresh();
        leave(main);
        settle();
    }

    @Test
    public void nonVipReachingPageThreeGetsTheCountdownAndLoadingStops() {
        fillBasicInfo("13822220002", "男");
        HomeFragment home = home(signInAgain("13822220002"));
        home.onLoadMoreRequested();
        settle();
        home.onLoadMoreRequested();
        settle();
        assertEquals(3, home.getPage());
        List<?> rows = home.homeAdapter.getData();
        assertEquals(3, type(rows.get(rows.size() - 1)));
        // no loading row after the countdown: load-more is off
        assertEquals(home.homeAdapter.getHeaderLayoutCount() + rows.size(), home.homeAdapter.getItemCount());
        // when the countdown runs out the next page is asked for, and the server's VIP gate answers;
        // the refused page is the one asked for again
        home.homeAdapter.getListener().onTimeout();
        settle();
        assertEquals(3, home.getPage());
        assertTrue(dialogText().contains("升级成为VIP会员"));

        // a VIP member goes on past page 3
        fillBasicInfo("13822220003", "男");
        backend.makeVip(login().getUid(), 1);
        HomeFragment vipHome = home(signInAgain("13822220003"));
        vipHome.onLoadMoreRequested();
        settle();
        vipHome.onLoadMoreRequested();
        settle();
        assertEquals(3, vipHome.getPage());
        for (Object row : vipHome.homeAdapter.getData()) {
            assertTrue(type(row) != 3);
        }
    }

    @Test
    public void vipRowVisitorsAndExposureGoThroughTheirGates() {
        // a member who will be visited
        fillBasicInfo("13822220004", "女");
        int visited = login().getUid();
        // another member finds her in the list and opens her profile
        fillBasicInfo("13822220005", "男");
        HomeFragment visitorHome = home(signInAgain("13822220005"));
        int row = -1;
        while (row < 0) {
            List<?> rows = visitorHome.homeAdapter.getData();
            for (int i = 0; i < rows.size() && row < 0; i++) {
                if (type(rows.get(i)) < 2 && member(rows.get(i)).getUid() == visited) row = i;
            }
            if (row < 0) {
                int size = rows.size();
                visitorHome.onLoadMoreRequested();
                settle();
                assertTrue("the visited member is not listed", visitorHome.homeAdapter.getData().size() > size);
            }
        }
        tapRow(list(visitorHome), visitorHome.homeAdapter.getHeaderLayoutCount() + row, 0);
        openStarted(UserInfoActivity.class);

        MainActivity main = signInAgain("13822220004");
        HomeFragment home = home(main);
        RecyclerView visitors = home.homeAdapter.getHeaderLayout().findViewById(R.id.rv);
        assertNotNull(visitors);
        // the count cell: get-see-record, then the visitor list
        tapRow(visitors, 0, 0);
        openStarted(VisitorListActivity.class);
        // the first visitor's avatar opens the profile
        tapRow(visitors, 1, 0);
        assertEquals(UserInfoActivity.class.getName(), nextStarted());

        // VIP row "立即查看": home-viplist answers the VIP gate with its dialog
        int vipRow = home.homeAdapter.getHeaderLayoutCount() + 3;
        tapRow(list(home), vipRow, R.id.bt_immediate_see);
        assertTrue(dialogText().contains("VIP专区仅对VIP会员开放"));
        assertEquals(null, nextIntent());

        // the exposure button: its price call answers, so the purchase screen opens
        assertTrue(home.requireView().findViewById(R.id.iv_apply_c_exposure).performClick());
        settle();
        openStarted(CExposureActivity.class);
    }

    @Test
    public void vipAreaShowsCardsLikesAndOpensTheProfile() {
        fillBasicInfo("13822220006", "男");
        backend.makeVip(login().getUid(), 2);
        HomeFragment home = home(signInAgain("13822220006"));
        // the VIP row itself (tap on the row) passes the gate for a VIP member
        tapRow(list(home), home.homeAdapter.getHeaderLayoutCount() + 3, 0);
        VipAreaActivity area = openStarted(VipAreaActivity.class);
        assertEquals("会员专区", text(area, R.id.tv_title));
        List<?> cards = area.vipAreaAdapter.getData();
        assertFalse(cards.isEmpty());
        int top = ((com.android.dos.bean.VipAreaBean.UserinfoBean) cards.get(0)).getUid();

        layout();
        click(area, R.id.cl_like);
        // the card flies off the stack
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertEquals("心动成功", lastToast());
        assertTrue(top != ((com.android.dos.bean.VipAreaBean.UserinfoBean) area.vipAreaAdapter.getData().get(0)).getUid());

        int next = ((com.android.dos.bean.VipAreaBean.UserinfoBean) area.vipAreaAdapter.getData().get(0)).getUid();
        RecyclerView stack = area.findViewById(R.id.crv);
        View card = stack.getLayoutManager().findViewByPosition(0);
        assertNotNull(card);
        tapView(stack, card);
        layout();
        Intent profile = nextIntent();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(next, profile.getIntExtra("uid", 0));

        // "换一个" swipes cards away without a like, until the stack runs out
        for (int i = 0; i < 10 && !area.vipAreaAdapter.getData().isEmpty(); i++) {
            layout();
            click(area, R.id.cl_change);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            settle();
        }
        assertTrue(area.vipAreaAdapter.getData().isEmpty());
        assertEquals("今天的优质会员用户就这么多了，请明天再来", lastToast());
    }

    @Test
    public void filterChoicesAreKeptAndSentAndFewMatchesBringTheTipAndOthers() {
        Activity certification = fillBasicInfo("13822220007", "男");
        // the filter is open to members who paid the certification fee
        click(certification, R.id.bt_confirm);
        payPaid(R.id.ll_pay_ali);
        openStarted(RealNameActivity.class);
        MainActivity main = signInAgain("13822220007");
        HomeFragment home = home(main);

        FilterActivity filter = openFilter(home);
        assertEquals(View.GONE, filter.findViewById(R.id.view_rz_click).getVisibility());
        // advanced rows stay covered for a non-VIP member
        assertEquals(View.VISIBLE, filter.findViewById(R.id.view_vip_click).getVisibility());
        assertTrue(filter.findViewById(R.id.view_vip_click).performClick());
        assertTrue(dialogText().contains("高级筛选仅对VIP会员用户开放"));
        type(filter, R.id.tv_age, "不限");
        type(filter, R.id.tv_height, "不限");
        returnFilter(main, filter);
        assertEquals("18-100", home.getQueryParams().get("search[age]"));
        assertEquals("140-200", home.getQueryParams().get("search[height]"));
        assertFalse(home.getQueryParams().containsKey("search[work_area]"));
        assertTrue(home.homeAdapter.getData().size() >= 10);
        assertFalse(headerText(home).contains(TIP));

        // the choices are kept for the next visit; a narrow age range matches few members
        filter = openFilter(home);
        assertEquals("不限", text(filter, R.id.tv_age));
        assertEquals("不限", text(filter, R.id.tv_height));
        type(filter, R.id.tv_age, "29～35岁");
        returnFilter(main, filter);
        assertTrue(headerText(home).contains(TIP));
        // the filter is dropped and the unfiltered list is appended after the few matches
        assertFalse(home.getQueryParams().containsKey("search[age]"));
        List<?> rows = home.homeAdapter.getData();
        assertTrue(member(rows.get(0)).getAge() >= 29 && member(rows.get(0)).getAge() <= 35);
        boolean others = false;
        for (Object row : rows) {
            if (type(row) < 2 && (member(row).getAge() < 29 || member(row).getAge() > 35)) others = true;
        }
        assertTrue(others);
    }

    @Test
    public void filterSendsAnUncertifiedMemberToTheCertificationFee() {
        fillBasicInfo("13822220008", "男");
        HomeFragment home = home(signInAgain("13822220008"));
        FilterActivity filter = openFilter(home);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.view_rz_click).getVisibility());
        assertTrue(filter.findViewById(R.id.view_rz_click).performClick());
        openStarted(CertificationActivity.class);
    }

    // ---- steps ---------------------------------------------------------------------------------

    private static FilterActivity openFilter(HomeFragment home) {
        assertTrue(home.requireView().findViewById(R.id.iv_filter).performClick());
        settle();
        return openStarted(FilterActivity.class);
    }

    /** Submits the filter and hands its result back to the main screen, as Android would. */
    private static void returnFilter(MainActivity main, FilterActivity filter) {
        Intent request = filter.getIntent();
        click(filter, R.id.bt_submit);
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        settle();
    }

    /** A tap (down and up) on a view inside a list that reads touches itself. */
    private static void tapView(RecyclerView list, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] origin = new int[2];
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static int type(Object row) {
        return ((MultiItemBean<?>) row).getItemType();
    }

    private static HomeBean.UserinfoBean member(Object row) {
        return (HomeBean.UserinfoBean) ((MultiItemBean<?>) row).getData();
    }

    private static String headerText(HomeFragment home) {
        if (home.homeAdapter.getHeaderLayout() == null) return "";
        List<View> views = new ArrayList<>();
        collect(home.homeAdapter.getHeaderLayout(), views);
        StringBuilder sb = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView) sb.append(((TextView) v).getText());
        }
        return sb.toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        StringBuilder sb = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    private static String nextStarted() {
        Intent next = nextIntent();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The next screen the app started (the location permission screen left out). */
    private static Intent nextIntent() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!next.getComponent().getClassName().contains("UtilsTransActivity")) return next;
        }
        return null;
    }

    /**
     * The sign-out before each test leaves the shared profile holder set to null, which the app
     * itself never does (MineFragment's observer takes no null, and a throwing observer leaves the
     * holder dispatching nothing after). Back to "never loaded", as at a fresh start.
     */
    @Before
    public void profileNeverLoaded() throws ReflectiveOperationException {
        LiveData<?> holder = UserManager.INSTANCE.getUserInfoBean();
        java.lang.reflect.Field data = LiveData.class.getDeclaredField("mData");
        java.lang.reflect.Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        java.lang.reflect.Field version = LiveData.class.getDeclaredField("mVersion");
        java.lang.reflect.Field dispatching = LiveData.class.getDeclaredField("mDispatchingValue");
        data.setAccessible(true);
        notSet.setAccessible(true);
        version.setAccessible(true);
        dispatching.setAccessible(true);
        data.set(holder, notSet.get(null));
        version.setInt(holder, -1);
        dispatching.setBoolean(holder, false);
    }
}
