package com.bririrel.jsx.supervise;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartAndSignInTest extends JobTestBase {

    @Test
    public void firstStartOpensLoginThenSignInOpensMainAndIsRemembered() {
        assertTrue(host.current() instanceof LoginActivity);
        signInAdmin();
        assertTrue(host.current() instanceof MainActivity);
        // the next start finds the saved user and goes straight to the main screen
        host.launch(StartActivity.class, 2500);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void emptyFieldsAreRefusedWithoutCallingTheService() {
        signIn("admin", "");
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("用户名或者密码不能为空", toast());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndStays() {
        signIn("admin", "wrong-password");
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(toast(), toast() != null && !toast().isEmpty() && !toast().startsWith("网络"));
    }
}
