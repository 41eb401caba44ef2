/*
 * Drives the main screen's error handling and the update download, using MainJobTest's mainFor to
 * reach main and its content helper to read dialog text. error wraps a code and description in a
 * BaseResult inside an ApiException, and handleError turns each code into a toast, a dialog, a
 * started screen or nothing. Some tests change the session on the backend through call and then
 * reopen main to meet the error. The update test publishes on the backend before main opens and
 * withdraws in finally, and observers are dropped after each test, so no state leaks into later
 * tests.
 */
package com.android.dos.activity;

import static com.android.dos.activity.MainJobTest.content;
import static com.android.dos.activity.MainJobTest.mainFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.base.http.ApiException;
import com.android.base.http.BaseResult;
import com.android.dos.AppTest;
import com.google.gson.JsonParseException;
import com.marry.gdhl.zh.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ConnectException;
import java.util.List;

/** Forced logout (-10151), a deleted account's login (-1009), the other error codes, and the app update. */
public class ForcedLogoutAndUpdateJobTest extends AppTest {

    @After
    public void noScreenObservesTheSession() {
        MainJobTest.forgetObservers();
    }

    @Test
    public void aLoginReplacedElsewhereEndsInTheForcedLogoutDialog() {
        mainFor("13811110501");
        // a second phone signs in with the same number
        call("send-code", "mobile", "13811110501");
        call("phone-login", "mobile", "13811110501", "code", backend.lastCode("13811110501"));
        // Drains what mainFor started, so the check below sees only the logout's screen.
        started();
        MainActivity main = open(MainActivity.class);   // see_user_info answers -10151
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals("下线通知", ((TextView) forced.findViewById(R.id.tv_title)).getText().toString());
        // The dialog has no cancel button, so confirming is the only way out.
        assertNull(forced.findViewById(R.id.bt_cancel));
        // The login is kept until the dialog is confirmed.
        assertNotNull(login());
        ((TextView) forced.findViewById(R.id.bt_confirm)).performClick();
        assertNull(login());
        assertTrue(main.isFinishing());
        assertEquals(List.of(SplashActivity.class.getName()), started());
    }

    @Test
    public void aDeletedAccountsLoginIsClearedBackToTheSplash() {
        mainFor("13811110504");
        // The backend deletes the account, with "换号" as the reason; the app's login stays stored
        // until main asks the server.
        call("destroy-user", "uid", String.valueOf(login().getUid()), "token", login().getToken(), "content", "换号");
        started();
        MainActivity main = open(MainActivity.class);   // see_user_info answers -1009
        assertEquals("获取消息失败,请退出重新登录", lastToast());
        assertNull(login());
        assertTrue(main.isFinishing());
        // Checked with contains, since other screens may be started along with the splash.
        assertTrue(started().contains(SplashActivity.class.getName()));
    }

    @Test
    public void eachErrorCodeHasItsEffect() {
        MainActivity main = mainFor("13811110502");
        // Drains mainFor's starts so each code's check sees only its own.
        started();

        main.handleError(error(-1010, "请先支付认证费用"));
        assertEquals(List.of(CertificationActivity.class.getName()), started());
        // Each of these codes shows its description as a toast and opens CompleteInfoActivity.
        for (int code : new int[]{-1011, -10111}) {
            main.handleError(error(code, "请先完善资料" + code));
            assertEquals("请先完善资料" + code, lastToast());
            assertEquals(List.of(CompleteInfoActivity.class.getName()), started());
        }
        for (int code : new int[]{-1012, -10121, -1015}) {
            Dialog vip = shownFor(main, code, "开通会员" + code);
            assertEquals("成为会员", ((TextView) vip.findViewById(R.id.bt_confirm)).getText().toString());
        }
        for (int code : new int[]{-1013, -10131}) {
            Dialog certify = shownFor(main, code, "请先实名认证" + code);
            assertEquals("立即认证", ((TextView) certify.findViewById(R.id.bt_confirm)).getText().toString());
        }
        for (int code : new int[]{-2001, -2002}) {
            Dialog tip = shownFor(main, code, "提示" + code);
            assertEquals("知道了", ((TextView) tip.findViewById(R.id.bt_confirm)).getText().toString());
        }
        // -1014 shows a dialog; it is dismissed so it does not stay showing during the later
        // checks.
        main.handleError(error(-1014, "请先填写微信号"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        main.handleError(error(-2000, "服务器错误"));
        assertEquals("服务器错误", lastToast());
        main.handleError(error(-4321, "其他错误"));
        assertEquals("其他错误", lastToast());
        // A network failure is not an ApiException and gets a fixed message instead of a
        // description.
        main.handleError(new ConnectException());
        assertEquals("网络连接异常，请检查您的网络", lastToast());

        // these show nothing
        int toasts = ShadowToast.shownToastCount();
        Dialog latest = ShadowDialog.getLatestDialog();
        for (int code : new int[]{-1050, -3001, -9001, -5001}) {
            main.handleError(error(code, "不显示" + code));
        }
        main.handleError(new JsonParseException("bad"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(latest, ShadowDialog.getLatestDialog());
        assertTrue(started().isEmpty());
        // None of these codes clears the login.
        assertNotNull(login());
    }

    @Test
    public void aPublishedUpdateIsShownAndDownloadsTheFileItNames() throws Exception {
        // Published before main opens, so main's update check finds it.
        backend.publishUpdate("修复了一些问题", false);
        try {
            MainActivity main = mainFor("13811110503");
            // The update dialog is a fragment found by its tag.
            Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("versionUpdate");
            assertNotNull("no update dialog", dialog);
            View view = dialog.requireView();
            assertEquals("修复了一些问题", ((TextView) view.findViewById(R.id.tv_update_desc)).getText().toString());
            assertEquals(View.VISIBLE, view.findViewById(R.id.iv_close).getVisibility());

            Button update = view.findViewById(R.id.bt_update);
            update.performClick();
            // Up to ten settle rounds, stopping as soon as the button shows 100%.
            for (int i = 0; i < 10 && !update.getText().toString().endsWith("100%"); i++) {
                settle();
            }
            assertEquals("正在下载 100%", update.getText().toString());
            File apk = new File(main.getFilesDir(), "FileDownloader/app-update.apk");
            assertTrue(apk + " missing", apk.isFile() && apk.length() > 0);
            // then it is handed to the installer
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (install != null && install.getData() == null) {
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("no installer started", install);
            assertTrue(install.getData().toString(), install.getData().toString().endsWith("app-update.apk"));
        } finally {
            // Withdrawn even when an assertion fails, so later tests see no update.
            backend.withdrawUpdate();
        }
    }

    /**
     * Returns the dialog after dismissing it, so the next code's dialog is the latest one; callers
     * still read its views.
     */
    private static Dialog shownFor(MainActivity main, int code, String desc) {
        main.handleError(error(code, desc));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("nothing shown for " + code, dialog.isShowing());
        assertEquals(desc, content(dialog));
        dialog.dismiss();
        return dialog;
    }

    private static ApiException error(int code, String desc) {
        BaseResult<String> result = new BaseResult<>();
        result.setError(code);
        result.setDesc(desc);
        result.setData("");
        return new ApiException(result);
    }
}
