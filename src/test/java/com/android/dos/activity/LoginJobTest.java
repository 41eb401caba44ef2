package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.dos.AppTest;

import org.junit.Test;

public class LoginJobTest extends AppTest {

    @Test
    public void newNumberSignsInAndFillsBasicInfo() {
        LoginActivity login = signIn("13800000001");
        assertNotNull(login());
        assertEquals(FillBasicInfoActivity.class, follow(login).getClass());
    }
}
