/*
 * Robolectric tests of moments, run end to end across several accounts. They cover posting with
 * picked images, the detail screen with comments, replies, likes and delete, and the notifications
 * an author receives. They also cover a member's own and other members' moment lists, plus image
 * preview from a feed grid and from the own album. member creates and signs in an account with a
 * profile, post drives the editor through the gallery picker that answerPicker answers, and row,
 * clickIn, feedRow and feedIndex locate views and beans in BaseQuickAdapter lists. Every
 * MainActivity that member returns is kept in opened; leaveMainScreens runs after each test and
 * before each user switch and detaches those screens' profile observers.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.AppTest;
import com.android.dos.api.ApiProvider;
import com.android.dos.session.UserManager;
import com.android.dos.bean.MomentDetailBean;
import com.android.dos.bean.MomentListBean;
import com.android.dos.bean.MultiItemBean;
import com.android.dos.bean.UserMomentBean;
import com.android.dos.fragment.MineFragment;
import com.android.dos.fragment.MomentFragment;
import com.android.dos.widget.ninegridview.NineGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Posting, a moment's detail and comments, notifications, a member's moments, image preview. */
public class MomentJobTest extends AppTest {

    /** One account posts two images, another likes and comments, the first is notified. */
    @Test
    public void postedMomentGetsLikeAndCommentAndAuthorIsNotified() throws Exception {
        // The first account is the author; its nickname is what the author's notification list
        // later shows for the other member.
        MainActivity main = member("13855550011", "小安");
        MomentFragment own = momentTab(main);
        // Two picked images are posted, and the refresh afterwards reloads the feed so the new
        // moment's row is present.
        post(main, own, "两张照片", 2);
        own.onRefresh();
        settle();
        MomentListBean.ListBean.DataBean posted = feedRow(own, "两张照片");
        // imgs holds the uploaded URLs joined by ';', so two images split into two parts, each
        // under the comment path of the sample bucket.
        assertEquals(2, posted.getImgs().split(";").length);
        assertTrue(posted.getImgs().contains("/sample-bucket/comment/"));

        // The author's screens stop listening before the second account signs in.
        switchUser();
        MainActivity other = member("13855550012", "小北");
        MomentFragment feed = momentTab(other);
        // The moment is looked up by id in the second account's feed, because its position there
        // can differ from the author's.
        int row = feedIndex(feed, posted.getId());
        clickIn(rv(feed), row, R.id.tv_like);
        assertEquals("点赞成功", lastToast());
        // Id 0 clicks the row itself, which opens the moment's detail screen.
        clickIn(rv(feed), row, 0);
        MomentDetailActivity detail = (MomentDetailActivity) follow(other);
        type(detail, R.id.et_content, "真好看");
        click(detail, R.id.bt_send);
        assertEquals("评论成功", lastToast());

        switchUser();
        main = member("13855550011", "小安");
        feed = momentTab(main);
        // One like plus one comment make the two new messages counted in the feed header.
        assertEquals("2条新消息", header(feed, R.id.bt_message));
        assertEquals(View.VISIBLE, feed.requireView().findViewById(R.id.tv_moment_unread).getVisibility());
        feed.requireView().findViewById(R.id.iv_moment_message).performClick();
        MomentMessageActivity messages = (MomentMessageActivity) follow(main);
        // Both notices reach the author. The comment is at 0 and the like, with the liker's
        // nickname, is at 1, the reverse of the order in which they were made.
        List<?> notices = adapter(rv(messages)).getData();
        assertEquals(2, notices.size());
        assertEquals("真好看", text(row(rv(messages), 0), R.id.tv_content));
        assertEquals("小北", text(row(rv(messages), 1), R.id.tv_nickname));
        // Tapping a notice opens the detail of the moment it refers to, passing its id as the
        // moment_id extra.
        clickIn(rv(messages), 0, 0);
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(posted.getId(), opened.getIntExtra("moment_id", 0));
        failedLoadsStop(messages, messages.getWindow().getDecorView(), "com_msg_list");
    }

    /** The gate wants a complete profile; the editor wants text first, then an image. */
    @Test
    public void postingNeedsProfileTextAndImage() throws Exception {
        // A null nickname leaves the account without a nickname and avatar, which is the
        // incomplete profile the posting gate refuses.
        MainActivity bare = member("13855550021", null);
        momentTab(bare).requireView().findViewById(R.id.iv_post_moment).performClick();
        settle();
        assertEquals("请先完善个人资料再发布动态", lastToast());

        switchUser();
        MainActivity main = member("13855550022", "小川");
        momentTab(main).requireView().findViewById(R.id.iv_post_moment).performClick();
        settle();
        PostMomentActivity editor = (PostMomentActivity) follow(main);
        assertEquals("发布动态", text(editor, R.id.tv_title));
        click(editor, R.id.iv_post);
        assertEquals("请添加内容", lastToast());
        // Text made only of spaces is refused with the same toast as no text at all.
        type(editor, R.id.et_content, "   ");
        click(editor, R.id.iv_post);
        assertEquals("请添加内容", lastToast());
        // Once text is present, the next missing piece is an image, and the editor stays open.
        type(editor, R.id.et_content, "只有文字");
        click(editor, R.id.iv_post);
        assertEquals("请添加图片", lastToast());
        assertTrue(!editor.isFinishing());
    }

    /** Comment, reply, blank comment, like toggle, likes list, result to the feed, owner's delete. */
    @Test
    public void detailCommentsRepliesLikesAndDeletes() throws Exception {
        MainActivity main = member("13855550031", "小东");
        MomentFragment feed = momentTab(main);
        post(main, feed, "详情页", 1);
        feed.onRefresh();
        settle();
        MomentListBean.ListBean.DataBean mine = feedRow(feed, "详情页");
        // feedIndex gives the data index, and clickIn adds the header offset itself.
        clickIn(rv(feed), feedIndex(feed, mine.getId()), 0);
        MomentDetailActivity detail = (MomentDetailActivity) follow(main);
        assertEquals("动态详情", text(detail, R.id.tv_title));

        // Sending from an empty input box is refused with a toast.
        click(detail, R.id.bt_send);
        assertEquals("请输入评论内容", lastToast());
        type(detail, R.id.et_content, "第一条评论");
        click(detail, R.id.bt_send);
        assertEquals("评论成功", lastToast());
        List<?> comments = adapter(rv(detail)).getData();
        assertEquals(1, comments.size());
        // a tap on a comment makes it the reply target
        clickIn(rv(detail), 0, 0);
        assertEquals("@小东：", ((EditText) detail.findViewById(R.id.et_content)).getHint().toString());
        type(detail, R.id.et_content, "回复一下");
        click(detail, R.id.bt_send);
        // The reply is appended to the same data list at index 1. It is linked to the first
        // comment by com_id and names that comment's author in to_uid_name.
        MomentDetailBean.ComBean.DataBean reply = (MomentDetailBean.ComBean.DataBean) comments.get(1);
        assertEquals("回复一下", reply.getCont());
        assertEquals(((MomentDetailBean.ComBean.DataBean) comments.get(0)).getId(), reply.getCom_id());
        assertEquals("小东", reply.getTo_uid_name());
        // After sending, the hint returns to the default, which shows that the reply target was
        // cleared.
        assertEquals("说点什么…", ((EditText) detail.findViewById(R.id.et_content)).getHint().toString());

        // header like toggle, then the likes row opens the likers
        View header = adapter(rv(detail)).getHeaderLayout();
        header.findViewById(R.id.tv_like).performClick();
        settle();
        assertEquals("点赞成功", lastToast());
        assertEquals("1个人觉得很赞", ((TextView) header.findViewById(R.id.tv_like_total)).getText().toString());
        header.findViewById(R.id.rl_like).performClick();
        LikeListActivity likes = (LikeListActivity) follow(detail);
        assertEquals(1, adapter(rv(likes)).getData().size());
        assertEquals("小东", text(row(rv(likes), 0), R.id.tv_nickname));
        failedLoadsStop(likes, likes.getWindow().getDecorView(), "zan_list");
        failedLoadsStop(detail, detail.getWindow().getDecorView(), "see_comment");

        // leaving hands is_zan back to the feed's row
        detail.finish();
        shadowOf(main).receiveResult(startedForResult(main, MomentDetailActivity.class),
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The feed's bean is updated in place, so the like made in the detail shows there as
        // is_zan 1.
        assertEquals(1, mine.getIs_zan());

        // the owner's menu deletes the moment and closes the screen
        clickIn(rv(feed), feedIndex(feed, mine.getId()), 0);
        detail = (MomentDetailActivity) follow(main);
        adapter(rv(detail)).getHeaderLayout().findViewById(R.id.iv_menu).performClick();
        // For the moment's owner, the menu's report button is labelled as delete.
        TextView delete = (TextView) detail.getActionMenu().findViewById(R.id.bt_report);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertTrue(detail.isFinishing());
    }

    /** Own moments from the feed header: like toggle and delete; another member's: report. */
    @Test
    public void memberMomentsLikeDeleteAndReport() throws Exception {
        MainActivity main = member("13855550041", "小南");
        MomentFragment feed = momentTab(main);
        post(main, feed, "我的一条", 1);
        feed.onRefresh();
        settle();
        ((ViewGroup) adapter(rv(feed)).getHeaderLayout()).findViewById(R.id.tv_count).performClick();
        UserMomentActivity own = (UserMomentActivity) follow(main);
        assertEquals("我的动态", text(own, R.id.tv_title));
        // The first entry is the moment just posted, because it is this member's only one.
        UserMomentBean.DataBean moment = (UserMomentBean.DataBean) adapter(rv(own)).getData().get(0);
        assertEquals("我的一条", moment.getContent());
        // Two taps toggle the like: is_zan goes to 1 and then back to 0 on the same bean, with a
        // different toast each time.
        clickIn(rv(own), 0, R.id.tv_like);
        assertEquals("点赞成功", lastToast());
        assertEquals(1, moment.getIs_zan());
        clickIn(rv(own), 0, R.id.tv_like);
        assertEquals("已取消点赞", lastToast());
        assertEquals(0, moment.getIs_zan());
        clickIn(rv(own), 0, R.id.iv_menu);
        // menuDialog is read directly from the activity to reach its button.
        TextView delete = (TextView) own.menuDialog.findViewById(R.id.bt_report);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        settle();
        assertEquals("删除成功", lastToast());
        // Deleting the only moment leaves the list empty.
        assertEquals(0, adapter(rv(own)).getData().size());

        // someone else's moments: from their avatar in the feed, then their profile
        int index = 1; // after the pinned official post
        // Rows are skipped while they were written by the signed-in member, stopping at the first
        // row from someone else.
        while (((MomentListBean.ListBean.DataBean) ((MultiItemBean<?>) adapter(rv(feed)).getData().get(index)).getData()).getUid()
                == login().getUid()) {
            index++;
        }
        MomentListBean.ListBean.DataBean other = (MomentListBean.ListBean.DataBean) ((MultiItemBean<?>) adapter(rv(feed)).getData().get(index)).getData();
        // The avatar in that row opens the author's profile.
        clickIn(rv(feed), index, R.id.iv_avatar);
        UserInfoActivity profile = (UserInfoActivity) follow(main);
        profile.findViewById(R.id.cl_moment_images).performClick();
        UserMomentActivity theirs = (UserMomentActivity) follow(profile);
        // The title is the author's nickname followed by the moments suffix.
        assertEquals(other.getNickname() + "的动态", text(theirs, R.id.tv_title));
        assertTrue(adapter(rv(theirs)).getData().size() > 0);
        clickIn(rv(theirs), 0, R.id.iv_menu);
        TextView report = (TextView) theirs.menuDialog.findViewById(R.id.bt_report);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        Intent reportIntent = shadowOf(theirs).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        // The report screen receives the moment author's uid in the uid extra.
        assertEquals(other.getUid(), reportIntent.getIntExtra("uid", 0));
        failedLoadsStop(theirs, theirs.getWindow().getDecorView(), "see_comment_list");
    }

    /** A moment's grid opens the preview; in the own album the preview returns what was deleted. */
    @Test
    public void previewShowsGridAndReturnsDeletedAlbumPhotos() throws Exception {
        MainActivity main = member("13855550051", "小西");
        MomentFragment feed = momentTab(main);
        post(main, feed, "预览两张", 2);
        feed.onRefresh();
        settle();
        // row takes adapter positions, so the header count is added here to the data index that
        // feedIndex returns.
        View grid = row(rv(feed), adapter(rv(feed)).getHeaderLayoutCount() + feedIndex(feed, feedRow(feed, "预览两张").getId()))
                .findViewById(R.id.ngv);
        // The grid has one cell per image, so the two posted images give two cells.
        assertEquals(2, ((NineGridView) grid).getChildCount());
        ((NineGridView) grid).getChildAt(1).performClick();
        settle();
        ImagePreviewActivity preview = (ImagePreviewActivity) follow(main);
        assertEquals(2, preview.getImgUrls().size());
        assertEquals(1, preview.getViewPager().getCurrentItem());
        // A preview opened from the feed hides the delete button.
        assertEquals(View.GONE, preview.findViewById(R.id.iv_delete).getVisibility());

        // own album: add two photos, preview one, delete it, come back
        View mineTab = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(3);
        mineTab.performClick();
        settle();
        MineFragment mine = fragment(main, MineFragment.class);
        mine.requireView().findViewById(R.id.tv_album_view_all).performClick();
        PhotoAlbumActivity album = (PhotoAlbumActivity) follow(main);
        // Position 0 of the album is its add cell, which opens the gallery.
        clickIn(rv(album), 0, 0);
        answerPicker(album, 2);
        // The wait covers both uploads: two photos plus the add cell make three items.
        waitFor(() -> adapter(rv(album)).getData().size() == 3);
        clickIn(rv(album), 1, 0);
        ImagePreviewActivity own = (ImagePreviewActivity) follow(album);
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_delete).getVisibility());
        // The preview's first URL is the photo that gets deleted, because the preview was opened
        // from album position 1, the first photo.
        String deleted = own.getImgUrls().get(0).getUrl();
        own.findViewById(R.id.iv_delete).performClick();
        own.findViewById(R.id.iv_back).performClick();
        assertTrue(own.isFinishing());
        // Going back ends with RESULT_OK and a delete_index_list holding the deleted URL, here
        // just the one.
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        assertEquals(java.util.Collections.singletonList(deleted),
                shadowOf(own).getResultIntent().getStringArrayListExtra("delete_index_list"));
        // The album receives the result by hand and drops the deleted photo, so the add cell plus
        // one photo leaves two items.
        shadowOf(album).receiveResult(startedForResult(album, ImagePreviewActivity.class),
                Activity.RESULT_OK, shadowOf(own).getResultIntent());
        settle();
        assertEquals(2, adapter(rv(album)).getData().size());
    }

    // ---------------------------------------------------------------- helpers

    /** Detaches the profile observers of the main screens a test opened, which the next test's sign-out would call with null. */
    @org.junit.After
    public void leaveMainScreens() {
        // Only fragments that have a view are touched, because getViewLifecycleOwner throws while
        // a fragment has no view.
        for (MainActivity main : opened) {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    UserManager.INSTANCE.getUserInfoBean().removeObservers(f.getViewLifecycleOwner());
                }
            }
        }
        opened.clear();
    }

    /**
     * Holds the main screens that member opened in the current test; leaveMainScreens empties it.
     */
    private static final java.util.List<MainActivity> opened = new java.util.ArrayList<>();

    /** Signs a new number in, gives it the basic profile (with a nickname: what posting asks for), and signs in again to the main screen. */
    private static MainActivity member(String mobile, String nickname) throws Exception {
        LoginActivity login = signIn(mobile);
        // A sex of 0 is taken to mean a new account. Only then is the profile set straight through
        // the API, and sign-in repeated so the stored login carries it.
        if (login().getSex() == 0) {
            Map<String, String> p = new HashMap<>();
            p.put("uid", String.valueOf(login().getUid()));
            p.put("token", login().getToken());
            p.put("sex", "1");
            p.put("age", "28");
            p.put("city", "浙江-杭州");
            if (nickname != null) {
                p.put("nickname", nickname);
                // The avatar points at a seed image in the bucket, under the endpoint given by the
                // oss_endpoint system property.
                p.put("header_url", System.getProperty("oss_endpoint") + "/sample-bucket/seed/vip_banner.png");
            }
            // An error of 0 is success; any other value fails the test here.
            assertEquals(0, ApiProvider.createAppApi().setUserInfo(p).execute().body().getError());
            login = signIn(mobile);
        }
        ownProfile();
        // follow returns the screen that the login screen started, here Main.
        MainActivity main = (MainActivity) follow(login);
        opened.add(main);
        return main;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The post icon → gate → editor; text and [images] picked images; waits until the editor closes. */
    private static void post(MainActivity main, MomentFragment feed, String text, int images) throws Exception {
        feed.requireView().findViewById(R.id.iv_post_moment).performClick();
        settle();
        PostMomentActivity editor = (PostMomentActivity) follow(main);
        type(editor, R.id.et_content, text);
        // The first cell of the editor's image list opens the gallery picker.
        clickIn((RecyclerView) editor.findViewById(R.id.rv), 0, 0);
        answerPicker(editor, images);
        // The adapter holds the picked images plus one add cell, so two images make three items.
        assertEquals(images + 1, adapter((RecyclerView) editor.findViewById(R.id.rv)).getData().size());
        click(editor, R.id.iv_post);
        // Posting completes later, so this waits until the editor finishes itself and only then
        // reads the toast.
        waitFor(editor::isFinishing);
        assertEquals("发布成功", lastToast());
    }

    /** Another account is about to sign in: the main screens so far stop listening, then the app signs out. */
    private void switchUser() {
        leaveMainScreens();
        signedOut();
    }

    /** The last Intent [from] started for a result that opens [screen]. */
    private static Intent startedForResult(Activity from, Class<?> screen) {
        // All recorded start-for-result intents are drained and the last one that opens screen is
        // kept, so earlier ones such as picker intents are skipped.
        Intent found = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
                found = next.intent;
            }
        }
        assertNotNull(screen.getSimpleName() + " not started for a result", found);
        return found;
    }

    /** Answers the gallery Intent the screen started with [count] image files written here. */
    private static void answerPicker(Activity screen, int count) throws Exception {
        // The next start-for-result is taken to be the gallery request the screen just made.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // The first file always goes into the data URI. For several images the clip repeats it as
        // item 0 and adds the rest, so a count of 3 gives data plus a clip of three items.
        picked.setData(Uri.fromFile(image()));
        if (count > 1) {
            ClipData clip = ClipData.newRawUri("images", picked.getData());
            for (int i = 1; i < count; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(image())));
            }
            picked.setClipData(clip);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
    }

    private static File image() throws Exception {
        // The nanoTime suffix keeps every picked file name distinct, even within one test.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        // A small solid 16 by 16 bitmap is enough to write a PNG that can be decoded.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static MomentListBean.ListBean.DataBean feedRow(MomentFragment feed, String content) {
        for (Object row : adapter(rv(feed)).getData()) {
            Object data = ((MultiItemBean<?>) row).getData();
            // Rows wrap their bean in MultiItemBean, and rows holding other data types are skipped
            // by the type check.
            if (data instanceof MomentListBean.ListBean.DataBean
                    && content.equals(((MomentListBean.ListBean.DataBean) data).getContent())) {
                return (MomentListBean.ListBean.DataBean) data;
            }
        }
        throw new AssertionError("no moment " + content + " in the feed");
    }

    /**
     * This returns the data index without the header offset; clickIn adds that offset, and row
     * does not.
     */
    private static int feedIndex(MomentFragment feed, int momentId) {
        List<?> data = adapter(rv(feed)).getData();
        for (int i = 0; i < data.size(); i++) {
            Object d = ((MultiItemBean<?>) data.get(i)).getData();
            if (d instanceof MomentListBean.ListBean.DataBean && ((MomentListBean.ListBean.DataBean) d).getId() == momentId) {
                return i;
            }
        }
        throw new AssertionError("moment " + momentId + " not in the feed");
    }

    private static String header(MomentFragment feed, int id) {
        return ((TextView) adapter(rv(feed)).getHeaderLayout().findViewById(id)).getText().toString();
    }

    private static RecyclerView rv(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.rv);
    }

    private static RecyclerView rv(Activity activity) {
        return activity.findViewById(R.id.rv);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** The laid-out view of adapter position [position]. */
    private static View row(RecyclerView rv, int position) {
        // The list scrolls, then is measured and laid out at 1080 by 1920, so that a holder for
        // the position can exist before it is looked up.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("position " + position + " laid out", holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks data item [index] (after the list's header) itself (id 0) or its child view [id]. */
    private static void clickIn(RecyclerView rv, int index, int id) {
        View row = row(rv, adapter(rv).getHeaderLayoutCount() + index);
        // performClick returns false when the view has no click listener, so the assertion catches
        // a tap that reaches nothing.
        assertTrue(id == 0 ? row.performClick() : row.findViewById(id).performClick());
        // settle runs after every click, so toasts and screens that the click causes are in place
        // before the caller checks them.
        settle();
    }
}
