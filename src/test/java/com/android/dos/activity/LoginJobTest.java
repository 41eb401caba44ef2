/*
 * Checks the login screen: number checks, the SMS code countdown, the server's wrong-code error
 * and the two agreement links. backend.lastCode reads the code the backend sent to a number, and
 * null proves nothing was sent. Sign-in outcomes are read from login() and from started(), which
 * drains the started screens, so each check sees only its own step.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.dos.AppTest;
import com.marry.gdhl.zh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Logging in with phone and SMS code, and the agreement pages the login screen links. */
public class LoginJobTest extends AppTest {

    @Test
    public void newNumberSignsInFromTheSplashAndFillsBasicInfo() {
        LoginActivity login = loginFromSplash();
        type(login, R.id.et_username, "13811110201");
        click(login, R.id.tv_code);
        TextView code = login.findViewById(R.id.tv_code);
        assertFalse(code.isEnabled());
        String counting = code.getText().toString();
        // The first read is 60s, or 59s if one tick already passed.
        assertTrue(counting, counting.matches("(60|59)s"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second later the count drops by one, e.g. "60s" becomes "59s".
        assertEquals((Integer.parseInt(counting.replace("s", "")) - 1) + "s", code.getText().toString());
        // Sixty more seconds end the countdown and free the button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals("重新发送", code.getText().toString());

        type(login, R.id.et_password, backend.lastCode("13811110201"));
        click(login, R.id.bt_login);
        assertNotNull(login());
        // A new number has sex 0, so login leads to the basic-info form.
        assertEquals(0, login().getSex());
        assertTrue(login.isFinishing());
        assertEquals(List.of(FillBasicInfoActivity.class.getName()), started());
    }

    @Test
    public void badNumberOrEmptyCodeIsToldAndNothingIsSent() {
        LoginActivity login = open(LoginActivity.class);
        // Ten digits are refused before any code is sent.
        type(login, R.id.et_username, "1381111020");
        click(login, R.id.tv_code);
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(backend.lastCode("1381111020"));
        assertTrue(login.findViewById(R.id.tv_code).isEnabled());

        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        // Login checks the number before the code.
        assertEquals("请输入正确的手机号", lastToast());

        type(login, R.id.et_username, "13811110203");
        type(login, R.id.et_password, "");
        click(login, R.id.bt_login);
        assertEquals("请输入验证码", lastToast());
        // Only login was pressed for this number, so no code was sent.
        assertNull(backend.lastCode("13811110203"));
        assertNull(login());
        assertTrue(started().isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServersError() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, "13811110204");
        click(login, R.id.tv_code);
        String right = backend.lastCode("13811110204");
        // Picks a code sure to differ from the right one: "111111" when the right one is "000000",
        // else "000000".
        type(login, R.id.et_password, right.equals("000000") ? "111111" : "000000");
        click(login, R.id.bt_login);
        assertEquals("验证码错误", lastToast());
        assertNull(login());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class);
        TextView protocol = login.findViewById(R.id.tv_user_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // Exactly two links, in order: the user agreement, then the privacy policy.
        assertEquals(2, links.length);
        started();

        opensPage(links[0], protocol, "用户协议");
        opensPage(links[1], protocol, "隐私政策");
    }

    /** A tap on the link opens WebActivity at a page of the backend on this machine with this title. */
    static void opensPage(ClickableSpan link, View from, String title) {
        link.onClick(from);
        WebActivity page = openStarted(WebActivity.class);
        assertEquals(title, text(page, R.id.tv_title));
        String url = page.getIntent().getStringExtra("web.url");
        String base = System.getProperty("api_base_url");
        // The page URL must lie under the backend base URL's v1/ path.
        assertTrue(url, url.startsWith(base + "v1/"));
        // The path after the base is fetched directly, and the page's HTML title must match the
        // screen title.
        assertTrue(call(url.substring(base.length())).contains("<title>" + title + "</title>"));
    }

    private LoginActivity loginFromSplash() {
        SplashActivity splash = open(SplashActivity.class);
        // Drains the splash's own starts so only the login screen follows.
        started();
        click(splash, R.id.bt_login);
        return openStarted(LoginActivity.class);
    }
}
