/*
 * Drives the forgotten-password screen against the stub backend, reached by opening a login screen
 * with flag 1 and tapping its forget link. One test resets the password with the SMS code the
 * server recorded and then logs in with the new password. The other walks through each empty-field
 * toast in order, then checks that a wrong code keeps the screen open and leaves the old password
 * valid.
 */
package com.brarivio.longdeproject.account;

import android.content.Intent;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.ForgetPasswordActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordTest extends AccountTestBase {

    private ForgetPasswordActivity open() {
        // Uses the same flag value of 1 that the 我的 login button sends, as LoginTest checks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        click(login, R.id.forget_password);
        return follow(ForgetPasswordActivity.class);
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        ForgetPasswordActivity forget = open();
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.tv_get_code);
        // The code is sent asynchronously, so the test polls the server's record for this phone
        // before it types the code.
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        type(forget, R.id.et_code, server.lastSmsCode(PHONE));
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.btn_login);
        waitUntil(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());

        login(PHONE, "newpass1");
        assertTrue(userPrefs().getBoolean("isLogin", false));
    }

    @Test
    public void forgotPasswordAsksForEachFieldAndChecksTheCode() {
        ForgetPasswordActivity forget = open();
        click(forget, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        click(forget, R.id.tv_get_code);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.et_code, "123456");
        click(forget, R.id.btn_login);
        assertEquals("请输入密码", toast());

        click(forget, R.id.tv_get_code);
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        String code = server.lastSmsCode(PHONE);
        // Picks a code that differs from the real one: if the server issued 000000 the test types
        // 111111, and otherwise it types 000000.
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.btn_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());

        // Logging in with the unchanged PASSWORD shows that the refused reset wrote nothing to the
        // backend.
        login(PHONE, PASSWORD);
        assertTrue("the old password still works", userPrefs().getBoolean("isLogin", false));
    }
}
