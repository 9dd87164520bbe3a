/*
 * Ends the session on the backend without the app knowing, by posting user/doLoginOut directly
 * while the user preferences still say logged in. The next request, made by the profile screen
 * opened from the 我的 header, meets that ended session. The preferences are then wiped and
 * LoginActivity opens with flag 1 over the profile screen, which stays alive. Logging in again
 * restores the session.
 */
package com.brarivio.longdeproject.account;

import android.view.View;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.PersonInformationActivity;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReLoginTest extends AccountTestBase {

    @Test
    public void aRequestAnswered401ClearsTheLoginAndOpensLoginWithFlag1() {
        login();
        View mine = startOnMine();
        waitForReplies();
        // the session ends elsewhere: the backend no longer knows the stored token
        boolean[] ended = new boolean[1];
        Connector.post("user/doLoginOut", new HashMap<>(), new Connector.GetDataCallback() {
            @Override
            public void success(String result) {
                ended[0] = true;
            }

            @Override
            public void failed(String... err) {
            }
        });
        waitUntil(() -> ended[0]);
        // Ending the session on the server leaves the local login flag as it was.
        assertTrue(userPrefs().getBoolean("isLogin", false));

        click(mine.findViewById(R.id.root));
        PersonInformationActivity person = follow(PersonInformationActivity.class);
        waitUntil(() -> userPrefs().getAll().isEmpty());
        LoginActivity login = follow(LoginActivity.class);
        assertEquals(1, login.getIntent().getIntExtra("flag", 0));
        // The login screen is stacked over the profile screen rather than replacing it.
        assertFalse(person.isFinishing());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.checkbox);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertTrue(userPrefs().getBoolean("isLogin", false));
    }
}
