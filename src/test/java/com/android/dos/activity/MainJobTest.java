/*
 * Robolectric tests of the main screen reached after a first sign-in. They cover loading the
 * profile, the IM login, the user notice and the exit dialog shown when it is refused, tab
 * switching, the message-tab badge and logging out from Settings. Each test builds its own account
 * through mainFor, which fills the basic-info screen and restarts the app from the splash. The
 * notice, content and linksOpenTheirPages helpers read the dialogs these screens show. After every
 * test, forgetObservers detaches whatever still observes the two session LiveData holders.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.android.dos.AppTest;
import com.android.dos.bean.LoginBean;
import com.android.dos.fragment.HomeFragment;
import com.android.dos.fragment.MessageFragment;
import com.android.dos.fragment.MineFragment;
import com.android.dos.fragment.MomentFragment;
import com.android.dos.session.UserManager;
import com.flyco.tablayout.CommonTabLayout;
import com.marry.gdhl.zh.R;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The main screen after login, and logging out from Settings. */
public class MainJobTest extends AppTest {

    @Test
    public void mainLoadsTheProfileLogsInToImAndSwitchesTabs() {
        // Each test uses its own mobile number so it starts from a fresh account; mainFor leaves
        // that member signed in with Main open.
        MainActivity main = mainFor("13811110401");
        LoginBean login = login();
        assertEquals(login.getUid(), UserManager.INSTANCE.getUserInfoBean().getValue().getUid());
        // The IM login user is the uid with an "lm_" prefix, so uid 1234 logs in as lm_1234.
        assertEquals("lm_" + login.getUid(), TIMManager.getInstance().getLoginUser());
        // No fragment under the versionUpdate tag means no update dialog was added on this start.
        assertNull("no update published", main.getSupportFragmentManager().findFragmentByTag("versionUpdate"));
        // nobody liked or visited a new member yet: no badge on the message tab
        CommonTabLayout tab = main.findViewById(R.id.tab);
        // Index 2 is the message tab in the home, moments, messages, mine order, and its badge
        // stays GONE for a member nobody has visited yet.
        assertEquals(View.GONE, tab.getMsgView(2).getVisibility());

        // the user notice until it is accepted
        Dialog notice = notice();
        assertNotNull(notice);
        // The list of started screens is drained here, so the link checks that follow see only the
        // pages the links themselves open.
        started();
        // The notice carries four links, which linksOpenTheirPages expects to alternate between
        // the agreement and the privacy page.
        linksOpenTheirPages(notice, 4);
        ((TextView) notice.findViewById(R.id.bt_confirm)).performClick();
        assertFalse(notice.isShowing());
        // Opening Main a second time checks that the acceptance was remembered, not merely that
        // the dialog was dismissed.
        MainActivity again = open(MainActivity.class);
        assertNull("the notice came back after it was accepted", notice());

        // tabs: home, moments, messages, mine; the first visit to mine asks to complete the profile
        started();
        Class<?>[] shown = {HomeFragment.class, MomentFragment.class, MessageFragment.class, MineFragment.class};
        // The order visits mine twice, with home in between, so the profile prompt must start only
        // once; started() below expects a single CompleteInfoActivity.
        for (int i : new int[]{1, 2, 3, 0, 3}) {
            tabAt(again, i).performClick();
            // Tab clicks commit fragment transactions that are not run at once; executing them
            // before reading isHidden keeps visibleFragment in step with the click.
            again.getSupportFragmentManager().executePendingTransactions();
            assertEquals(shown[i], visibleFragment(again).getClass());
        }
        assertEquals(List.of(CompleteInfoActivity.class.getName()), started());

        // back twice within 1.5 s leaves (the first press only tells)
        int toasts = ShadowToast.shownToastCount();
        again.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        again.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aVisitShowsOnTheMessageTabBadge() {
        mainFor("13811110404");
        // The first member's uid is read while it is still signed in; it is the profile the second
        // member visits below.
        int visited = login().getUid();
        MainActivity other = mainFor("13811110405");
        started();
        // The second member opening the first member's profile is the visit that the badge later
        // counts.
        UserInfoActivity.Companion.start(other, visited);
        openStarted(UserInfoActivity.class);

        // Signing back in as the visited member, whose new Main should show a badge of 1 for that
        // single visit.
        signIn("13811110404");
        CommonTabLayout tab = openStarted(MainActivity.class).findViewById(R.id.tab);
        assertEquals(View.VISIBLE, tab.getMsgView(2).getVisibility());
        assertEquals("1", tab.getMsgView(2).getText().toString());
    }

    @Test
    public void refusingTheNoticeLeadsToTheExitDialog() {
        mainFor("13811110402");
        Dialog notice = notice();
        ((TextView) notice.findViewById(R.id.bt_cancel)).performClick();
        assertFalse(notice.isShowing());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(content(exit).contains("如果您不同意本次更新"));
        assertEquals("不同意并退出", ((TextView) exit.findViewById(R.id.bt_cancel)).getText().toString());
        started();
        // The exit dialog carries only two links, the agreement first and then the privacy page.
        linksOpenTheirPages(exit, 2);
        // "我再想想" goes back to the notice
        ((TextView) exit.findViewById(R.id.bt_confirm)).performClick();
        assertFalse(exit.isShowing());
        // Going back from the exit dialog shows the notice again, because it was never accepted.
        assertNotNull(notice());
    }

    @Test
    public void settingsLogOutReturnsToTheSplash() {
        MainActivity main = mainFor("13811110403");
        started();
        // The settings icon sits on the main screen and opens SettingActivity.
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = openStarted(SettingActivity.class);
        click(setting, R.id.bt_exit_login);
        // Logging out first asks for confirmation in a dialog, and nothing changes until it is
        // confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", content(confirm));
        ((TextView) confirm.findViewById(R.id.bt_confirm)).performClick();
        // login() is null once the confirmed logout has cleared the session.
        assertNull(login());
        assertTrue(setting.isFinishing());
        assertEquals(List.of(SplashActivity.class.getName()), started());
        // and it stays signed out at the next start
        assertFalse(open(SplashActivity.class).isFinishing());
    }

    @After
    public void noScreenObservesTheSession() {
        forgetObservers();
    }

    /**
     * Robolectric leaves a test's screens alive: their observers of the session must not see the
     * next test's sign-out (AppTest sets the profile to null, which the app itself never does).
     */
    static void forgetObservers() {
        // Both the profile holder and the login holder are emptied of observers.
        for (LiveData<?> holder : List.of(UserManager.INSTANCE.getUserInfoBean(), UserManager.INSTANCE.getLoginBean())) {
            try {
                // LiveData keeps its observers in the private mObservers map; reading it reaches
                // observers registered by screens the test holds no reference to.
                Field field = LiveData.class.getDeclaredField("mObservers");
                field.setAccessible(true);
                // The keys are copied into a list first, because removeObserver changes the map
                // while it is being iterated.
                List<Observer> observers = new ArrayList<>();
                for (Object entry : (Iterable<?>) field.get(holder)) {
                    observers.add((Observer) ((Map.Entry<?, ?>) entry).getKey());
                }
                for (Observer observer : observers) {
                    holder.removeObserver(observer);
                }
            } catch (ReflectiveOperationException e) {
                // If the field cannot be found or read, the test fails with that error instead of
                // leaving observers attached.
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a new number in, fills its basic info, then starts the app again: Main opens. */
    static MainActivity mainFor(String mobile) {
        signIn(mobile);
        FillBasicInfoActivity fill = openStarted(FillBasicInfoActivity.class);
        // Choosing a sex opens a confirmation dialog, which must be accepted before the remaining
        // pickers are used.
        pick(fill, R.id.tv_sex, "男");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm)).performClick();
        pick(fill, R.id.tv_age, null);
        pick(fill, R.id.tv_education, null);
        pick(fill, R.id.tv_income, null);
        pick(fill, R.id.tv_expect_marriage_time, null);
        pick(fill, R.id.tv_work_city, null);
        // Submitting the basic info is what lets the next start from the splash route this member
        // to Main.
        click(fill, R.id.bt_submit);
        started();
        noProfileYet();
        // Starting again from the splash is the path a member with basic info takes to Main, which
        // openStarted then returns.
        open(SplashActivity.class);
        return openStarted(MainActivity.class);
    }

    /** The user notice while it shows, else null. */
    static Dialog notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts only while it is showing, has a content view, and has text starting
            // with the notice greeting; the exit dialog also has tv_content but different text.
            if (d.isShowing() && d.findViewById(R.id.tv_content) != null && content(d).startsWith("欢迎加入")) {
                return d;
            }
        }
        return null;
    }

    /** The dialog's agreement and privacy links, in turn, open their pages. */
    private static void linksOpenTheirPages(Dialog dialog, int count) {
        TextView text = dialog.findViewById(R.id.tv_content);
        // Spans are read in text order, so even indexes are checked against the agreement page and
        // odd indexes against the privacy page, e.g. 0 and 2 agreement, 1 and 3 privacy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(count, links.length);
        for (int i = 0; i < count; i++) {
            LoginJobTest.opensPage(links[i], text, i % 2 == 0 ? "用户协议" : "隐私政策");
        }
    }

    static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    private static View tabAt(MainActivity main, int position) {
        CommonTabLayout tab = main.findViewById(R.id.tab);
        // The tab layout's first child holds one view per tab, in display order, and position 0 is
        // home.
        return ((ViewGroup) tab.getChildAt(0)).getChildAt(position);
    }

    private static Fragment visibleFragment(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the four tab fragment types count; any other fragment in the manager, such as a
            // dialog, is ignored.
            boolean tab = f instanceof HomeFragment || f instanceof MomentFragment
                    || f instanceof MessageFragment || f instanceof MineFragment;
            if (tab && !f.isHidden()) {
                // Finding a second unhidden tab fragment fails the test.
                assertNull("two tabs show at once", visible);
                visible = f;
            }
        }
        // The result is null when no tab fragment is shown.
        return visible;
    }
}
