/*
 * Exercises the login screen end to end against the stub server: password login from the 我的 tab,
 * the order of refusals for missing fields and the agreement, registration with an SMS code and
 * its 60-second resend countdown, and visitor login. Results are read from the user preferences
 * the app writes, SpUtils flags, whether the screen finishes and which activity it starts next.
 * With flag 1 a login only finishes the screen. Without the flag, a visitor login goes on to
 * MainActivity.
 */
package com.brarivio.longdeproject.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    @Test
    public void mineLoginButtonLogsInAndMineShowsTheUser() {
        // Stops any decryption server left running and zeroes the stored port, so the non-zero
        // port asserted later can only come from this login starting it again.
        if (GlbApplication.getDRMServer() != null) {
            GlbApplication.getDRMServer().stop();
        }
        GlbApplication.getInstance().setDrmServerPort(0);
        View mine = startOnMine();
        click(mine.findViewById(R.id.btn_describe));
        LoginActivity login = follow(LoginActivity.class);
        // Tapping the login button on a logged-out 我的 header opens LoginActivity with flag 1.
        assertEquals(1, login.getIntent().getIntExtra("flag", 0));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        // The agreement checkbox must be ticked, or login is refused, as the next test shows.
        click(login, R.id.checkbox);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        assertTrue(userPrefs().getBoolean("isLogin", false));
        assertEquals(PHONE, userPrefs().getString("phone", ""));
        assertEquals(1, userPrefs().getInt("schoolId", 0));
        assertFalse(userPrefs().getString("token", "").isEmpty());
        assertTrue(SpUtils.getBoolean("tiancheng_agree", false));
        assertTrue(SpUtils.getBoolean("login", "isAutoRefresh", false));
        assertNotEquals("initServer ran: the decryption server is up", 0, GlbApplication.getDrmServerPort());
        // A login opened from 我的 returns by finishing, not by starting another screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);

        // Resuming the main activity makes 我的 fetch the profile again, so the header is polled
        // until the user's name replaces the logged-out text.
        View back = backToMine();
        waitUntil(() -> "李明".equals(text(back, R.id.phone)));
        assertEquals("每天进步一点点", text(back, R.id.btn_describe));
    }

    @Test
    public void loginRefusesEmptyFieldsAnUntickedAgreementAndAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        // Each tap fixes exactly one problem, so the toasts reveal the order of checks: phone,
        // password, agreement, and only then the backend's wrong-password answer.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议", toast());
        click(login, R.id.checkbox);
        click(login, R.id.btn_login);
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(userPrefs().getBoolean("isLogin", false));
    }

    @Test
    public void registerChecksTheSmsCodeAndLogsTheNewUserIn() {
        String phone = "13911112222";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        // Switching to register mode shows the code row and hides the login button; registration
        // then goes through btn_regist.
        click(login, R.id.root_regist);
        assertEquals(View.VISIBLE, login.findViewById(R.id.root_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.btn_login).getVisibility());
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.checkbox);
        // With phone, password and agreement already set, the missing code is the first thing
        // refused.
        click(login, R.id.btn_regist);
        assertEquals("请输入验证码", toast());

        TextView getCode = login.findViewById(R.id.tv_get_code);
        click(getCode);
        waitUntil(() -> "验证码已发送".equals(toast()));
        // Right after sending, the button is disabled and shows the full 60-second countdown.
        assertEquals("60s后重发", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        String code = server.lastSmsCode(phone);

        // Types a code that cannot match the one issued: 111111 if the server sent 000000, and
        // 000000 otherwise.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_regist);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(userPrefs().getBoolean("isLogin", false));

        type(login, R.id.et_code, code);
        click(login, R.id.btn_regist);
        waitUntil(login::isFinishing);
        assertEquals(phone, userPrefs().getString("phone", ""));
        assertTrue(userPrefs().getBoolean("isLogin", false));

        // Advancing the main looper by 61 seconds runs the countdown past zero, after which the
        // button text resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void visitorLoginNeedsTheAgreementAndWithoutFlagOpensMain() {
        // Built without the flag extra, so a finished visitor login starts MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.visitor);
        assertEquals("请先阅读并同意用户协议", toast());
        click(login, R.id.checkbox);
        click(login, R.id.visitor);
        waitUntil(login::isFinishing);
        nextStarted(MainActivity.class);
        assertTrue(userPrefs().getBoolean("isLogin", false));
        // A visitor gets a positive user id but an empty phone; the default of x shows that the
        // phone key was written as empty rather than left missing.
        assertTrue(userPrefs().getInt("userId", 0) > 0);
        assertEquals("", userPrefs().getString("phone", "x"));
    }
}
