/*
 * Drives the app's paid flows from start to end: the VIP purchase screen, reached through the gate
 * dialog in the home list, the C-position exposure screen, reached from the home header, and the
 * certification fee screen shown after basic info. Each test signs a fresh number up with the
 * inherited steps and opens a payment dialog. It then checks the backend's order record and the
 * shared profile held by UserManager. Choosing a pay channel alone leaves the order unpaid, while
 * payPaid gives a paid order and a refreshed profile. Before each test, profileNeverLoaded resets
 * the shared profile holder so that one test's sign-out does not reach the next.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.AppTest;
import com.android.dos.fragment.HomeFragment;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Buying VIP, buying C-position exposure, paying the certification fee: unpaid, and paid only by the test's hook. */
public class PurchaseJobTest extends AppTest {

    @Test
    public void buyVipListsPricesStaysUnpaidAndShowsTheExpiryOncePaid() {
        fillBasicInfo("13822220011", "男");
        // The uid is read from the stored login before the second sign-in, which is what reaches
        // the main screen and its home fragment.
        int uid = login().getUid();
        HomeFragment home = home(signInAgain("13822220011"));
        // the VIP gate's dialog leads to the purchase
        tapRow(list(home), home.homeAdapter.getHeaderLayoutCount() + 3, R.id.bt_immediate_see);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // The confirm button in the gate dialog starts the purchase screen, and openStarted picks
        // that screen up.
        BuyVipActivity buy = openStarted(BuyVipActivity.class);
        assertEquals("会员中心", text(buy, R.id.tv_title));
        // The greeting embeds the uid read after sign-in, so it changes with every account.
        assertEquals("hi~会员" + uid + "，开通会员，即可体验星语交友会员专属权益。", text(buy, R.id.tv_nickname_vip_time));
        // There are three price rows behind one header, so the first price row sits at adapter
        // position 1, not 0.
        assertEquals(3, buy.mAdapter.getData().size());
        assertEquals(1, buy.mAdapter.getHeaderLayoutCount());
        assertEquals(1, buy.mAdapter.getFooterLayoutCount());
        // the banner's two pages: a web page on this machine and the VIP centre
        assertEquals(2, buy.bannerViewPager.getAdapter().getCount());
        // Layout makes the banner's pages exist as views, so that collect can gather their image
        // views from the view tree.
        layout();
        List<View> views = new ArrayList<>();
        collect(buy.bannerViewPager, views);
        Map<String, String> opened = new HashMap<>();
        for (View view : views) {
            if (view.getId() == R.id.iv && view.performClick()) {
                Intent next = nextScreen(buy);
                // Each page is keyed by the class of the screen it starts, and String.valueOf
                // turns a missing web.url extra into "null". Two pages that start the same screen
                // would overwrite each other here.
                opened.put(next.getComponent().getClassName(), String.valueOf(next.getStringExtra("web.url")));
            }
        }
        // The expected web page is built from the api_base_url system property, so it follows
        // whatever server the tests run against.
        assertEquals(Map.of(WebActivity.class.getName(), System.getProperty("api_base_url") + "v1/agreement",
                BuyVipActivity.class.getName(), "null"), opened);
        RecyclerView prices = buy.findViewById(R.id.rv);
        // Price rows are addressed as header count plus index, so first plus 1 is the second
        // price.
        int first = buy.mAdapter.getHeaderLayoutCount();

        // Alipay: the stand-in answers unpaid
        tapRow(prices, first, R.id.bt_buy);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_ali).performClick());
        // Settled twice so that work queued during the first pass also runs before the order is
        // read.
        settle();
        settle();
        String order = backend.latestOrderNo(uid);
        assertNotNull(order);
        assertFalse(backend.isOrderPaid(order));
        assertEquals(0, UserManager.INSTANCE.getUserInfoBean().getValue().getIs_vip());
        assertTrue(text(buy, R.id.tv_nickname_vip_time).contains("开通会员"));

        // WeChat: no WeChat app here
        tapRow(prices, first + 1, R.id.bt_buy);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_wechat).performClick());
        settle();
        settle();
        String wxOrder = backend.latestOrderNo(uid);
        // A second purchase must create a new order number, not reuse the unpaid Alipay one.
        assertTrue(!wxOrder.equals(order));
        assertFalse(backend.isOrderPaid(wxOrder));
        assertEquals(0, UserManager.INSTANCE.getUserInfoBean().getValue().getIs_vip());

        // only the test's own hook pays: the refreshed profile shows the membership and its end
        tapRow(prices, first, R.id.bt_buy);
        // The first price is bought again, and only this step pays, after which the shared profile
        // reports a member with an end date.
        payPaid(R.id.ll_pay_ali);
        assertEquals(1, UserManager.INSTANCE.getUserInfoBean().getValue().getIs_vip());
        assertTrue(text(buy, R.id.tv_nickname_vip_time).contains("会员到期时间："));
    }

    @Test
    public void exposureStaysUnpaidAndFinishes() {
        fillBasicInfo("13822220012", "女");
        int uid = login().getUid();
        HomeFragment home = home(signInAgain("13822220012"));
        CExposureActivity exposure = openExposure(home);
        // startsWith is used because the label may go on after the price.
        assertTrue(text(exposure, R.id.tv_price).startsWith("C位曝光1天  ¥9.9"));
        assertEquals("原价：¥19.9", text(exposure, R.id.tv_origin_price));
        click(exposure, R.id.tv_immediate_c_exposure);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_ali).performClick());
        settle();
        settle();
        // The screen finishes after an unpaid order too, so finishing alone says nothing about
        // payment.
        assertTrue(exposure.isFinishing());
        assertFalse(backend.isOrderPaid(backend.latestOrderNo(uid)));

        // paid by the hook: the screen finishes as well, the order is paid
        exposure = openExposure(home);
        click(exposure, R.id.tv_immediate_c_exposure);
        payPaid(R.id.ll_pay_ali);
        assertTrue(exposure.isFinishing());
        assertTrue(backend.isOrderPaid(backend.latestOrderNo(uid)));

        // without a price (its request failed) the button opens no payment
        backend.failNext("order_zd_price");
        exposure = open(CExposureActivity.class);
        assertFalse(loading(exposure));
        // The latest dialog is kept, so that an unchanged dialog after the tap proves that no
        // payment dialog opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        click(exposure, R.id.tv_immediate_c_exposure);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void certificationUnpaidSendsAFirstLoginToMainAndALaterOrderFails() {
        // fillBasicInfo hands back the screen that follows basic info, which here is the
        // certification screen.
        Activity certification = fillBasicInfo("13822220013", "男");
        int uid = login().getUid();
        assertTrue(text(certification, R.id.tv_price).contains("永久认证特价  ¥29.9    原价：¥99"));
        assertTrue(text(certification, R.id.tv_joined_people).contains("位优质单身付费加入"));
        assertTrue(certification.findViewById(R.id.tv_why).performClick());
        click(certification, R.id.bt_confirm);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_ali).performClick());
        settle();
        settle();
        assertTrue(certification.isFinishing());
        // Leaving certification clears the first-login flag even though nothing was paid.
        assertEquals(0, login().getIsfrist());
        String order = backend.latestOrderNo(uid);
        assertFalse(backend.isOrderPaid(order));
        MainActivity main = openStarted(MainActivity.class);
        assertEquals(0, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_jf());

        // the fee is settled later on the server; the app still offers it and the order is refused
        assertTrue(backend.markOrderPaid(order));
        HomeFragment home = home(main);
        assertTrue(home.requireView().findViewById(R.id.iv_filter).performClick());
        settle();
        FilterActivity filter = openStarted(FilterActivity.class);
        assertTrue(filter.findViewById(R.id.view_rz_click).performClick());
        Activity again = openStarted(CertificationActivity.class);
        click(again, R.id.bt_confirm);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay_wechat).performClick());
        settle();
        assertEquals("订单拉取失败", lastToast());

        // without a price (its request failed) loading ends and confirming opens no payment
        backend.failNext("get_rz_price");
        assertTrue(filter.findViewById(R.id.view_rz_click).performClick());
        CertificationActivity noPrice = openStarted(CertificationActivity.class);
        assertFalse(loading(noPrice));
        Dialog shown = ShadowDialog.getLatestDialog();
        click(noPrice, R.id.bt_confirm);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidCertificationOpensTheRealNameStepAndThenMain() throws Exception {
        Activity certification = fillBasicInfo("13822220014", "女");
        click(certification, R.id.bt_confirm);
        // Paid through the hook, the certification flag in the shared profile becomes 1.
        payPaid(R.id.ll_pay_ali);
        assertTrue(certification.isFinishing());
        assertEquals(1, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_jf());

        // a first login goes on to the main screen once its real name is submitted
        RealNameActivity realName = openStarted(RealNameActivity.class);
        // The three ID-card slots are each tapped and then given a picked image. The file name
        // comes from the slot id, so each slot gets its own file.
        int[] slots = {R.id.cl_upload_front_id_card, R.id.cl_upload_back_id_card, R.id.cl_upload_in_hand_id_card};
        for (int slot : slots) {
            click(realName, slot);
            pick(realName, image("id" + slot + ".png"));
        }
        type(realName, R.id.et_real_name, "赵六");
        type(realName, R.id.et_id_number, "110101199003071233");
        click(realName, R.id.bt_immediate_certification);
        // The submit upload runs asynchronously, so the test waits for the screen to finish before
        // it checks the real-name flag.
        waitFor(realName::isFinishing);
        assertEquals(1, UserManager.INSTANCE.getUserInfoBean().getValue().getRz_sf());
        assertEquals(0, login().getIsfrist());
        openStarted(MainActivity.class);
    }

    /**
     * Taps the header's exposure icon and settles so the started screen can be picked up.
     */
    private static CExposureActivity openExposure(HomeFragment home) {
        assertTrue(home.requireView().findViewById(R.id.iv_apply_c_exposure).performClick());
        settle();
        return openStarted(CExposureActivity.class);
    }

    // ---- steps ---------------------------------------------------------------------------------

    /**
     * The sign-out before each test leaves the shared profile holder set to null, which the app
     * itself never does (MineFragment's observer takes no null, and a throwing observer leaves the
     * holder dispatching nothing after). Back to "never loaded", as at a fresh start.
     */
    @Before
    public void profileNeverLoaded() throws ReflectiveOperationException {
        // Fields of androidx LiveData are set through reflection because they have no public
        // setter.
        LiveData<?> holder = UserManager.INSTANCE.getUserInfoBean();
        java.lang.reflect.Field data = LiveData.class.getDeclaredField("mData");
        java.lang.reflect.Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        java.lang.reflect.Field version = LiveData.class.getDeclaredField("mVersion");
        java.lang.reflect.Field dispatching = LiveData.class.getDeclaredField("mDispatchingValue");
        data.setAccessible(true);
        notSet.setAccessible(true);
        version.setAccessible(true);
        dispatching.setAccessible(true);
        // NOT_SET is a static sentinel, so it is read with a null receiver. With mData holding it,
        // getValue returns null as if no value had ever been posted.
        data.set(holder, notSet.get(null));
        // A version of -1 is LiveData's starting version, so observers added later are not treated
        // as having missed a value.
        version.setInt(holder, -1);
        // The dispatching flag is cleared because a throwing observer can leave it set, and while
        // it is set later values are not delivered.
        dispatching.setBoolean(holder, false);
    }
}
