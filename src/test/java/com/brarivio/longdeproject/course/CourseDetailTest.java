/*
 * Checks what the course screen shows: cover, title, price, intro and tabs, the pay button's label
 * for each kind of course, the order in which the course and its tab pages arrive, and collecting.
 * Each test opens CourseDetailActivity through the base helpers, which wait until the course
 * detail has arrived. The collecting test then follows the app through MainActivity's 我的 tab into
 * CollectActivity, to confirm that the server kept the changes.
 */
package com.brarivio.longdeproject.course;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CollectActivity;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.fragment.MyFragment;
import com.brarivio.longdeproject.ui.fragment.course.CourseDetailFragment;
import com.brarivio.longdeproject.ui.fragment.course.LiveResourceFragment;
import com.brarivio.longdeproject.ui.fragment.course.RecordedResourceFragment;
import com.brarivio.longdeproject.ui.view.X5WebView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course page: what it shows, its button's label, and collecting. */
public class CourseDetailTest extends CourseTestBase {

    @Test
    public void aHomeLessonOpensItsDetailWithCoverTitlePriceIntroAndTabs() {
        login();
        RecyclerView home = startApp().findViewById(R.id.recycler_view);
        waitUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 5);
        // Rows off screen aren't laid out, so the list is scrolled one position at a time until
        // the title can be found, stopping at the last item.
        for (int i = 0; i < home.getAdapter().getItemCount() && findText(home, "考研数学全程班") == null; i++) {
            home.scrollToPosition(i);
            frames();
        }
        tap(home, "考研数学全程班");
        CourseDetailActivity detail = follow(CourseDetailActivity.class);
        // The label only changes once the course has loaded for the logged-in user, so it doubles
        // as a wait for the detail.
        waitUntil(() -> "立即学习".equals(text(detail, R.id.tv_pay)));
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals(Arrays.asList("目录", "详情", "评论", "资料"), texts(tabs));
        ImageView cover = detail.findViewById(R.id.img);
        // The cover first shows a placeholder bitmap; the check waits until the decoded bitmap's
        // description no longer names it.
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && !shadowOf(((BitmapDrawable) cover.getDrawable()).getBitmap()).getDescription().contains("placeholder3"));

        selectTab(content(detail), "详情");
        View page = fragment(detail, CourseDetailFragment.class).getView();
        // texts(...) returns shown views in layout order, so label and value, such as 有效期： and
        // 365天, are separate entries.
        assertEquals(Arrays.asList("考研数学全程班", "购买人数：1260", "课时数：100", "有效期：", "365天", "价格：", "¥2980.00"), texts(page));
        X5WebView intro = (X5WebView) ((FrameLayout) page.findViewById(R.id.root_web)).getChildAt(0);
        // The intro's HTML is read from the last loadDataWithBaseURL on the WebView inside
        // X5WebView; startsWith leaves the rest of the page free.
        String html = shadowOf((WebView) intro.getChildAt(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<p>覆盖高等数学、线性代数、概率论三大模块，直播精讲配合录播复习。</p><p>主讲老师：周明远</p>"));
    }

    @Test
    public void theDetailTabFillsAlsoWhenTheCourseArrivedBeforeItsPagesWereMade() {
        // Only created, not started, so the course detail arrives before any tab page has made its
        // views.
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("id", 109)).create();
        waitUntil(() -> screen.get().getCourseDetail() != null);
        screen.start().resume().visible();
        frames();
        selectTab(content(screen.get()), "详情");
        shown(fragment(screen.get(), CourseDetailFragment.class).getView(), "专升本英语基础");
    }

    @Test
    public void tabsOpenedBeforeTheDetailArrivesFillOnceItHas() {
        // A one-element array lets the lambda set the activity while the variable stays
        // effectively final.
        CourseDetailActivity[] detail = new CourseDetailActivity[1];
        // Every tab is opened inside server.holding, so each page is created before the course
        // detail arrives.
        server.holding(() -> {
            detail[0] = Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("id", 101)).setup().get();
            selectTab(content(detail[0]), "详情");
            View files = ResourceTest.resources(detail[0]);
            selectTab(files, "录播");
            selectTab(files, "直播");
        });
        shown(fragment(detail[0], CourseDetailFragment.class).getView(), "考研数学全程班");
        shown(fragment(detail[0], LiveResourceFragment.class).getView(), "冲刺班讲义.pdf");
        shown(fragment(detail[0], RecordedResourceFragment.class).getView(), "高等数学习题册.pdf");
    }

    @Test
    public void theButtonSaysEnrolUnlessTheCourseIsBoughtOrFree() {
        // Logged out, even course 101, which the test user has bought, offers 立即报名.
        assertEquals("立即报名", text(openCourse(101), R.id.tv_pay));
        login();
        assertEquals("立即报名", text(openCourse(102), R.id.tv_pay));
        assertEquals("立即学习", text(openCourse(109), R.id.tv_pay));
        // After login, courses 109 and 103 already offer 立即学习.
        assertEquals("立即学习", text(openCourse(103), R.id.tv_pay));
    }

    @Test
    public void collectingAndUncollectingShowIn我的收藏() {
        login();
        CourseDetailActivity maths = openCourse(101);
        assertEquals("收藏", text(maths, R.id.tv_collect));
        // Course 101 starts uncollected and 102 starts collected, so each click toggles the state
        // in the opposite direction.
        click(maths, R.id.btn_collect);
        waitUntil(() -> "已收藏".equals(text(maths, R.id.tv_collect)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        CourseDetailActivity english = openCourse(102);
        assertEquals("已收藏", text(english, R.id.tv_collect));
        click(english, R.id.btn_collect);
        waitUntil(() -> "收藏".equals(text(english, R.id.tv_collect)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // Reopening 101 reads its state again from the server, so the collect has to have been
        // saved there.
        assertEquals("已收藏", text(openCourse(101), R.id.tv_collect));

        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        frames();
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.root_my_collect));
        CollectActivity collect = follow(CollectActivity.class);
        // Waits for the first load of the collect list before reading every shown text.
        shown(content(collect), "考研数学全程班");
        List<String> shown = texts(collect.findViewById(R.id.rv));
        assertTrue(shown.toString(), shown.contains("Java开发入门到实战"));
        assertFalse(shown.toString(), shown.contains("考研英语阅读精讲"));
    }

    @Test
    public void collectingLoggedOutAsksToLogInAndChangesNothing() {
        CourseDetailActivity detail = openCourse(101);
        click(detail, R.id.btn_collect);
        started(LoginActivity.class);
        // The click goes to login only; the label stays unchanged.
        assertEquals("收藏", text(detail, R.id.tv_collect));
    }
}
