/*
 * Covers the settings screen reached from 我的: changing the password and its field checks, what a
 * logged-out user sees, the privacy page, and logging out. openSettings() starts the app on 我的 and
 * follows the settings row. openResetPassword() goes one step further, to the change-password
 * screen, and checks its title. Each password change is proven by logging in again with the new
 * password.
 */
package com.brarivio.longdeproject.account;

import android.view.View;
import android.webkit.WebView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.AgreementActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.ResetPasswordActivity;
import com.brarivio.longdeproject.ui.activity.SetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AccountTestBase {

    private SetActivity openSettings() {
        View mine = startOnMine();
        click(mine.findViewById(R.id.root_set));
        return follow(SetActivity.class);
    }

    @Test
    public void changePasswordFromSettingsThenTheNewPasswordLogsIn() {
        // Changing the password needs a logged-in user; when logged out, the row opens login
        // instead, as a later test shows.
        login();
        ResetPasswordActivity reset = openResetPassword();
        type(reset, R.id.et_old_pw, PASSWORD);
        type(reset, R.id.et_password, "changed1");
        type(reset, R.id.et_ensure_password, "changed1");
        click(reset, R.id.btn);
        waitUntil(reset::isFinishing);
        assertEquals("密码修改成功", toast());

        login(PHONE, "changed1");
        assertTrue(userPrefs().getBoolean("isLogin", false));
    }

    private ResetPasswordActivity openResetPassword() {
        SetActivity set = openSettings();
        click(set, R.id.root_reset_password);
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        assertEquals("修改密码", text(reset, R.id.title));
        return reset;
    }

    @Test
    public void changePasswordAsksForEachFieldRefusesAMismatchAndAWrongOldPassword() {
        login();
        ResetPasswordActivity reset = openResetPassword();
        // Each tap adds one field, so the toasts reveal the order in which the fields are checked.
        click(reset, R.id.btn);
        assertEquals("请输入旧密码", toast());
        type(reset, R.id.et_old_pw, "wrong12");
        click(reset, R.id.btn);
        assertEquals("请输入新密码", toast());
        type(reset, R.id.et_password, "changed1");
        // With only the new password filled, the toast is still 请输入新密码, so an empty confirmation
        // field gets the same message.
        click(reset, R.id.btn);
        assertEquals("请输入新密码", toast());
        type(reset, R.id.et_ensure_password, "changed2");
        click(reset, R.id.btn);
        // A mismatch is refused before the old password is checked. The wrong old password is
        // reported only after the request, and the screen stays open.
        assertEquals("新密码输入不一致", toast());
        type(reset, R.id.et_ensure_password, "changed1");
        click(reset, R.id.btn);
        waitUntil(() -> "旧密码错误".equals(toast()));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void loggedOutSettingsHideLogoutAndChangePasswordAsksForALogin() {
        SetActivity set = openSettings();
        // When logged out, the logout button is hidden and the change-password row starts
        // LoginActivity with flag 1.
        assertEquals(View.GONE, set.findViewById(R.id.btn_logout).getVisibility());
        click(set, R.id.root_reset_password);
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("flag", 0));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        SetActivity set = openSettings();
        click(set, R.id.root_privacy);
        AgreementActivity agreement = follow(AgreementActivity.class);
        assertEquals("https://frontdeskresources.example/html/privacypolicy.html",
                shadowOf((WebView) agreement.findViewById(R.id.editor)).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheSessionClearsTheUserAndMineIsLoggedOut() {
        login();
        SetActivity set = openSettings();
        // Waits until 我的 shows the unread dot, so the test can see the logout below clear it.
        waitUntil(() -> mine().findViewById(R.id.new_tag).getVisibility() == View.VISIBLE);
        click(set, R.id.btn_logout);
        waitUntil(set::isFinishing);
        assertEquals("退出登录成功", toast());
        // Logging out empties the user preferences entirely, not just the login flag.
        assertTrue(userPrefs().getAll().isEmpty());

        View mine = backToMine();
        // After resuming, 我的 falls back to its logged-out welcome text and login prompt.
        assertEquals("欢迎来到明远学苑！", text(mine, R.id.phone));
        assertEquals("立即登录", text(mine, R.id.btn_describe));
        assertEquals(View.GONE, mine.findViewById(R.id.new_tag).getVisibility());
    }
}
