package com.brarivio.longdeproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend once and points the app's settings (Connector.base, the chat host) at it;
 * each test starts from the seeded state. Helpers drive the app as a user would: start it, click real
 * views, follow the started Intents, and run the main looper until the replies are shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static StubServer server = StubServer.start(0);

    static {
        System.setProperty("longde.api.base", server.apiBase());
        System.setProperty("longde.chat.host", server.host());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * Ends what the test leaves running, so that none of it reaches the next test: replies still on
     * xUtils' threads, Glide's loads, and ButterKnife's re-enabling of clicks.
     */
    @After
    public void endPendingWork() {
        waitForReplies();
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request is left on xUtils' threads and every reply has been handled. */
    protected static void waitForReplies() {
        ThreadPoolExecutor http;
        try {
            Field executor = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            executor.setAccessible(true);
            http = ((PriorityExecutor) executor.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> http.getActiveCount() == 0 && http.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** A finger drawn down from the top of the refresh layout and lifted. */
    protected static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        waitUntil(() -> true);
    }

    /** Runs the main looper until the condition holds (replies arrive on xUtils' threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The app's start: MainActivity, the manifest's launcher, after GlbApplication. */
    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next Intent the app started, which must open the given screen. */
    protected static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app just started, as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    protected static SharedPreferences userPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Logs the seeded user in through LoginActivity, opened as the app opens it (flag 1). */
    protected static void login() {
        login(PHONE, PASSWORD);
    }

    protected static void login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, password);
        click(activity, R.id.checkbox);
        click(activity, R.id.btn_login);
        waitUntil(activity::isFinishing);
    }

    /** Runs the main looper for a second or more: for replies that should change nothing on screen. */
    protected static void settle() {
        int[] turns = {0};
        waitUntil(() -> ++turns[0] > 100);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts to the stand-in as the logged-in user, through the app's Connector; the reply body (null unless 200). */
    protected static String post(String suffix, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        String[] body = new String[1];
        boolean[] done = new boolean[1];
        Connector.post(suffix, map, new Connector.GetDataCallback2() {
            @Override
            public void success(String s) {
                body[0] = s;
                done[0] = true;
            }

            @Override
            public void reLogin() {
                done[0] = true;
            }

            @Override
            public void failed(String... e) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        return body[0];
    }

    /** The first descendant TextView showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
