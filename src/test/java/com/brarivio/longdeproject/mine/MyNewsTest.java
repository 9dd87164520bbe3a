/*
 * Tests the messages screen: three tabs for all, unread and read messages, and an unread badge on
 * the second tab. Message and course details are started for a result. open builds the started
 * screen from its recorded intent, and back checks that screen finished and hands its result code
 * and intent to the screen that started it, which then refreshes the badge. leaveWhilePulling
 * pulls a tab's list and destroys the screen while the server holds its reply, then checks the
 * late reply raises no 网络异常 toast.
 */
package com.brarivio.longdeproject.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.MyNewsActivity;
import com.brarivio.longdeproject.ui.activity.NewsDetailActivity;
import com.brarivio.longdeproject.ui.fragment.news.AllNewsFragment;
import com.brarivio.longdeproject.ui.fragment.news.ReadedNewsFragment;
import com.brarivio.longdeproject.ui.fragment.news.UnReadNewsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyNewsTest extends MineTest {
    @Test
    public void myMessagesFromTheMineTabInThreeTabsAndReadingOneUpdatesTheBadge() {
        login();
        openMine(R.id.root_my_news);
        MyNewsActivity a = follow(MyNewsActivity.class);
        // The badge is the tv view inside the custom view of tab 1, the unread tab.
        TextView badge = ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).getCustomView().findViewById(R.id.tv);
        RecyclerView all = page(a, AllNewsFragment.class).findViewById(R.id.rv);
        // The default user starts with two unread messages; both the adapter and the badge text
        // are waited for.
        waitUntil(() -> all.getAdapter() != null && "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The four messages list the two unread ones first.
        assertEquals(Arrays.asList("未读", "未读", "已读", "已读"), column(all, R.id.read));

        // Tapping the li area of the first, unread row opens its message detail.
        click(all.getChildAt(0).findViewById(R.id.li));
        NewsDetailActivity detail = open(a, NewsDetailActivity.class);
        assertEquals("您报名的《考研数学全程班》基础班第33讲即将开课，请准时参加。", text(detail, R.id.course_title));
        assertEquals("基础班 第33讲", text(detail, R.id.course_name));
        assertEquals("未开始", text(detail, R.id.status));
        click(detail, R.id.finish);
        back(a, detail);
        // Returning from the detail drops the badge from 2 to 1.
        waitUntil(() -> "1".contentEquals(badge.getText()));

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView unread = page(a, UnReadNewsFragment.class).findViewById(R.id.rv);
        waitUntil(() -> unread.getAdapter() != null);
        // Only the other unread message is left on the unread tab.
        assertEquals(Arrays.asList("教师资格证笔试直播班今日开课提醒。"), column(unread, R.id.title));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView read = page(a, ReadedNewsFragment.class).findViewById(R.id.rv);
        waitUntil(() -> read.getAdapter() != null);
        // The read tab holds three: the two already read and the one just opened.
        assertEquals(3, read.getAdapter().getItemCount());

        // Tapping the re area of a read row opens the course detail instead, for course 101 with
        // the boolean extra tag set.
        click(read.getChildAt(0).findViewById(R.id.re));
        CourseDetailActivity course = open(a, CourseDetailActivity.class);
        assertEquals(101, course.getIntent().getIntExtra("id", 0));
        assertTrue(course.getIntent().getBooleanExtra("tag", false));
    }

    @Test
    public void theBadgeShows99PlusPast99AndACourseOpenedFromAMessageMarksNoMessageRead() {
        login();
        server.addMessages(PHONE, 98); // 100 unread; message ids up to 102
        MyNewsActivity a = buildActivity(MyNewsActivity.class);
        TextView badge = ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).getCustomView().findViewById(R.id.tv);
        RecyclerView all = page(a, AllNewsFragment.class).findViewById(R.id.rv);
        // With 100 unread the badge is capped at 99+.
        waitUntil(() -> all.getAdapter() != null && "99+".contentEquals(badge.getText()));

        click(all.getChildAt(0).findViewById(R.id.li));
        NewsDetailActivity detail = open(a, NewsDetailActivity.class);
        // Leaving by the back key also counts the message as read, so the badge falls to 99.
        detail.onBackPressed();
        back(a, detail);
        waitUntil(() -> "99".contentEquals(badge.getText()));

        // the course detail hands back its course id (101), which is no message id
        click(all.getChildAt(0).findViewById(R.id.re));
        CourseDetailActivity course = open(a, CourseDetailActivity.class);
        click(course, R.id.finish);
        back(a, course);
        settle();
        // The badge stays at 99 and MessageCount was asked only twice, once at the start and once
        // after the read message, so returning from the course detail made no new count request.
        assertEquals("99", badge.getText().toString());
        assertEquals(2, server.requests("user/MessageCount"));
    }

    /** The user pulls the tab's list and leaves before it arrives: its late arrival is no 网络异常. */
    private static void leaveWhilePulling(int index, Class<? extends Fragment> tab) {
        login();
        // The controller is kept so the test can pause, stop and destroy the screen itself.
        ActivityController<MyNewsActivity> screen = Robolectric.buildActivity(MyNewsActivity.class).setup();
        ((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabAt(index).select();
        RecyclerView rv = page(screen.get(), tab).findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        settle();
        // The message request count is taken after settling, so only the pull below adds to it.
        int before = server.requests("user/myMessage");
        // Inside holding the pull is sent and the screen destroyed; the reply is only awaited
        // afterwards, after the screen is gone.
        server.holding(() -> {
            pull(page(screen.get(), tab).findViewById(R.id.root));
            screen.pause().stop().destroy();
        });
        // Exactly one more request shows the pull reached the server before the wait for its
        // reply.
        waitUntil(() -> server.requests("user/myMessage") == before + 1);
        settle();
        assertNotEquals("网络异常", toast());
    }

    @Test
    public void leavingBeforeAllMessagesArriveShowsNoError() {
        leaveWhilePulling(0, AllNewsFragment.class);
    }

    @Test
    public void leavingBeforeTheReadMessagesArriveShowsNoError() {
        leaveWhilePulling(2, ReadedNewsFragment.class);
    }

    /** Opens the screen the activity (or its fragment) started for a result. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // peek leaves the recorded start in place, so back can take it later with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the same intent, so extras such as id and tag reach it as the
        // app set them.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** The finished screen's result reaches the one that started it, as Android delivers it. */
    private static void back(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        // receiveResult pairs the recorded intent with its request code and passes the finished
        // screen's result code and intent to the starter's result handling.
        shadowOf(to).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
