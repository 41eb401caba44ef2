package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.dos.AppTest;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The launcher shows its card without a saved login, and routes by the saved login's sex. */
public class SplashJobTest extends AppTest {

    @Test
    public void withoutLoginShowsTwoButtonsAndAsksForLocation() {
        SplashActivity splash = open(SplashActivity.class);
        assertFalse(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cl).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bt_login).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bt_stroll).getVisibility());
        // the location permission is asked for (utilcode's permission screen)
        String asked = startedScreens().toString();
        assertTrue(asked, asked.contains("UtilsTransActivity"));

        click(splash, R.id.bt_login);
        assertEquals(List.of(LoginActivity.class.getName()), startedScreens());
        click(splash, R.id.bt_stroll);
        assertEquals(List.of(StrollChooseSexActivity.class.getName()), startedScreens());
    }

    @Test
    public void savedLoginRoutesBySexAfterRestart() {
        signIn("13811110101");
        startedScreens();

        // the saved login is read back from storage at the next start: sex 0 must fill basic info
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(List.of(FillBasicInfoActivity.class.getName()), startedScreens());
        assertEquals(0, login().getSex());

        LoginBean saved = login();
        saved.setSex(2);
        UserManager.INSTANCE.getLoginBean().save(saved);
        splash = open(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(List.of(MainActivity.class.getName()), startedScreens());
    }

    /** The screens started since the last call, in order, the permission screen included. */
    private List<String> startedScreens() {
        List<String> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }
}
