/*
 * Runs chat flows end to end on AppTest's helpers: a fresh member is signed in and fills basic
 * info, then reaches chats through a member's profile or the conversation tab. Every screen a test
 * opens goes through track into opened, and closeScreens drives each one not yet destroyed through
 * pause, stop and destroy, because finish alone leaves them alive. The conversation list is
 * cleared before each test, so tab 2 shows only this test's chats. The dialog and text helpers
 * measure and lay out a view tree before reading it, so list rows exist, and they read only
 * visible views.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dos.AppTest;
import com.android.dos.api.ApiProvider;
import com.android.dos.chat.CustomChatLayout;
import com.android.dos.menu.UserInfoCallback;
import com.flyco.tablayout.CommonTabLayout;
import com.marry.gdhl.zh.R;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** Chat from a member's profile, the conversation list, and the chat gates. */
public class ChatJobTest extends AppTest {

    // seeded members of the backend stand-in (uids from 10001, names by order)
    private static final int XIAOYU = 10001;
    private static final int XIAOLIN = 10003;
    private static final int SISI = 10005;
    private static final int JIAYI = 10007;

    /**
     * Every activity passed to track, in opening order; closeScreens reads it after each test.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void noChats() {
        // The conversation manager is reached through getInstance and keeps its list across tests
        // in one JVM; without this, chats from an earlier test would appear in the list
        // assertions.
        ConversationManagerKit.getInstance().clear();
    }

    /** Ends this test's screens, so none of them sees the next test's sign-out. */
    @After
    public void closeScreens() {
        for (Activity a : opened) {
            // Screens that were only finished, such as the chats closed with finish(), are not
            // destroyed yet and are still torn down below.
            if (a.isDestroyed()) continue;
            // a controller of the running screen (AppTest.open keeps none): pause, stop, destroy
            ActivityController<?> c = ReflectionHelpers.callConstructor(ActivityController.class,
                    ClassParameter.from(Activity.class, a), ClassParameter.from(Intent.class, a.getIntent()));
            // A new controller would otherwise try to attach the activity, which is already
            // running; marking it attached lets pause, stop and destroy act on the live instance.
            ReflectionHelpers.setField(c, "attached", true);
            c.pause().stop().destroy();
        }
    }

    @Test
    public void sendsTwoMessagesFromProfileAndSeesThemInTheList() {
        MainActivity main = member("13844440001");
        // The IM login id is "lm_" followed by the member's uid, e.g. "lm_10009" for uid 10009.
        assertEquals("lm_" + login().getUid(), TIMManager.getInstance().getLoginUser());

        ChatActivity chat = openChat(main, XIAOYU);
        // The first chat with a member opens with a tip dialog; it is dismissed so its text does
        // not show up in later dialogTexts checks.
        assertTrue(dialogTexts().contains("我知道了"));
        closeDialogs();
        send(chat, "你好");
        send(chat, "周末有空吗");
        List<String> shown = texts(chat.findViewById(R.id.ccl));
        // Both messages must be in the laid-out chat view; the list is printed in the failure
        // message.
        assertTrue(shown.toString(), shown.contains("你好") && shown.contains("周末有空吗"));
        // finish only marks the chat finishing; closeScreens destroys it later.
        chat.finish();

        // tab 2: the pinned system conversation first, then the chat with its last message
        clickTab(main, 2);
        List<String> list = texts(main.findViewById(R.id.cll));
        // Index 0 puts the system conversation first, and any larger index puts the chat with 小雨
        // after it.
        assertTrue(list.toString(), list.indexOf("系统消息") == 0 && list.indexOf("小雨") > 0);
        assertTrue(list.toString(), list.contains("周末有空吗"));
        // its entry icons open the likes, visitors and WeChat exchange lists
        click(main, R.id.iv_heart);
        // started drains the queue of screens started from main, so each following check sees only
        // the intents of its own click.
        assertTrue(started(main, HeartListActivity.class));
        click(main, R.id.iv_visitor);
        assertTrue(started(main, VisitorListActivity.class));
        click(main, R.id.iv_exchange_wechat);
        assertTrue(started(main, ExchangeWechatListActivity.class));

        // a conversation opens its chat again, without the tip this time
        ChatActivity again = openFromList(main, "小雨");
        assertTrue(texts(again.findViewById(R.id.ccl)).contains("周末有空吗"));
        // A chat opened again shows no tip, unlike the first one.
        assertTrue(dialogTexts().toString(), !dialogTexts().contains("我知道了"));
        again.finish();
        // the system conversation is read-only
        ChatActivity system = openFromList(main, "系统消息");
        assertEquals(View.GONE, chatLayout(system).getInputLayout().getVisibility());
    }

    @Test
    public void blockedMemberGetsTheDialogInsteadOfTheChat() {
        MainActivity main = member("13844440002");
        ChatActivity chat = openChat(main, XIAOLIN);
        closeDialogs();
        // the top bar opens the member's profile; the menu blocks
        chat.findViewById(R.id.cl_see_user_info).performClick();
        // settle lets the click's request or posted work finish before the check.
        settle();
        assertTrue(started(chat, UserInfoActivity.class));
        // asking for the WeChat exchange without an own WeChat id asks for it first
        chat.findViewById(R.id.cl_exchange_wechat).performClick();
        settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("填写微信号"));
        closeDialogs();
        // The title bar's right icon opens a menu dialog that holds both the report and the block
        // button; it is opened once for each.
        chatLayout(chat).getTitleBar().getRightIcon().performClick();
        settle();
        click(showingDialog(), R.id.bt_report);
        assertTrue(started(chat, ReportActivity.class));
        chatLayout(chat).getTitleBar().getRightIcon().performClick();
        settle();
        click(showingDialog(), R.id.bt_add_black);
        // Blocking shows a toast and finishes the chat.
        assertEquals("拉黑成功", lastToast());
        assertTrue(chat.isFinishing());

        UserInfoActivity profile = profile(main, XIAOLIN);
        click(profile, R.id.tv_chat);
        // Once blocked, the profile's chat button starts no chat and shows a dialog instead.
        assertTrue(!started(profile, ChatActivity.class));
        assertTrue(dialogTexts().toString()
                .contains("你已将对方拉黑"));
    }

    @Test
    public void fourthNewChatOfTheDayAsksForVip() {
        MainActivity main = member("13844440003");
        // Three new chats in one day, each with one message, go through and close.
        for (int uid : new int[] {XIAOYU, XIAOLIN, SISI}) {
            ChatActivity chat = openChat(main, uid);
            send(chat, "你好");
            chat.finish();
        }
        ChatActivity chat = openChat(main, JIAYI);
        send(chat, "你好");
        assertTrue(dialogTexts().toString()
                .contains("今日的聊天次数已用完"));
        // The refused message is not added to the chat view.
        assertTrue(!texts(chat.findViewById(R.id.ccl)).contains("你好"));
    }

    /** A new member signed in through the app, with basic info filled, on the main screen. */
    private MainActivity member(String mobile) {
        // The sign-in screen and the screen it starts, which for a new number is the basic-info
        // form, are both tracked.
        Activity fill = track(follow(track(signIn(mobile))));
        type(fill, R.id.tv_sex, "男");
        type(fill, R.id.tv_age, "28");
        type(fill, R.id.tv_education, "本科");
        type(fill, R.id.tv_income, "10W~20w");
        type(fill, R.id.tv_expect_marriage_time, "一年内");
        type(fill, R.id.tv_work_city, "浙江-杭州");
        // Loaded before the submit, because the submit path reads the own user info.
        loadOwnInfo();
        click(fill, R.id.bt_submit);
        // a second sign-in goes to the main screen
        return (MainActivity) track(follow(track(signIn(mobile))));
    }

    /**
     * The request MineFragment makes for the own profile: AppTest's sign-out sets the user info to
     * null, which the app itself never does, and SaveSexCallback and MineFragment read it.
     */
    private static void loadOwnInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(login().getUid()));
        params.put("token", login().getToken());
        params.put("to_uid", String.valueOf(login().getUid()));
        // UserInfoCallback takes the response, and settle waits for it to arrive.
        ApiProvider.createAppApi().seeUserInfo(params).enqueue(new UserInfoCallback());
        settle();
    }

    private UserInfoActivity profile(Activity from, int uid) {
        // Starts the profile from [from]; follow then opens the screen that [from] started.
        UserInfoActivity.Companion.start(from, uid);
        return (UserInfoActivity) track(follow(from));
    }

    private ChatActivity openChat(Activity from, int uid) {
        UserInfoActivity profile = profile(from, uid);
        click(profile, R.id.tv_chat);
        return (ChatActivity) track(follow(profile));
    }

    /** Whether [from] started a screen of the class (among others, such as ToastUtils' own). */
    private static boolean started(Activity from, Class<?> screen) {
        boolean found = false;
        // Drains every intent started from [from], so a later call sees only newer ones, and ORs
        // the matches because other screens may be started in between.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            found |= next.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    private ChatActivity openFromList(MainActivity main, String title) {
        View list = main.findViewById(R.id.cll);
        // Measures and lays out the list so its rows are bound before the text is searched.
        texts(list);
        View row = find(list, title);
        // Climbs from the matching text to its nearest ancestor with a click listener, which is
        // the row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
        return (ChatActivity) track(follow(main));
    }

    /**
     * Depth first in child order, so the first matching TextView wins; returns null when no text
     * under root equals [text].
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends Activity> T track(T activity) {
        opened.add(activity);
        return activity;
    }

    private static void send(ChatActivity chat, String text) {
        chatLayout(chat).getInputLayout().getInputText().setText(text);
        chatLayout(chat).getInputLayout().getSendButton().performClick();
        settle();
    }

    private static CustomChatLayout chatLayout(ChatActivity chat) {
        return chat.findViewById(R.id.ccl);
    }

    private static void clickTab(MainActivity main, int position) {
        // The tab's title view may not be clickable itself, so the walk climbs to the ancestor
        // that holds the tab's click listener.
        View tab = ((CommonTabLayout) main.findViewById(R.id.tab)).getTitleView(position);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        settle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    private static Dialog showingDialog() {
        // Shown dialogs include ones already dismissed, so only one still showing is returned, the
        // first in that list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return d;
        }
        throw new AssertionError("no dialog shows");
    }

    private static void closeDialogs() {
        // Dismisses every dialog still showing; dialogs already dismissed are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
    }

    /** The texts of the dialogs showing now. */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        }
        return out;
    }

    /** The texts of the shown views under [root], laid out first. */
    private static List<String> texts(View root) {
        // Measured at exactly 1080 by 1920 and laid out at that size, so lists build their rows
        // before any text is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are kept too, and a hidden view drops its whole subtree.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
