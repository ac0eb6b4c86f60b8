/*
 * Tests the password change screen reached from the main screen's fifth tab. openModPassword signs
 * in as admin, declines the update and opens ModPassword. change types the old password (123456
 * unless given) and the new one twice, then taps confirm. savedPassword reads the password kept
 * for the signed-in user, and the tests poll it to see a change take effect.
 */
package com.bririrel.jsx.supervise;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the password from the manager's own page (ModPassword, API/ChangePassword). */
public class ChangePasswordTest extends JobTestBase {

    private void openModPassword() {
        signInAdmin();
        declineUpdate();
        host.tap("rb_5_main", 2000).tap("btn_mod", 1500);
        assertTrue(host.current() instanceof ModPassword);
    }

    private void change(String first, String second) {
        change("123456", first, second);
    }

    private void change(String old, String first, String second) {
        host.type("et_modpwd_oldpwd", old).type("et_modpwd_firstpwd", first).type("et_modpwd_secondpwd", second).tap("btn_sure_modpwd", 500);
    }

    private static String savedPassword() {
        return MyApplication.checkUser2().getUser().getProfile().getValidationPassword();
    }

    @Test
    public void afterAChangeTheNewPasswordSignsInAndTheOldOneNoLonger() {
        openModPassword();
        change("new-pass", "new-pass");
        // The save follows the server's reply, so the test polls until the stored password
        // changes.
        waitFor(30000, () -> "new-pass".equals(savedPassword()));
        assertTrue(host.current() instanceof ModPassword);
        assertEquals("new-pass", savedPassword());
        host.back(1000).tap("btn_logout_mine", 1500);
        assertTrue(host.current() instanceof LoginActivity);
        signIn("admin", "123456");
        // The old password now leaves the app on the sign-in screen.
        assertTrue(host.current() instanceof LoginActivity);
        signIn("admin", "new-pass");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aWrongOldOrEmptyMismatchedOrOutOfRangePasswordsAreRefusedWithTheCodesMessage() {
        openModPassword();
        // Each bad input in this test only shows a toast. In order they are: empty, mismatched,
        // under 6 or over 20 characters, and a wrong old password.
        change("", "");
        assertEquals("新密码不允许为空.", toast());
        change("abcdef", "abcdeg");
        assertEquals("两次输入的新密码不一致.", toast());
        change("abcde", "abcde");
        assertEquals("请将新密码的长度保持在6--20个字符之间.", toast());
        // 21 characters, one over the limit of 20.
        change("abcdefghij0123456789x", "abcdefghij0123456789x");
        assertEquals("请将新密码的长度保持在6--20个字符之间.", toast());
        change("654321", "abcdef", "abcdef");
        assertEquals("原密码不正确.", toast());
        // None of the refused changes replaced the stored 123456.
        assertEquals("123456", savedPassword());
        // the bounds themselves are taken
        change("abcdefghij0123456789", "abcdefghij0123456789");
        waitFor(30000, () -> "abcdefghij0123456789".equals(savedPassword()));
        // Exactly 20 characters is accepted and saved.
        assertEquals("abcdefghij0123456789", savedPassword());
    }
}
