/*
 * Robolectric tests of the own profile under the Mine tab and the screens it opens. They cover
 * info and avatar editing, the complete-profile guide, the love declaration, spouse criteria,
 * personality tags with their limit of eight, and the photo album. enterApp creates a member with
 * basic info and drives MainActivity through its lifecycle by an ActivityController, and openMine
 * selects the tab. profileAsOther signs up a second account to check what another member sees
 * after each save. Every controller is collected in mains and destroyed after the test.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.AppTest;
import com.android.dos.fragment.MineFragment;
import com.android.dos.session.UserManager;
import com.flyco.tablayout.CommonTabLayout;
import com.marry.gdhl.zh.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The own profile in Mine (tab 3) and the screens it leads to. */
public class ProfileJobTest extends AppTest {

    /** The main screens a test opened; closed after it, so none keeps observing the next test's login. */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> main : mains) {
            // Screens that are already destroyed are left as they are; the others go through
            // pause, stop and destroy in that order.
            if (!main.get().isDestroyed()) {
                main.pause().stop().destroy();
            }
        }
        mains.clear();
    }

    @Test
    public void mineShowsOwnProfileAndLeadsToItsScreens() {
        ActivityController<MainActivity> main = enterApp("13866660001");
        MineFragment mine = openMine(main.get());
        int uid = login().getUid();
        // The uid line reads the signed-in account's uid from the session.
        assertEquals("ID：" + uid, text(mine, R.id.tv_uid));
        // A new member's default nickname is 会员 followed by the uid, so uid 57 shows 会员57.
        assertEquals("会员" + uid, text(mine, R.id.tv_nickname));
        assertEquals("立即开通", text(mine, R.id.tv_vip_time));
        assertEquals("需完善实名认证", text(mine, R.id.tv_identification_real_name));
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.tv_love_declaration_hint).getVisibility());
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.cl_album_hint).getVisibility());

        // entries and screens pair by index: clicking entries[i] must start screens[i], e.g.
        // bt_edit opens EditMyAllInfoActivity.
        int[] entries = {R.id.bt_edit, R.id.iv_setting, R.id.v1, R.id.tv_edit_love_declaration, R.id.cl_album_add,
                R.id.tv_edit_spouse_selection_standard, R.id.tv_edit_tfl_personality_label, R.id.cl_identification};
        Class<?>[] screens = {EditMyAllInfoActivity.class, SettingActivity.class, BuyVipActivity.class,
                LoveDeclarationActivity.class, PhotoAlbumActivity.class, SelectSpouseStandardActivity.class,
                EditTagActivity.class, CertificationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.requireView().findViewById(entries[i]).performClick();
            // nextScreen is read after each click, so every entry is checked against the single
            // screen it started.
            assertEquals(screens[i].getName(), nextScreen(main.get()).getComponent().getClassName());
        }

        // Every resume reloads the profile: a VIP bought elsewhere shows on return.
        backend.makeVip(uid, 1);
        main.pause().resume();
        // waitFor polls until the VIP expiry text replaces the default call to subscribe.
        waitFor(() -> text(mine, R.id.tv_vip_time).startsWith("会员到期时间："));
    }

    @Test
    public void editProfileUploadsAvatarAndSaves() throws IOException {
        ActivityController<MainActivity> main = enterApp("13866660002");
        MineFragment mine = openMine(main.get());
        mine.requireView().findViewById(R.id.bt_edit).performClick();
        EditMyAllInfoActivity edit = (EditMyAllInfoActivity) follow(main.get());

        // Birthday and constellation are read-only here; tapping them only shows a toast
        // explaining why they cannot be changed.
        click(edit, R.id.tv_birthday);
        assertEquals("出生日期根据身份证认证信息自动填充，不可修改", lastToast());
        click(edit, R.id.tv_constellation);
        assertEquals("星座根据身份证认证信息自动填充，不可修改", lastToast());

        click(edit, R.id.iv_replace_avatar);
        // pick answers the avatar request with the given image file.
        pick(edit, image("avatar.png"));
        type(edit, R.id.et_nickname, "阿杰");
        // Height is entered with its unit, while the other member's view is checked only for the
        // number 175.
        type(edit, R.id.tv_height, "175cm");
        type(edit, R.id.et_job, "工程师");
        type(edit, R.id.tv_hometown, "江苏-南京");
        type(edit, R.id.tv_emotional_state, "从未结婚");
        click(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        // The uploaded avatar URL lies under the header path of the sample bucket.
        String avatar = UserManager.INSTANCE.getUserInfoBean().getValue().getHeader_url();
        assertTrue(avatar, avatar.contains("/sample-bucket/header/"));
        assertEquals("阿杰", text(mine, R.id.tv_nickname));

        int uid = login().getUid();
        // A second account opens this profile, which shows that the edits were saved on the
        // backend and not only in this session.
        UserInfoActivity seen = profileAsOther("13866660102", uid);
        assertEquals("阿杰", text(seen, R.id.tv_nickname));
        assertTrue(text(seen, R.id.tv_user_info).contains("175"));
    }

    @Test
    public void completeInfoFromTheTabGuideSaves() throws IOException {
        ActivityController<MainActivity> main = enterApp("13866660003");
        MineFragment mine = openMine(main.get());
        // The first visit to tab 3 without an avatar opens the complete-profile guide.
        CompleteInfoActivity complete = (CompleteInfoActivity) follow(main.get());
        assertEquals("完善资料", text(complete, R.id.tv_title));
        click(complete, R.id.iv_replace_avatar);
        pick(complete, image("head.png"));
        type(complete, R.id.et_nickname, "小林");
        type(complete, R.id.tv_height, "170cm");
        type(complete, R.id.tv_emotional_state, "离异");
        type(complete, R.id.tv_hometown, "浙江-杭州");
        type(complete, R.id.et_job, "教师");
        click(complete, R.id.bt_submit);
        waitFor(complete::isFinishing);
        // The chosen emotional state is stored as the number 2 in mar_history.
        assertEquals(2, UserManager.INSTANCE.getUserInfoBean().getValue().getMar_history());
        // The Mine tab shows the new nickname only after a resume has reloaded the profile.
        main.pause().resume();
        settle();
        assertEquals("小林", text(mine, R.id.tv_nickname));

        UserInfoActivity seen = profileAsOther("13866660103", login().getUid());
        assertEquals("小林", text(seen, R.id.tv_nickname));
    }

    @Test
    public void completeInfoRequiresEveryFieldAndAsksBeforeLeaving() throws IOException {
        ActivityController<MainActivity> main = enterApp("13866660013");
        openMine(main.get());
        CompleteInfoActivity complete = (CompleteInfoActivity) follow(main.get());
        type(complete, R.id.tv_height, "170cm");
        type(complete, R.id.tv_emotional_state, "离异");
        type(complete, R.id.tv_hometown, "浙江-杭州");
        type(complete, R.id.et_job, "教师");
        click(complete, R.id.bt_submit);       // no avatar yet
        assertEquals("请正确填写完整信息", lastToast());
        click(complete, R.id.iv_replace_avatar);
        pick(complete, image("head.png"));
        // The avatar is now present, so clearing the job alone is what makes this second submit
        // fail.
        type(complete, R.id.et_job, "");
        click(complete, R.id.bt_submit);       // job left blank
        assertEquals("请正确填写完整信息", lastToast());
        assertFalse(complete.isFinishing());

        // Back asks for confirmation first: cancel keeps the screen open, and confirm closes it.
        complete.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bt_cancel).performClick();
        assertFalse(complete.isFinishing());
        complete.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(complete.isFinishing());
    }

    @Test
    public void loveDeclarationSavesAutograph() {
        ActivityController<MainActivity> main = enterApp("13866660004");
        MineFragment mine = openMine(main.get());
        mine.requireView().findViewById(R.id.tv_edit_love_declaration).performClick();
        LoveDeclarationActivity love = (LoveDeclarationActivity) follow(main.get());
        type(love, R.id.et, "想找一个一起做饭的人");
        click(love, R.id.tv_submit);
        waitFor(love::isFinishing);
        main.pause().resume();
        settle();
        // The declaration shows in the expandable text view of Mine after the reload.
        assertEquals("想找一个一起做饭的人", text(mine, R.id.expandable_text));

        UserInfoActivity seen = profileAsOther("13866660104", login().getUid());
        assertEquals("想找一个一起做饭的人", text(seen, R.id.expandable_text));
    }

    @Test
    public void spouseCriteriaAndTagsAreSaved() {
        ActivityController<MainActivity> main = enterApp("13866660005");
        MineFragment mine = openMine(main.get());
        mine.requireView().findViewById(R.id.tv_edit_spouse_selection_standard).performClick();
        SelectSpouseStandardActivity spouse = (SelectSpouseStandardActivity) follow(main.get());
        type(spouse, R.id.tv_age, "25-30岁");
        type(spouse, R.id.tv_height, "160-170cm");
        type(spouse, R.id.tv_marry_history, "从未结婚");
        click(spouse, R.id.tv_submit);
        waitFor(spouse::isFinishing);
        // The age range is stored without its unit, so 25-30岁 becomes 25-30.
        assertEquals("25-30", UserManager.INSTANCE.getUserInfoBean().getValue().getZo_age());

        mine.requireView().findViewById(R.id.tv_edit_tfl_personality_label).performClick();
        EditTagActivity tags = (EditTagActivity) follow(main.get());
        TagFlowLayout tfl = tags.findViewById(R.id.tfl);
        // The tag choices arrive after the screen opens; the wait ensures all sixteen are in the
        // layout before any is clicked.
        waitFor(() -> tfl.getChildCount() == 16);
        tfl.getChildAt(0).performClick();
        tfl.getChildAt(1).performClick();
        click(tags, R.id.tv_submit);
        waitFor(tags::isFinishing);

        main.pause().resume();
        settle();
        // Criteria tags carry their field name as a prefix, as in 年龄：25-30岁, so the list is
        // searched for whole texts.
        List<String> criteria = tagTexts(mine.requireView().findViewById(R.id.tfl_spouse_selection_standard));
        assertTrue(criteria.toString(), criteria.contains("年龄：25-30岁") && criteria.contains("身高：160-170cm")
                && criteria.contains("情感状态：从未结婚"));
        List<String> labels = tagTexts(mine.requireView().findViewById(R.id.tfl_personality_label));
        // The two selected tags become exactly two labels on Mine.
        assertEquals(2, labels.size());

        UserInfoActivity seen = profileAsOther("13866660105", login().getUid());
        assertTrue(tagTexts(seen.findViewById(R.id.tfl_spouse_selection_standard)).contains("年龄：25-30岁"));
        // The other member sees the same labels, in the same order.
        assertEquals(labels, tagTexts(seen.findViewById(R.id.tfl_personality_label)));
    }

    @Test
    public void tagsStopAtEight() {
        ActivityController<MainActivity> main = enterApp("13866660006");
        openMine(main.get()).requireView().findViewById(R.id.tv_edit_tfl_personality_label).performClick();
        EditTagActivity tags = (EditTagActivity) follow(main.get());
        TagFlowLayout tfl = tags.findViewById(R.id.tfl);
        waitFor(() -> tfl.getChildCount() == 16);
        for (int i = 0; i < 7; i++) {
            tfl.getChildAt(i).performClick();
        }
        assertEquals(7, tfl.getSelectedList().size());
        tfl.getChildAt(7).performClick();
        // The ninth selection is refused: the selected count stays at 8 and a toast states the
        // limit.
        tfl.getChildAt(8).performClick();       // the ninth
        assertEquals(8, tfl.getSelectedList().size());
        assertEquals("最多只能选择8个哦～", lastToast());
        click(tags, R.id.tv_submit);
        waitFor(tags::isFinishing);
        // The labels are saved as one comma-separated string, which here splits into eight parts.
        assertEquals(8, UserManager.INSTANCE.getUserInfoBean().getValue().getPers_label().split(",").length);
    }

    @Test
    public void albumAddsAndDeletesOwnPhotosAndShowsOthersReadOnly() throws Exception {
        ActivityController<MainActivity> main = enterApp("13866660007");
        MineFragment mine = openMine(main.get());
        mine.requireView().findViewById(R.id.cl_album_add).performClick();
        PhotoAlbumActivity album = (PhotoAlbumActivity) follow(main.get());
        RecyclerView rv = album.findViewById(R.id.rv);
        // A fresh album holds only the add cell.
        waitFor(() -> album.photoAlbumAdapter.getData().size() == 1);

        clickItem(rv, 0);                        // the "add" cell
        // Three files picked at once give three photos plus the add cell, so four items.
        pick(album, image("p1.png"), image("p2.png"), image("p3.png"));
        waitFor(() -> album.photoAlbumAdapter.getData().size() == 4);
        // albums holds only photos, so it is always one shorter than the adapter data.
        assertEquals(3, album.albums.size());
        assertTrue(album.albums.get(0).getImg_url().contains("/sample-bucket/photo/"));
        // a later upload answers the whole album, which replaces the list
        clickItem(rv, 0);
        pick(album, image("p4.png"));
        // One more photo gives five items, of which four are photos.
        waitFor(() -> album.photoAlbumAdapter.getData().size() == 5);
        assertEquals(4, album.albums.size());

        // delete the second photo through the preview
        String deleted = album.albums.get(1).getImg_url();
        clickItem(rv, 2);
        ShadowActivity.IntentForResult preview = shadowOf(album).getNextStartedActivityForResult();
        assertTrue(preview.intent.getBooleanExtra("show_delete", false));
        // The preview is built from the recorded intent, because Robolectric only records the
        // start and does not open the screen.
        ImagePreviewActivity previewScreen = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        click(previewScreen, R.id.iv_delete);
        click(previewScreen, R.id.iv_back);
        // The preview's result code and data are handed to the album, just as a real return would
        // deliver them.
        shadowOf(album).receiveResult(preview.intent, shadowOf(previewScreen).getResultCode(),
                shadowOf(previewScreen).getResultIntent());
        // After the delete, the album is back to three photos plus the add cell.
        waitFor(() -> album.photoAlbumAdapter.getData().size() == 4);

        main.pause().resume();
        waitFor(() -> mine.requireView().findViewById(R.id.ngv).getVisibility() == View.VISIBLE);
        // After a resume, the session's album holds the three remaining photos, and none of them
        // has the deleted URL.
        assertEquals(3, UserManager.INSTANCE.getAlbumBean().getValue().size());
        for (com.android.dos.bean.UserBean.AlbumsBean left : UserManager.INSTANCE.getAlbumBean().getValue()) {
            assertFalse(deleted.equals(left.getImg_url()));
        }

        // another member sees the three photos, without an add cell or a delete button
        UserInfoActivity seen = profileAsOther("13866660107", login().getUid());
        click(seen, R.id.bt_album_view_all);
        PhotoAlbumActivity other = (PhotoAlbumActivity) follow(seen);
        // isSelf is false when the album belongs to another member.
        assertFalse(other.isSelf);
        waitFor(() -> other.photoAlbumAdapter.getData().size() == 3);
        RecyclerView otherRv = other.findViewById(R.id.rv);
        // Position 0 is a photo here, not an add cell, and its preview is asked to hide the delete
        // button.
        clickItem(otherRv, 0);
        Intent otherPreview = shadowOf(other).getNextStartedActivityForResult().intent;
        assertFalse(otherPreview.getBooleanExtra("show_delete", true));
        failedLoadsStop(other, other.getWindow().getDecorView(), "get-albums");
    }

    // ---- steps -------------------------------------------------------------------------------

    /**
     * Signs up, stores the basic info a new member gives (straight to the backend, as the
     * basic-info screen would), then signs in again as a returning member and opens the main screen.
     */
    private static ActivityController<MainActivity> enterApp(String mobile) {
        signIn(mobile);
        call("set-user-info", "uid", String.valueOf(login().getUid()), "token", login().getToken(), "sex", "1",
                "age", "28", "education", "本科", "annual_income", "10W~20w", "mar_time", "一年内", "city", "浙江-杭州");
        // Signing in again now that basic info exists must lead to Main, not back to the
        // basic-info screen.
        Intent next = nextScreen(signIn(mobile));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The own profile (asked for in onCreate) arrives before the tabs start, as on a quick network.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).create();
        mains.add(main);
        // The uid is compared as well, because the session may still hold the previous account's
        // profile.
        waitFor(() -> UserManager.INSTANCE.getUserInfoBean().getValue() != null
                && UserManager.INSTANCE.getUserInfoBean().getValue().getUid() == login().getUid());
        main.start().postCreate(null).resume().visible();
        settle();
        return main;
    }

    /** Another account (signed up now) opens this member's profile. */
    private static UserInfoActivity profileAsOther(String mobile, int uid) {
        ActivityController<MainActivity> main = enterApp(mobile);
        UserInfoActivity.Companion.start(main.get(), uid);
        UserInfoActivity seen = (UserInfoActivity) follow(main.get());
        // The nickname view stays empty until the visited profile has loaded.
        waitFor(() -> !((TextView) seen.findViewById(R.id.tv_nickname)).getText().toString().isEmpty());
        return seen;
    }

    /** Taps the fourth tab ("我的") and answers the Mine fragment. */
    private static MineFragment openMine(MainActivity main) {
        CommonTabLayout tab = main.findViewById(R.id.tab);
        View view = tab.getTitleView(3);
        // The loop climbs from the title view to the first ancestor with a click listener, which
        // is the tab itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible leaves out a Mine fragment that exists but is hidden.
            if (f instanceof MineFragment && f.isVisible()) return (MineFragment) f;
        }
        throw new AssertionError("Mine is not shown");
    }

    private static void clickItem(RecyclerView rv, int position) {
        // The list is measured and laid out at 1080 by 1920 so that a holder for the position
        // exists before the click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        settle();
    }

    /**
     * Collects the text of every TextView under the view, depth first and in child order; a
     * TextView on its own gives a one-item list.
     */
    private static List<String> tagTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(tagTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }
}
