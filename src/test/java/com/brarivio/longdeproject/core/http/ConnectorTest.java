/*
 * Checks how Connector.post routes a stub-server reply to its callbacks. A 200 code reaches
 * success with the raw body, and 401 clears the user preferences and calls reLogin. Any other code
 * shows the server's message as a toast and calls failed, and an unreachable server shows 网络异常 and
 * calls failed. Reply records which callback fired, and post() waits until one has.
 */
package com.brarivio.longdeproject.core.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarivio.longdeproject.AppTestBase;
import com.brarivio.longdeproject.app.GlbApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ConnectorTest extends AppTestBase {

    /** Records which callback the reply reached. */
    static class Reply implements Connector.GetDataCallback2 {
        /**
         * Set only by success and null until then, which lets arrived() tell a missing reply from
         * a received one.
         */
        String body;
        boolean reLogin;
        boolean failed;

        @Override
        public void success(String result) {
            body = result;
        }

        @Override
        public void reLogin() {
            reLogin = true;
        }

        @Override
        public void failed(String... err) {
            failed = true;
        }

        /**
         * True once any of the three callbacks has run, which ends the wait in post().
         */
        boolean arrived() {
            return body != null || reLogin || failed;
        }
    }

    private Reply post(String suffix, Map<String, Object> map) {
        Reply reply = new Reply();
        Connector.post(suffix, map, reply);
        waitUntil(reply::arrived);
        return reply;
    }

    @Test
    public void applicationStarts() {
        assertSame(RuntimeEnvironment.getApplication(), GlbApplication.getInstance());
        assertSame(GlbApplication.getInstance(), GlbApplication.getContext());
    }

    @Test
    public void code200ReachesSuccessWithTheBody() {
        Reply reply = post("index/getSubjectList", new HashMap<>());
        assertTrue(reply.body, reply.body.contains("\"code\":200"));
        // SubjectList reads only the data array of the body, and the stub returns six entries.
        assertEquals(6, GsonManager.getInstance().create().fromJson(reply.body, SubjectList.class).data.length);
    }

    static class SubjectList {
        Object[] data;
    }

    @Test
    public void code401ClearsTheLoginAndCallsReLogin() {
        SharedPreferences user = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Stores a logged-in user whose token the backend rejects; commit writes it synchronously,
        // before the request goes out.
        user.edit().putInt("userId", 1).putString("token", "expired").putBoolean("isLogin", true).commit();
        Reply reply = post("user/MessageCount", new HashMap<>());
        assertTrue(reply.reLogin);
        assertTrue(user.getAll().isEmpty());
    }

    @Test
    public void anotherCodeShowsTheServersMessageAndCallsFailed() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13800000000");
        map.put("password", "wrong");
        Reply reply = post("doUserLoginNew", map);
        assertTrue(reply.failed);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerThatIsDownShowsNetworkErrorAndCallsFailed() {
        // The port is kept so the finally block can restart the server on the same port for later
        // tests, even when an assertion fails.
        int port = server.port();
        server.stop();
        try {
            Reply reply = post("index/getSubjectList", new HashMap<>());
            assertTrue(reply.failed);
            assertFalse(reply.reLogin);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        } finally {
            server = StubServer.start(port);
        }
    }
}
