/*
 * Robolectric tests that drive the app's screens to cover identity and certificate verification, a
 * member's profile page, the like, visitor and WeChat-exchange lists, and the uploader's batch
 * failure. Members are made the way a user would make them: signIn and the basic-info form
 * (newMember), then the fee screen with the backend marking the order paid (paidMember), then the
 * real-name form (verifiedMember). Results are checked three ways: by the last toast, by
 * UserManager's cached profile, and by calling the API directly and decrypting its DES payload.
 * The static uidA and uidB are filled once by aLikesBAndAsksForHerWechat, so each test that reads
 * them calls it first. Screens are reached with follow and settle from AppTest.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.dos.AppTest;
import com.android.dos.api.ApiProvider;
import com.android.dos.data.DesCipher;
import com.android.dos.fragment.HomeFragment;
import com.android.dos.session.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.marry.gdhl.zh.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Real-name and education/house/car verification, a member's profile, who likes me,
 * visitors and WeChat exchange, with members made through the app's own login.
 */
public class ProfileJobsTest extends AppTest {

    // ---- verification -------------------------------------------------------------------------

    @Test
    public void realNameIsSubmittedWithThreeUploadedPhotos() throws Exception {
        // paidMember has already paid the fee, so the verification centre opens instead of the fee
        // screen.
        MainActivity main = paidMember("13833330001", 0);
        RealNameActivity realName = openRealName(main);
        // The front photo is kept so its bytes can be compared with what the storage URL later
        // serves.
        File front = image("front", 0xF4A7B9);
        pick(realName, R.id.cl_upload_front_id_card, front);
        pick(realName, R.id.cl_upload_back_id_card, image("back", 0xA7C7F4));
        pick(realName, R.id.cl_upload_in_hand_id_card, image("hand", 0xB8E0A7));
        type(realName, R.id.et_real_name, "张三");
        type(realName, R.id.et_id_number, "110101199003071233");
        // submitAndWait returns once the toast text changes, which gives the photo uploads and the
        // submit request time to finish.
        submitAndWait(realName, R.id.bt_immediate_certification);

        assertEquals("提交成功，请耐心等待审核", lastToast());
        // A value of 1 is the under-review state, the same one the centre shows as pending in the
        // tests below.
        assertEquals(1, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_sf());
        assertTrue(realName.isFinishing());
        // Type 1 is the real-name record in the renzheng array that see_user_info returns.
        JsonObject record = verification(1);
        assertEquals("张三", record.get("content").getAsString());
        assertEquals("110101199003071233", record.get("content2").getAsString());
        assertTrue(record.get("img3").getAsString().contains("/authent/"));
        // ISO-8859-1 maps every byte to exactly one char, so comparing the two strings compares
        // the uploaded file and the fetched file byte for byte.
        assertEquals(new String(Files.readAllBytes(front.toPath()), "ISO-8859-1"),
                new String(fetch(record.get("img1").getAsString()), "ISO-8859-1"));
    }

    /**
     * Without the fee, every way into verification ends on the fee screen. With the fee paid, the
     * form refuses a missing name, a bad ID number and incomplete photos, and a failed upload
     * submits nothing.
     */
    @Test
    public void realNameChecksItsFieldsAndTheFeeAndReportsAFailedUpload() throws Exception {
        // Fee unpaid: Mine's verification row and the screen itself send the member to pay.
        assertEquals(CertificationActivity.class, follow(newMember("13833330002", 0)).getClass());
        MainActivity main = mainOf("13833330002");
        tab(main, 3);
        click(main, R.id.cl_identification);
        assertEquals(CertificationActivity.class, follow(main).getClass());
        // Started directly, the real-name screen finishes itself and then starts the fee screen.
        RealNameActivity.launcher.start(main);
        Activity bounced = follow(main);
        assertTrue(bounced.isFinishing());
        assertEquals(CertificationActivity.class, follow(bounced).getClass());

        // A second, paid member is used so the field checks run on the real-name form itself.
        main = paidMember("13833330003", 0);
        RealNameActivity realName = openRealName(main);
        click(realName, R.id.bt_immediate_certification);
        assertEquals("请填写真实姓名", lastToast());
        type(realName, R.id.et_real_name, "李四");
        // This number has 17 digits, one short of the 18 that the next attempt uses.
        type(realName, R.id.et_id_number, "11010119900307123");
        click(realName, R.id.bt_immediate_certification);
        assertEquals("请填写正确的身份证号", lastToast());
        type(realName, R.id.et_id_number, "110101199003071233");
        pick(realName, R.id.cl_upload_front_id_card, image("f3", 0x123456));
        pick(realName, R.id.cl_upload_back_id_card, image("b3", 0x654321));
        click(realName, R.id.bt_immediate_certification);
        assertEquals("请添加完整图片", lastToast());
        pick(realName, R.id.cl_upload_in_hand_id_card, image("h3", 0x336699));
        // All three slots are filled here, so deleting the back photo makes the set incomplete
        // again.
        click(realName, R.id.iv_delete_back_id_card);
        click(realName, R.id.bt_immediate_certification);
        assertEquals("请添加完整图片", lastToast());

        // The upload goes to a closed port: the code's own toast, nothing submitted.
        pick(realName, R.id.cl_upload_back_id_card, image("b4", 0x654321));
        // The current endpoint is saved so the finally block can restore it for later tests.
        String endpoint = System.getProperty("oss_endpoint");
        // The uploader's static client is nulled by reflection so no client built for the earlier
        // endpoint stays in place. The finally block nulls it again after the endpoint is
        // restored.
        java.lang.reflect.Field client = app.oss.upload.OssUploader.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        int closedPort;
        // Binding port 0 gets a free port. Closing the socket right away leaves that port with no
        // listener, so the upload's connection is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("oss_endpoint", "http://127.0.0.1:" + closedPort);
        try {
            submitAndWait(realName, R.id.bt_immediate_certification);
        } finally {
            client.set(null, null);
            System.setProperty("oss_endpoint", endpoint);
        }
        assertEquals("图片上传失败，请重新尝试", lastToast());
        // The state stays 0 because the upload failed before any verification request was sent.
        assertEquals(0, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_sf());
    }

    /** A batch with a file gone ends in onError once, and leaves nothing behind for the next batch. */
    @Test
    public void aBatchWithAMissingFileFailsAndTheNextStandsAlone() throws Exception {
        // The first path is a real PNG. The second adds ".gone", so the same batch holds a file
        // that does not exist.
        String photo = image("batch", 0x224466).getPath();
        // The list is synchronized because waitFor polls it while the uploader's callbacks add to
        // it.
        List<String> outcome = java.util.Collections.synchronizedList(new ArrayList<>());
        app.oss.upload.UploadCallback callback = new app.oss.upload.UploadCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                outcome.add("ok " + urls.size());
            }

            @Override
            public void onError() {
                outcome.add("error");
            }
        };
        // Two paths with one missing should produce a single onError for the whole batch.
        app.oss.upload.OssUploader.INSTANCE.uploadFiles(app.oss.upload.UploadType.PHOTO, List.of(photo, photo + ".gone"), callback);
        waitFor(() -> !outcome.isEmpty());
        // The second batch starts only after the first has reported, so any leftover state from
        // the failed batch would show up here.
        app.oss.upload.OssUploader.INSTANCE.uploadFiles(app.oss.upload.UploadType.PHOTO, List.of(photo), callback);
        waitFor(() -> outcome.size() == 2);
        // The order shows one error for the first batch, then a success with one URL. A second
        // error from the first batch would also make the size 2 and fail this check.
        assertEquals(List.of("error", "ok 1"), outcome);
    }

    @Test
    public void educationHouseAndCarAreSubmittedFromTheVerificationCentre() throws Exception {
        // verifiedMember has already submitted real-name, so that row reads pending while the
        // certificates still read not uploaded.
        MainActivity main = verifiedMember("13833330004", 0);
        tab(main, 3);
        click(main, R.id.cl_identification);
        AuthenticationCenterActivity centre = (AuthenticationCenterActivity) follow(main);
        assertEquals("待审核", text(centre, R.id.tv_authentication_info_real_name_status));
        assertEquals("未上传", text(centre, R.id.tv_identification_info_education_status));

        int[] rows = {R.id.cl_authentication_info_education, R.id.cl_authentication_info_house,
                R.id.cl_authentication_info_car};
        // These are matched by index with rows: education is type 4, house 3 and car 5, as
        // see_user_info's renzheng records number them.
        int[] types = {4, 3, 5};
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            IdentificationActivity screen = (IdentificationActivity) follow(centre);
            click(screen, R.id.tv_select);
            // Option 1 is picked, and the text the screen then shows is read back as the choice
            // the record should hold.
            confirmPicker(1);
            pick(screen, R.id.cl_upload, image("cert" + i, 0x4466AA + i));
            String choice = text(screen, R.id.tv_select);
            submitAndWait(screen, R.id.bt_submit);
            assertEquals("提交成功，请耐心等待审核", lastToast());
            assertTrue(screen.isFinishing());
            JsonObject record = verification(types[i]);
            assertEquals(choice, record.get("content").getAsString());
            // Certificate photos go under a different storage path from the real-name photos.
            assertTrue(record.get("img1").getAsString().contains("/renzheng/"));
            assertNotNull(fetch(record.get("img1").getAsString()));
        }
        // Returning to the centre after the last screen closes lets it redraw its rows.
        settle();
        assertEquals("待审核", text(centre, R.id.tv_identification_info_education_status));
        assertEquals("待审核", text(centre, R.id.tv_authentication_info_house_status));
        assertEquals("待审核", text(centre, R.id.tv_authentication_info_car_status));
    }

    /**
     * Each row acts on its own state: 1 gives a toast and no screen, 0 and 3 open the submit
     * screen, and 2 gives a passed toast. The submit screen checks its selection before its photo.
     */
    @Test
    public void verificationRowsFollowTheirStates() throws Exception {
        MainActivity main = verifiedMember("13833330005", 0);
        tab(main, 3);
        click(main, R.id.cl_identification);
        AuthenticationCenterActivity centre = (AuthenticationCenterActivity) follow(main);
        // 1 under review: a toast, no screen.
        drain(centre);
        click(centre, R.id.cl_authentication_info_real_name);
        assertEquals("您的身份认证已提交，请等待客服审核...", lastToast());
        assertNull(shadowOf(centre).getNextStartedActivity());
        // 0 not applied: the submit screen, which checks its two fields.
        click(centre, R.id.cl_authentication_info_house);
        IdentificationActivity house = (IdentificationActivity) follow(centre);
        assertEquals("房产认证", text(house, R.id.tv_title));
        // With nothing selected, the house screen complains about its info before it looks at the
        // photo.
        click(house, R.id.bt_submit);
        assertEquals("请正确填写房产信息", lastToast());
        click(house, R.id.tv_select);
        confirmPicker(0);
        click(house, R.id.bt_submit);
        assertEquals("请添加图片", lastToast());
        // The house screen is left open; the centre's rows still respond to clicks under
        // Robolectric.
        click(centre, R.id.cl_authentication_info_education);
        IdentificationActivity education = (IdentificationActivity) follow(centre);
        click(education, R.id.bt_submit);
        assertEquals("请正确填写学历信息", lastToast());
        click(centre, R.id.cl_authentication_info_car);
        IdentificationActivity car = (IdentificationActivity) follow(centre);
        click(car, R.id.bt_submit);
        assertEquals("请正确填写车辆信息", lastToast());
        // 2 verified and 3 refused, as the backend's review leaves them.
        int uid = login().getUid();
        // The backend sets real-name (type 1) to state 2 and house (type 3) to state 3.
        backend.review(uid, 1, 2);
        backend.review(uid, 3, 3);
        // Showing Mine again reloads the member's own profile, and the centre's rows then show the
        // new states.
        refreshOwnProfile(main);
        assertEquals("已认证", text(centre, R.id.tv_authentication_info_real_name_status));
        assertEquals("被拒绝", text(centre, R.id.tv_authentication_info_house_status));
        click(centre, R.id.cl_authentication_info_real_name);
        assertEquals("您的身份认证已通过审核", lastToast());
        click(centre, R.id.cl_authentication_info_house);
        // A refused house verification opens the submit screen again, as the not-applied state
        // does.
        assertEquals(IdentificationActivity.class, follow(centre).getClass());
    }

    // ---- a member's profile, likes, visitors, WeChat exchange ---------------------------------

    private static final String A = "13833330101";
    private static final String B = "13833330102";
    /**
     * These are shared by the tests in this class. A nonzero uidB marks the shared setup as done.
     */
    private static int uidA;
    private static int uidB;

    /**
     * Once per run: A (a man, real-name submitted, VIP, no WeChat id yet) finds B (a woman) on
     * Home, opens her profile, likes her and asks for her WeChat id, filling his own on -1014.
     */
    private static void aLikesBAndAsksForHerWechat() throws Exception {
        // Only the first call in a run does the work. Later calls return at once and reuse uidA
        // and uidB.
        if (uidB != 0) return;
        newMember(B, 1);
        // B's uid is taken while B is still the signed-in member, before A signs in.
        int b = login().getUid();
        verifiedMember(A, 0);
        uidA = login().getUid();
        // A is made a VIP directly through the backend.
        backend.makeVip(uidA, 1);
        MainActivity main = mainOf(A);
        // openFromHome pulls Home to refresh until B's row shows up, then opens her profile.
        UserInfoActivity profile = openFromHome(main, b);
        assertEquals("ID：" + b, text(profile, R.id.tv_uid));
        // Each tap toggles the like. Three taps end with A liking B, which the heart list tests
        // rely on.
        click(profile, R.id.tv_beckon);
        assertEquals("心动成功", lastToast());
        assertEquals(1, profile.getMUserBean().getUser_info().getIs_beck());
        click(profile, R.id.tv_beckon);
        assertEquals("已取消心动", lastToast());
        assertEquals(0, profile.getMUserBean().getUser_info().getIs_beck());
        click(profile, R.id.tv_beckon);
        assertEquals(1, profile.getMUserBean().getUser_info().getIs_beck());
        // -1014: own WeChat id first (blank refused), then the request is sent again.
        click(profile, R.id.cl_exchange_wechat);
        Dialog fillWechat = ShadowDialog.getLatestDialog();
        assertNotNull(fillWechat.findViewById(R.id.et_wechat));
        fillWechat.findViewById(R.id.bt_confirm).performClick();
        settle();
        assertEquals("微信号不能为空", lastToast());
        ((TextView) fillWechat.findViewById(R.id.et_wechat)).setText(" wx_a_101 ");
        fillWechat.findViewById(R.id.bt_confirm).performClick();
        // Two settle passes let the id save and the resent exchange request both finish before the
        // toast is read.
        settle();
        settle();
        assertEquals("已发送交换微信请求", lastToast());
        assertEquals("wx_a_101", UserManager.INSTANCE.getUserInfoBean().getValue().getWx_no());
        // uidB is set last, so a setup that failed partway is run again by the next test.
        uidB = b;
    }

    @Test
    public void memberProfileShowsAndActs() throws Exception {
        aLikesBAndAsksForHerWechat();
        MainActivity main = mainOf(A);
        // Passing -1 makes openFromHome pick the row by nickname instead of by uid.
        UserInfoActivity profile = openFromHome(main, -1);
        assertEquals("小雨", text(profile, R.id.tv_nickname));
        assertEquals("已通过实名认证", text(profile, R.id.tv_identification_real_name));
        assertEquals("小雨", text(profile, R.id.tv_real_name));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cl_4).getVisibility());
        assertEquals("1  条动态", text(profile, R.id.tv_moment));
        assertEquals(1, ((ViewGroup) profile.findViewById(R.id.pl)).getChildCount());
        assertEquals("未完成学历认证", text(profile, R.id.tv_identification_info_education_status));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cl_7).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cl_8).getVisibility());
        click(profile, R.id.cl_online);
        // The expected text comes from the backend's live online answer, not from a fixed value.
        assertEquals(online(profile.getTargetUid()) ? "在线" : "离线", text(profile, R.id.tv_online));
        click(profile, R.id.cl_2);
        Activity basic = follow(profile);
        assertEquals(UserBasicInfoActivity.class, basic.getClass());
        assertEquals("小雨", text(basic, R.id.tv_nickname));
        click(profile, R.id.cl_7);
        Activity criteria = follow(profile);
        assertEquals(UserSelectSpouseStandardActivity.class, criteria.getClass());
        assertEquals("25-35岁", text(criteria, R.id.tv_age));
        // without the member's detail (its request failed), chat, moments and beckon do nothing
        backend.failNext("see_user_info");
        UserInfoActivity bare = open(UserInfoActivity.class, new Intent().putExtra("uid", profile.getTargetUid()));
        // Starts are read here so that the later read covers only the three taps below.
        started();
        for (int id : new int[] {R.id.tv_chat, R.id.cl_moment_images, R.id.tv_beckon}) {
            bare.findViewById(id).performClick();
        }
        settle();
        assertEquals(List.of(), started());
        // The menu opens a dialog. Report starts a screen, and blacklisting shows a toast and
        // closes the profile.
        click(profile, R.id.iv_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_report).performClick();
        settle();
        assertEquals(ReportActivity.class, follow(profile).getClass());
        click(profile, R.id.iv_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_add_black).performClick();
        settle();
        assertEquals("拉黑成功", lastToast());
        assertTrue(profile.isFinishing());
        // One's own uid is refused.
        UserInfoActivity.Companion.start(main, uidA);
        Activity own = follow(main);
        assertEquals("请在【编辑资料】页面查看/编辑自己的资料", lastToast());
        assertTrue(own.isFinishing());
    }

    @Test
    public void heartListShowsWhoLikesMe() throws Exception {
        aLikesBAndAsksForHerWechat();
        MainActivity main = mainOf(B);
        // Tab 2 holds the heart, visitor and WeChat-exchange entries.
        tab(main, 2);
        click(main, R.id.iv_heart);
        HeartListActivity hearts = (HeartListActivity) follow(main);
        RecyclerView likesMe = list(hearts, 0);
        // A is the only member who likes B, so the first page has one row.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) likesMe.getAdapter()).getData().size());
        View row = row(likesMe, 0);
        assertEquals("会员" + uidA, ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // B is not a VIP, but the first row is still unlocked, as checkVipRows expects for
        // non-VIPs.
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.iv_lock).getVisibility());
        row.performClick();
        Activity profile = follow(hearts);
        assertEquals("ID：" + uidA, text(profile, R.id.tv_uid));
        ((ViewPager) hearts.findViewById(R.id.vp)).setCurrentItem(1);
        settle();
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list(hearts, 1).getAdapter()).getData().size());
        Fragment likes = shown(hearts, 0);
        failedLoadsStop(likes, likes.requireView(), "get-beckoning-list");
        ((SwipeRefreshLayout.OnRefreshListener) likes).onRefresh();
        leave(hearts);
        settle();
        // A's side: the one A likes (page 1) fails the same way
        MainActivity mainA = mainOf(A);
        tab(mainA, 2);
        click(mainA, R.id.iv_heart);
        HeartListActivity heartsA = (HeartListActivity) follow(mainA);
        // On A's side, page 1 lists B, the one member A likes.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list(heartsA, 1).getAdapter()).getData().size());
        Fragment liked = shown(heartsA, 1);
        failedLoadsStop(liked, liked.requireView(), "get-beckoning-list");
    }

    @Test
    public void visitorListShowsWhoSawMe() throws Exception {
        aLikesBAndAsksForHerWechat();
        MainActivity main = mainOf(B);
        tab(main, 2);
        click(main, R.id.iv_visitor);
        VisitorListActivity visitors = (VisitorListActivity) follow(main);
        RecyclerView rv = visitors.findViewById(R.id.rv);
        // A opened B's profile during setup, so B has exactly one visitor.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        View row = row(rv, 0);
        assertEquals("会员" + uidA, ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        row.performClick();
        assertEquals("ID：" + uidA, text(follow(visitors), R.id.tv_uid));
        // The visitor list is a single-list screen, so its decor view is passed instead of a
        // fragment's view.
        failedLoadsStop(visitors, visitors.getWindow().getDecorView(), "get-see-record");
    }

    @Test
    public void wechatRequestIsAgreedAndCopied() throws Exception {
        aLikesBAndAsksForHerWechat();
        MainActivity main = mainOf(B);
        tab(main, 2);
        click(main, R.id.iv_exchange_wechat);
        ExchangeWechatListActivity exchanges = (ExchangeWechatListActivity) follow(main);
        RecyclerView toMe = list(exchanges, 0);
        // The first page lists requests sent to B, and A's request is the only one.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) toMe.getAdapter()).getData().size());
        View row = row(toMe, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_agree).getVisibility());
        // B has no WeChat id yet: -1014 asks for it, then agreeing goes through.
        row.findViewById(R.id.tv_agree).performClick();
        settle();
        Dialog fillWechat = ShadowDialog.getLatestDialog();
        ((TextView) fillWechat.findViewById(R.id.et_wechat)).setText("wx_b_102");
        fillWechat.findViewById(R.id.bt_confirm).performClick();
        settle();
        // The row is found again because the list can bind fresh views after the id is saved.
        row(toMe, 0).findViewById(R.id.tv_agree).performClick();
        settle();
        assertEquals("已同意交换微信", lastToast());
        // After agreeing, the row is read again so the text shows A's now-visible id.
        row = row(toMe, 0);
        assertTrue(((TextView) row.findViewById(R.id.tv_wechat)).getText().toString().contains("wx_a_101"));
        row.findViewById(R.id.bt_copy).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts A's id on the system clipboard.
        assertEquals("wx_a_101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Fragment requests = shown(exchanges, 0);
        failedLoadsStop(requests, requests.requireView(), "ec-wx-list");
        // A's side: the agreed request shows B's id.
        main = mainOf(A);
        tab(main, 2);
        click(main, R.id.iv_exchange_wechat);
        exchanges = (ExchangeWechatListActivity) follow(main);
        ((ViewPager) exchanges.findViewById(R.id.vp)).setCurrentItem(1);
        settle();
        View mine = row(list(exchanges, 1), 0);
        assertTrue(((TextView) mine.findViewById(R.id.tv_wechat)).getText().toString().contains("wx_b_102"));
        Fragment sent = shown(exchanges, 1);
        failedLoadsStop(sent, sent.requireView(), "ec-wx-list");
        ((SwipeRefreshLayout.OnRefreshListener) sent).onRefresh();
        leave(exchanges);
        settle();
    }

    @Test
    public void nonVipSeesTheTipRowAndLocksAndOnlyTheFirstRow() throws Exception {
        // The target is a woman. The two men who like her below also visit her profile, so both
        // lists get two entries.
        newMember("13833330201", 1);
        int target = login().getUid();
        for (String fan : new String[]{"13833330202", "13833330203"}) {
            newMember(fan, 0);
            UserInfoActivity profile = openFromHome(mainOf(fan), target);
            click(profile, R.id.tv_beckon);
        }
        MainActivity main = mainOf("13833330201");
        tab(main, 2);
        click(main, R.id.iv_heart);
        HeartListActivity hearts = (HeartListActivity) follow(main);
        checkVipRows(hearts, list(hearts, 0), "查看更多喜欢你的人");
        tab(main, 2);
        click(main, R.id.iv_visitor);
        VisitorListActivity visitors = (VisitorListActivity) follow(main);
        checkVipRows(visitors, visitors.findViewById(R.id.rv), "查看更多来访用户");
        // As a VIP: no tip row, no locks, every row opens.
        backend.makeVip(target, 1);
        main = mainOf("13833330201");
        tab(main, 2);
        click(main, R.id.iv_heart);
        hearts = (HeartListActivity) follow(main);
        RecyclerView rv = list(hearts, 0);
        // As a VIP, the list holds only the two likers, with no tip row between them.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        View second = row(rv, 1);
        assertNotEquals(View.VISIBLE, second.findViewById(R.id.iv_lock).getVisibility());
        second.performClick();
        assertEquals(UserInfoActivity.class, follow(hearts).getClass());
    }

    /**
     * The three entries are the first liker, a tip row of item type 0, and the second liker shown
     * locked. Tapping the locked row starts no screen and opens a dialog whose text starts with
     * vipText, while the first row still opens a profile.
     */
    private static void checkVipRows(Activity screen, RecyclerView rv, String vipText) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(3, rows.size());
        assertEquals(0, ((com.android.dos.bean.MultiItemBean<?>) rows.get(1)).getItemType());
        assertNotEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.iv_lock).getVisibility());
        // Starts are dropped so the null check sees only what the tap on the locked row did.
        drain(screen);
        row(rv, 2).performClick();
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith(vipText));
        row(rv, 0).performClick();
        assertEquals(UserInfoActivity.class, follow(screen).getClass());
    }

    /** Home: the row of this member (pulling to refresh until it shows), or 小雨's row for -1. */
    private static UserInfoActivity openFromHome(MainActivity main, int uid) {
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView rv = home.requireView().findViewById(R.id.rv);
        for (int pull = 0; pull < 4; pull++) {
            List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                Object item = ((com.android.dos.bean.MultiItemBean<?>) data.get(i)).getData();
                if (item instanceof com.android.dos.bean.HomeBean.UserinfoBean) {
                    com.android.dos.bean.HomeBean.UserinfoBean user = (com.android.dos.bean.HomeBean.UserinfoBean) item;
                    if (uid == -1 ? "小雨".equals(user.getNickname()) : user.getUid() == uid) {
                        // The raw type is needed because the listener takes the adapter without
                        // type arguments.
                        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                        adapter.getOnItemClickListener().onItemClick(adapter, row(rv, i), i);
                        return (UserInfoActivity) follow(main);
                    }
                }
            }
            home.onRefresh();
            settle();
        }
        throw new AssertionError("member " + uid + " not on Home");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment of this page of the screen's pager. */
    private static Fragment shown(androidx.fragment.app.FragmentActivity activity, int page) {
        RecyclerView rv = list(activity, page);
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each.getView() != null && each.getView().findViewById(R.id.rv) == rv) return each;
        }
        throw new AssertionError("page " + page + " has no fragment");
    }

    /** The list of the page at this index of a tabbed screen. */
    private static RecyclerView list(androidx.fragment.app.FragmentActivity activity, int page) {
        // The pager is moved to the page and settled so its fragment gets a view. The adapter's
        // getItem is used only for its class. The first attached fragment of that class with a
        // view supplies the list.
        ViewPager vp = activity.findViewById(R.id.vp);
        vp.setCurrentItem(page);
        settle();
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(page);
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each.getClass() == f.getClass() && each.getView() != null) return each.requireView().findViewById(R.id.rv);
        }
        throw new AssertionError("page " + page + " has no list");
    }

    /** Whether the backend counts this member online now. */
    private static boolean online(int uid) throws Exception {
        // This calls seeUserActive as the signed-in member, decrypts the DES payload, and treats
        // is_active equal to 1 as online.
        Map<String, String> query = new HashMap<>();
        query.put("uid", String.valueOf(login().getUid()));
        query.put("token", login().getToken());
        query.put("to_uid", String.valueOf(uid));
        String data = ApiProvider.INSTANCE.createAppApi().seeUserActive(query).execute().body().getData();
        return JsonParser.parseString(DesCipher.INSTANCE.decrypt(data.getBytes("UTF-8"))).getAsJsonObject()
                .get("is_active").getAsInt() == 1;
    }

    /**
     * This builds a diagnostic string from the cached profile and the text of every TextView on
     * the screen. openRealName uses it as the failure message.
     */
    private static String texts(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        StringBuilder sb = new StringBuilder("profile " + UserManager.INSTANCE.getUserInfoBean().getValue() + ":");
        for (View v : views) {
            if (v instanceof TextView) sb.append(" [").append(((TextView) v).getText()).append(']');
        }
        return sb.toString();
    }

    /** Forgets the screens started so far. */
    private static void drain(Activity activity) {
        // This pops the shadow's queue of started activities until it is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The laid-out view of the row at this adapter position. */
    private static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at a fixed 1080×1920 so that holders exist. If the
        // position is not bound, the list scrolls to it and lays out again.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            rv.scrollToPosition(position);
            rv.layout(0, 0, 1080, 1920);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A new member made through login and the basic-info screen (sex 0 男, 1 女); answers that screen. */
    private static Activity newMember(String mobile, int sex) {
        // The sex picker is followed by a confirm dialog. The five remaining fields each take
        // option 1. The basic-info screen is returned so the caller can follow what it starts
        // after submit.
        LoginActivity login = signIn(mobile);
        Activity fill = follow(login);
        assertEquals(FillBasicInfoActivity.class, fill.getClass());
        click(fill, R.id.tv_sex);
        confirmPicker(sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        settle();
        for (int id : new int[]{R.id.tv_age, R.id.tv_education, R.id.tv_income, R.id.tv_expect_marriage_time,
                R.id.tv_work_city}) {
            click(fill, id);
            confirmPicker(1);
        }
        click(fill, R.id.bt_submit);
        return fill;
    }

    /** Signs in again (no longer a first login) and answers the main screen. */
    private static MainActivity mainOf(String mobile) {
        // Signing in with the same mobile is not a first login, so it leads to the main screen.
        LoginActivity login = signIn(mobile);
        return (MainActivity) follow(login);
    }

    /** A new member whose certification fee is paid: the order comes from the app's fee screen, the backend's hook pays it. */
    private static MainActivity paidMember(String mobile, int sex) {
        // The fee screen makes the order through the app. The backend's latest order for this uid
        // is then marked paid, and reloading the profile must show rz_jf as 1.
        newMember(mobile, sex);
        MainActivity main = mainOf(mobile);
        tab(main, 3);
        click(main, R.id.cl_identification);
        CertificationActivity fee = (CertificationActivity) follow(main);
        click(fee, R.id.bt_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_ali).performClick();
        settle();
        String order = backend.latestOrderNo(login().getUid());
        assertNotNull(order);
        assertTrue(backend.markOrderPaid(order));
        refreshOwnProfile(main);
        assertEquals(1, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_jf());
        return main;
    }

    /** A paid member whose real-name verification went in through the app. */
    private static MainActivity verifiedMember(String mobile, int sex) throws Exception {
        // This fills the real-name form with three generated photos named after the mobile, so
        // members do not share files, and waits for the submitted state.
        MainActivity main = paidMember(mobile, sex);
        RealNameActivity realName = openRealName(main);
        pick(realName, R.id.cl_upload_front_id_card, image(mobile + "f", 0xF4A7B9));
        pick(realName, R.id.cl_upload_back_id_card, image(mobile + "b", 0xA7C7F4));
        pick(realName, R.id.cl_upload_in_hand_id_card, image(mobile + "h", 0xB8E0A7));
        type(realName, R.id.et_real_name, "王五");
        type(realName, R.id.et_id_number, "110101198805123459");
        submitAndWait(realName, R.id.bt_immediate_certification);
        assertEquals(1, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_sf());
        return main;
    }

    /** Mine → 身份认证 → 认证中心 → 实名认证. */
    private static RealNameActivity openRealName(MainActivity main) {
        tab(main, 3);
        click(main, R.id.cl_identification);
        AuthenticationCenterActivity centre = (AuthenticationCenterActivity) follow(main);
        // The centre must show real-name as not uploaded. Otherwise the message lists every text
        // on screen.
        assertEquals(texts(centre), "未上传", text(centre, R.id.tv_authentication_info_real_name_status));
        click(centre, R.id.cl_authentication_info_real_name);
        return (RealNameActivity) follow(centre);
    }

    /** Shows Mine again, which reloads the member's own profile. */
    private static void refreshOwnProfile(MainActivity main) {
        // Switching to Home and back to Mine makes Mine show again, which reloads the profile.
        tab(main, 0);
        tab(main, 3);
    }

    private static void tab(MainActivity main, int position) {
        // Child 0 of the tab layout is the strip that holds one view per tab, indexed by position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        settle();
    }

    /** Chooses the option at index in the picker dialog that is showing and confirms it. */
    private static void confirmPicker(int index) {
        // Only the first NumberPicker gets the index, clamped to its maximum. Every view whose
        // text equals the confirm label is then clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        for (View v : found) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(Math.min(index, ((NumberPicker) v).getMaxValue()));
                break;
            }
        }
        for (View v : found) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        settle();
    }

    /** Taps a photo slot and answers the picker it opened with this file. */
    private static void pick(Activity activity, int slot, File file) {
        // The slot must start an activity for result. Its result is answered with RESULT_OK and
        // the file's URI as data.
        click(activity, slot);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("a picker opened", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** A real PNG in the app's cache dir. */
    private static File image(String name, int rgb) throws Exception {
        // The image is a 64×48 RGB picture of the darkened colour XORed with x*y, so pixels
        // differ, written as a PNG to the cache dir.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, new Color(rgb).darker().getRGB() ^ (x * y));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(img, "png", file);
        return file;
    }

    /** Taps submit and waits for the uploads and the request behind it. */
    private static void submitAndWait(Activity activity, int id) {
        // A change in the last toast is the completion signal. The loop gives up after 30 seconds
        // without failing, and the assertions that follow catch a timeout.
        String before = lastToast();
        click(activity, id);
        long until = System.currentTimeMillis() + 30_000;
        while (java.util.Objects.equals(before, lastToast()) && System.currentTimeMillis() < until) {
            settle();
        }
        settle();
    }

    /** The member's own verification record of this type, as see_user_info gives it to the member. */
    private static JsonObject verification(int type) throws Exception {
        // This asks see_user_info about the member's own uid and returns the first renzheng record
        // whose type matches.
        Map<String, String> query = new HashMap<>();
        query.put("uid", String.valueOf(login().getUid()));
        query.put("token", login().getToken());
        query.put("to_uid", String.valueOf(login().getUid()));
        String data = ApiProvider.INSTANCE.createAppApi().seeUserInfo(query).execute().body().getData();
        JsonObject user = JsonParser.parseString(DesCipher.INSTANCE.decrypt(data.getBytes("UTF-8"))).getAsJsonObject();
        for (JsonElement e : user.getAsJsonArray("renzheng")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject();
        }
        throw new AssertionError("no verification of type " + type);
    }

    private static byte[] fetch(String url) throws Exception {
        // The URL must answer 200. The body is read in 8 KiB chunks until read returns -1.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
