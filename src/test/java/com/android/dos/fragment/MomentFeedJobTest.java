/*
 * Drives the moments tab of the main screen under Robolectric against the app's API. It signs
 * members in, posts a moment through the editor, and then checks the header count, the pinned
 * official post, like toggling, the row menu's report and delete, paging with refresh, and
 * recovery from failed loads. The helpers reach into the feed's RecyclerView adapter, a
 * BaseQuickAdapter with a header, to read rows and to click views in laid-out rows. They call
 * settle() after each action so that pending answers arrive before the asserts. Each test opens
 * its MainActivity through member(), which records it in opened so that the @After method can
 * detach the profile observers.
 */
package com.android.dos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.AppTest;
import com.android.dos.activity.LoginActivity;
import com.android.dos.activity.MainActivity;
import com.android.dos.activity.PostMomentActivity;
import com.android.dos.activity.ReportActivity;
import com.android.dos.api.ApiProvider;
import com.android.dos.session.UserManager;
import com.android.dos.bean.MomentListBean;
import com.android.dos.bean.MultiItemBean;
import com.marry.gdhl.zh.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The moments feed (tab 1): header, rows, like toggle, own delete, others' report, paging. */
public class MomentFeedJobTest extends AppTest {

    @Test
    public void feedLikesDeletesOwnAndReportsOthers() throws Exception {
        MainActivity main = member("13855550001", "阿月");
        MomentFragment feed = momentTab(main);
        assertEquals("你还未发布动态", headerText(feed, R.id.tv_count));
        post(main, feed, "第一条动态");
        // The new post shows only after onRefresh reloads the list, and settle() lets that answer
        // arrive before the header is read again.
        feed.onRefresh();
        settle();
        assertEquals("你发布了1条动态", headerText(feed, R.id.tv_count));

        // the official post is pinned on top; its like toggles too
        MomentListBean.KfBean pinned = (MomentListBean.KfBean) rows(feed).get(0).getData();
        assertEquals("官方客服", pinned.getNickname());
        clickInRow(feed, 0, R.id.tv_like);
        assertEquals("点赞成功", lastToast());
        // The bean read before the click is the one asserted on, so the like must change that same
        // row object in place rather than replace the row.
        assertEquals(1, pinned.getIs_zan());

        // Row 1 is expected to be this member's new post, directly below the pinned row at index
        // 0.
        MomentListBean.ListBean.DataBean mine = (MomentListBean.ListBean.DataBean) rows(feed).get(1).getData();
        assertEquals("第一条动态", mine.getContent());
        // like toggle: zan_comment, flips is_zan
        clickInRow(feed, 1, R.id.tv_like);
        assertEquals("点赞成功", lastToast());
        assertEquals(1, mine.getIs_zan());
        clickInRow(feed, 1, R.id.tv_like);
        assertEquals("已取消点赞", lastToast());
        assertEquals(0, mine.getIs_zan());

        // someone else's moment: the menu reports its author
        MomentListBean.ListBean.DataBean other = (MomentListBean.ListBean.DataBean) rows(feed).get(2).getData();
        // Row 2 is taken as another member's moment. The menu uses the single view bt_report for
        // both actions, and only its text tells report from delete.
        clickInRow(feed, 2, R.id.iv_menu);
        TextView report = (TextView) feed.getMenuDialog().findViewById(R.id.bt_report);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        Intent reportIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        // The report screen gets the author as the int extra "uid"; a missing extra would read 0
        // and fail this check.
        assertEquals(other.getUid(), reportIntent.getIntExtra("uid", 0));

        // own moment: the menu deletes it (del_comment) and the row goes
        int before = rows(feed).size();
        clickInRow(feed, 1, R.id.iv_menu);
        TextView delete = (TextView) feed.getMenuDialog().findViewById(R.id.bt_report);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertEquals(before - 1, rows(feed).size());
        // ids() gathers every row's id, so this also proves the deleted moment is no longer among
        // the rows.
        assertFalse(ids(feed).contains(mine.getId()));
    }

    @Test
    public void feedPagesUntilTheLastPage() throws Exception {
        MainActivity main = member("13855550002", "阿星");
        MomentFragment feed = momentTab(main);
        // rows() leaves out the header, so these 11 data rows include the pinned post.
        assertEquals(11, rows(feed).size());
        RecyclerView rv = feed.requireView().findViewById(R.id.rv);
        // Each pass scrolls to the last adapter position, which includes any load-more footer, and
        // lays the list out so the adapter can ask for the next page. The loop always runs five
        // times, whether or not more pages exist.
        for (int i = 0; i < 5; i++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            layout(rv);
            settle();
        }
        int all = rows(feed).size();
        assertTrue("second page appended", all > 11);
        // ids() is a set, so equal sizes mean no moment id appears twice across the appended
        // pages.
        assertEquals("no row twice", all, ids(feed).size());
        // a refresh starts again at page 1 and replaces the rows (a footer in view may fetch page 2 again)
        int first = ((MomentListBean.ListBean.DataBean) rows(feed).get(1).getData()).getId();
        feed.onRefresh();
        settle();
        assertEquals(first, ((MomentListBean.ListBean.DataBean) rows(feed).get(1).getData()).getId());
        assertTrue(rows(feed).size() <= all);
        assertEquals("no row twice", rows(feed).size(), ids(feed).size());
    }

    /** A failed page stops loading and is asked for again; leaving before the answers is no crash. */
    @Test
    public void aFailedPageIsAskedAgainAndLeavingEarlyIsSafe() throws Exception {
        MainActivity main = member("13855550003", "阿云");
        MomentFragment feed = momentTab(main);
        failedLoadsStop(feed, feed.requireView(), "comment_list");
        // A refresh is started but not settled, so its answer is still pending when the screen is
        // left below.
        feed.onRefresh();
        // the pinned post is not this member's: its delete fails
        feed.deleteComment(((MomentListBean.KfBean) rows(feed).get(0).getData()).getId(), () -> kotlin.Unit.INSTANCE);
        // leave() runs before settle(), so the refresh and delete answers arrive after the screen
        // is gone; the test passes as long as nothing throws.
        leave(main);
        settle();
    }

    // ---------------------------------------------------------------- helpers

    /** Detaches the profile observers of the main screens a test opened, which the next test's sign-out would call with null. */
    @org.junit.After
    public void leaveMainScreens() {
        for (MainActivity main : opened) {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only fragments with a view are handled, because getViewLifecycleOwner() throws
                // when the fragment has no view.
                if (f.getView() != null) {
                    UserManager.INSTANCE.getUserInfoBean().removeObservers(f.getViewLifecycleOwner());
                }
            }
        }
        // The list is cleared so that the next test does not detach observers again from screens
        // it did not open.
        opened.clear();
    }

    private static final java.util.List<MainActivity> opened = new java.util.ArrayList<>();

    /** Signs a new number in, gives it the profile posting asks for, and signs in again to the main screen. */
    private static MainActivity member(String mobile, String nickname) throws Exception {
        LoginActivity login = signIn(mobile);
        // The profile is filled in only while sex is still 0, because the backend's set-user-info
        // refuses to change a sex once it is set.
        if (login().getSex() == 0) {
            Map<String, String> p = new HashMap<>();
            p.put("uid", String.valueOf(login().getUid()));
            p.put("token", login().getToken());
            p.put("sex", "2");
            p.put("age", "26");
            p.put("city", "浙江-杭州");
            p.put("nickname", nickname);
            p.put("header_url", System.getProperty("oss_endpoint") + "/sample-bucket/seed/vip_banner.png");
            // An error of 0 in the BaseResult answer means the profile was saved.
            assertEquals(0, ApiProvider.createAppApi().setUserInfo(p).execute().body().getError());
            // Signing in again makes the login answer carry the sex that was just set.
            login = signIn(mobile);
        }
        ownProfile();
        MainActivity main = (MainActivity) follow(login);
        opened.add(main);
        return main;
    }

    /** The post icon → gate → editor; text and one picked image; waits until the editor closes. */
    private static void post(MainActivity main, MomentFragment feed, String text) throws Exception {
        feed.requireView().findViewById(R.id.iv_post_moment).performClick();
        settle();
        PostMomentActivity editor = (PostMomentActivity) follow(main);
        type(editor, R.id.et_content, text);
        RecyclerView grid = editor.findViewById(R.id.rv);
        layout(grid);
        // Clicking the first grid cell opens the image picker.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker intent is captured so that receiveResult can answer it with a local file URI
        // as the chosen image.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setData(Uri.fromFile(image("feed.png")));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, picked);
        click(editor, R.id.iv_post);
        // The loop settles at most 50 times and stops as soon as the editor is finishing; the
        // assert below fails if posting never closed it.
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            settle();
        }
        assertTrue("editor closed after posting", editor.isFinishing());
    }

    private static String headerText(MomentFragment feed, int id) {
        RecyclerView rv = feed.requireView().findViewById(R.id.rv);
        // The count text lives in the adapter's header layout, not in any data row, so it is
        // looked up there.
        return ((TextView) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter())
                .getHeaderLayout().findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<MultiItemBean<Object>> rows(MomentFragment feed) {
        RecyclerView rv = feed.requireView().findViewById(R.id.rv);
        // The adapter is typed with wildcards, so the list is cast through List<?> to reach the
        // row type.
        return (List<MultiItemBean<Object>>) (List<?>) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static Set<Integer> ids(MomentFragment feed) {
        Set<Integer> out = new HashSet<>();
        for (MultiItemBean<Object> row : rows(feed)) {
            Object data = row.getData();
            // The pinned row holds a KfBean and every other row a DataBean; any other data type
            // would throw ClassCastException here.
            out.add(data instanceof MomentListBean.KfBean ? ((MomentListBean.KfBean) data).getId()
                    : ((MomentListBean.ListBean.DataBean) data).getId());
        }
        return out;
    }

    /** Clicks a view in the feed's data row [index] (after the header). */
    private static void clickInRow(MomentFragment feed, int index, int id) {
        RecyclerView rv = feed.requireView().findViewById(R.id.rv);
        // Data rows sit after the header views, so with one header, index 1 maps to adapter
        // position 2.
        int position = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount() + index;
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + index + " laid out", holder);
        // performClick() returns true only when a click listener is set, so this fails if the view
        // has none.
        assertTrue(holder.itemView.findViewById(id).performClick());
        settle();
    }

    private static void layout(View view) {
        // The view is measured and laid out at a fixed 1080×1920 so the RecyclerView binds holders
        // for the scrolled-to position; findViewHolderForAdapterPosition gives null for a position
        // that is not laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
