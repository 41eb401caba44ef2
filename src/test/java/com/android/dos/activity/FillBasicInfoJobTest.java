/*
 * Covers the basic-info form shown after sign-in, on AppTest's helpers such as pick, text, click
 * and started. signInToFill signs in, opens the form and drains the started screens, so each later
 * started() call holds only what the submit or back press started. fillAll sets the sex through
 * its confirmation dialog and then fills the other five fields. The saved sex is read back from
 * login(): in these tests "男" gives 1, "女" gives 2, and 0 means unset.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.android.dos.AppTest;
import com.marry.gdhl.zh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The first login fills in sex, age, education, income, marriage time and work city. */
public class FillBasicInfoJobTest extends AppTest {

    @Test
    public void firstLoginFillsBasicInfoThenMeetsTheCertificationFee() {
        FillBasicInfoActivity fill = signInToFill("13811110301");
        fillAll(fill, "女");
        click(fill, R.id.bt_submit);
        // "女" is saved as sex 2.
        assertEquals(2, login().getSex());
        assertTrue(fill.isFinishing());
        // first login, fee required (rz_status 1, show_pay 1) and unpaid
        assertEquals(List.of(CertificationActivity.class.getName()), started());

        // the new sex is saved: the next start goes to the main screen
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(List.of(MainActivity.class.getName()), started());
    }

    @Test
    public void laterLoginsGoToMainOnceTheSexIsSet() {
        FillBasicInfoActivity fill = signInToFill("13811110302");
        // Leaving the form here makes the next sign-in a later login rather than the first.
        fill.onBackPressed();
        // Drains the screen started by the back press.
        started();
        // logged in before (isfrist 0), sex still unset
        fill = signInToFill("13811110302");
        fillAll(fill, "男");
        click(fill, R.id.bt_submit);
        assertEquals(1, login().getSex());
        assertEquals(List.of(MainActivity.class.getName()), started());

        // A third sign-in goes straight to main, and the sex stays 1.
        signIn("13811110302");
        assertEquals(1, login().getSex());
        assertEquals(List.of(MainActivity.class.getName()), started());
    }

    @Test
    public void aBlankFieldIsToldAndNothingIsSent() {
        FillBasicInfoActivity fill = signInToFill("13811110303");
        // the sex needs its confirmation: "返回更改" leaves it unset
        pick(fill, R.id.tv_sex, "男");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel)).performClick();
        assertEquals("请选择", text(fill, R.id.tv_sex));

        // The other fields are filled as in fillAll, so only the sex is blank.
        pick(fill, R.id.tv_age, null);
        pick(fill, R.id.tv_education, null);
        pick(fill, R.id.tv_income, null);
        pick(fill, R.id.tv_expect_marriage_time, null);
        pick(fill, R.id.tv_work_city, null);
        click(fill, R.id.bt_submit);
        assertEquals("请正确填写完整信息", lastToast());
        // Sex 0 shows nothing was saved.
        assertEquals(0, login().getSex());
        assertFalse(fill.isFinishing());
        assertTrue(started().isEmpty());
    }

    @Test
    public void backClearsTheLoginAndReturnsToTheSplash() {
        FillBasicInfoActivity fill = signInToFill("13811110304");
        fill.onBackPressed();
        assertNull(login());
        assertTrue(fill.isFinishing());
        assertEquals(List.of(SplashActivity.class.getName()), started());
        SplashActivity splash = open(SplashActivity.class);
        // With no login, the splash stays open instead of moving on.
        assertFalse(splash.isFinishing());
    }

    private static FillBasicInfoActivity signInToFill(String mobile) {
        signIn(mobile);
        FillBasicInfoActivity fill = openStarted(FillBasicInfoActivity.class);
        assertEquals("填写基本资料", text(fill, R.id.tv_title));
        // Drains the form's own start, so callers see only later screens.
        started();
        return fill;
    }

    private static void fillAll(FillBasicInfoActivity fill, String sex) {
        pick(fill, R.id.tv_sex, sex);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation text names the chosen sex.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains(sex));
        ((TextView) confirm.findViewById(R.id.bt_confirm)).performClick();
        assertEquals(sex, text(fill, R.id.tv_sex));
        pick(fill, R.id.tv_age, null);
        pick(fill, R.id.tv_education, null);
        pick(fill, R.id.tv_income, null);
        pick(fill, R.id.tv_expect_marriage_time, null);
        pick(fill, R.id.tv_work_city, null);
        // The work city must have left its placeholder "请选择".
        assertFalse(text(fill, R.id.tv_work_city).equals("请选择"));
    }
}
