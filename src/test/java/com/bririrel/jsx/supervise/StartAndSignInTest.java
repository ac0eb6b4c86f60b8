package com.bririrel.jsx.supervise;

import android.view.View;

import com.bririrel.jsx.supervise.domain.SimpleUser_LogIn;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import org.junit.Test;

import java.util.List;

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
        assertTrue(on(MainActivity.class));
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
        assertEquals("用户名或密码错误", toast());
    }

    @Test
    public void historyListsTheAccountsSignedInBeforeLatestFirstAndSignsInWithThePickedOne() {
        assertEquals(View.GONE, host.current().findViewById(R.id.iv_history_loginactivity).getVisibility());
        signIn("viewer", "viewer123");
        declineUpdate().tap("rb_5_main", 1000).tap("btn_logout_mine", 1500);
        signInAdmin();
        declineUpdate().tap("rb_5_main", 1000).tap("btn_logout_mine", 1500);
        host.tap("iv_history_loginactivity", 500);
        List<String> shown = host.texts();
        int admin = shown.indexOf("admin(周主任)"), viewer = shown.indexOf("viewer(李督导)");
        assertTrue(shown.toString(), admin >= 0 && viewer > admin);

        host.tapText("viewer(李督导)", 500);
        assertTrue(on(MainActivity.class));
        assertEquals("viewer", MyApplication.checkUser2().getUser().getProfile().getUsername());
        List<SimpleUser_LogIn> accounts = Tools_Object.getHadLoginUsers();
        assertEquals(2, accounts.size());
        assertEquals("viewer", accounts.get(0).getUserName());
    }
}
