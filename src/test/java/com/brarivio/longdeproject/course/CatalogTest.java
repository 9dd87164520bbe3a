/*
 * Tests the 目录 tab of a course detail screen against the stub catalogs. The live tab lists classes
 * by group and the recorded tab lists chapters. Both load more lessons on demand without repeats
 * and drop their more row when a page comes back empty. The last tests cover opening a lesson. A
 * course not bought is refused with a toast, and a course still to be signed opens its contract
 * page in a web screen. Leaving the course while that check is pending shows nothing. Course ids
 * passed to openCourse select which stub course is shown.
 */
package com.brarivio.longdeproject.course;

import android.view.View;
import android.widget.ExpandableListView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.brarivio.longdeproject.ui.fragment.course.CourseCatalogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 目录 tab: live and recorded catalogs, their paging, and the checks before a lesson opens (tall screen: every row is laid out). */
@Config(qualifiers = "w360dp-h3000dp")
public class CatalogTest extends CourseTestBase {

    @Test
    public void theCatalogTabShowsLiveClassesByGroupAndRecordedChapters() {
        login();
        CourseDetailActivity detail = openCourse(101);
        View catalog = fragment(detail, CourseCatalogFragment.class).getView();
        // The tab titles carry the chapter counts and only arrive with the catalog, so the test
        // polls until both titles match.
        waitUntil(() -> texts(catalog.findViewById(R.id.tablayout)).equals(Arrays.asList("直播目录(共2章)", "录播目录(共3章)")));
        ExpandableListView basic = liveClass(detail, "往期回放", "基础班");
        // A live class first shows three lessons, followed by a 查看更多 row while more exist.
        assertEquals(Arrays.asList("基础班 第1讲", "基础班 第2讲", "基础班 第3讲"), shownStarting(basic, "基础班 第"));
        assertTrue(texts(basic).contains("查看更多"));
        assertEquals(3, shownStarting(liveClass(detail, "直播课程", "冲刺班"), "冲刺班 第").size());

        View recorded = recordedCatalog(detail);
        shown(recorded, "高等数学");
        // The recorded tab lists only chapter titles until a chapter is tapped open.
        assertEquals(Arrays.asList("高等数学", "线性代数", "概率论与数理统计"), texts(recorded));
    }

    @Test
    public void liveLoadMorePagesThroughAClassShowingEachLessonOnce() {
        login();
        CourseDetailActivity detail = openCourse(101);
        // 基础班 has 30 or 31 lessons over (by the time of day): 3 shown, then pages of 20 after them
        for (int page = 0; page < 2; page++) {
            // Counted before tapping, so the wait below requires more lessons than were shown, not
            // just any redraw.
            int before = shownStarting(liveClass(detail, "往期回放", "基础班"), "基础班 第").size();
            tap(liveClass(detail, "往期回放", "基础班"), "查看更多");
            waitUntil(() -> shownStarting(liveClass(detail, "往期回放", "基础班"), "基础班 第").size() > before);
        }
        ExpandableListView basic = liveClass(detail, "往期回放", "基础班");
        List<String> lessons = shownStarting(basic, "基础班 第");
        // The lessons must run 1, 2, 3 and onward in order with no gaps, which fails if a page
        // repeated or skipped a lesson.
        assertTrue(lessons.toString(), lessons.size() >= 30);
        for (int i = 0; i < lessons.size(); i++) {
            assertEquals("基础班 第" + (i + 1) + "讲", lessons.get(i));
        }
        assertFalse(texts(basic).contains("查看更多"));
    }

    @Test
    public void aClassWhoseNextPageIsEmptyDropsItsMoreRowAndKeepsItsLessons() {
        login();
        CourseDetailActivity detail = openCourse(109);
        // 公开直播 has 5 lessons: 3 of them (over or not, by the time of day) fill one group exactly
        String group = texts(liveClass(detail, "直播课程", "公开直播")).contains("查看更多") ? "直播课程" : "往期回放";
        List<String> lessons = shownStarting(liveClass(detail, group, "公开直播"), "公开直播 第");
        assertEquals(3, lessons.size());
        tap(liveClass(detail, group, "公开直播"), "查看更多");
        waitUntil(() -> !texts(liveClass(detail, group, "公开直播")).contains("查看更多"));
        // The empty page removes the row but leaves the three lessons exactly as they were.
        assertEquals(lessons, shownStarting(liveClass(detail, group, "公开直播"), "公开直播 第"));
    }

    /** 财务报表 has one full page of sections: the empty page after it drops the 加载更多 row. */
    @Test
    public void aChapterOfOneFullPageDropsItsMoreRowWhenTheNextIsEmpty() {
        login();
        View recorded = recordedCatalog(openCourse(104));
        tap(recorded, "财务报表");
        shown(recorded, "加载更多");
        tap(recorded, "加载更多");
        waitUntil(() -> findText(recorded, "加载更多") == null);
        // Still exactly one page of 20 sections, because the empty page added none.
        assertEquals(20, shownStarting(recorded, "第").size());
    }

    @Test
    public void aRecordedChapterLoadsItsSectionsByPageShowingEachOnce() {
        login();
        CourseDetailActivity detail = openCourse(101);
        View recorded = recordedCatalog(detail);
        tap(recorded, "高等数学");
        shown(recorded, "加载更多");
        // A chapter opens with its first page of 20 sections and a 加载更多 row.
        assertEquals(20, shownStarting(recorded, "第").size());
        tap(recorded, "加载更多");
        waitUntil(() -> findText(recorded, "加载更多") == null);
        List<String> expected = new ArrayList<>();
        // 高等数学 has 26 sections, so one tap on 加载更多 brings the last 6, after which all 26 must show
        // in order and the row must be gone.
        for (int i = 1; i <= 26; i++) {
            expected.add("第" + i + "节 高等数学");
        }
        assertEquals(expected, shownStarting(recorded, "第"));
        // Three of the sections carry the 已学习100% progress label.
        assertEquals(3, shownStarting(recorded, "已学习100%").size());
    }

    @Test
    public void aLessonOfACourseNotBoughtIsRefused() {
        login();
        CourseDetailActivity detail = openCourse(102);
        tap(liveClass(detail, "往期回放", "阅读精讲班"), "阅读精讲班 第1讲");
        assertEquals("该课程暂无观看权限", ShadowToast.getTextOfLatestToast());
        View recorded = recordedCatalog(detail);
        tap(recorded, "长难句");
        // Resets the toasts so the second assertion cannot pass on the toast left over from the
        // live lesson.
        ShadowToast.reset();
        tap(recorded, "第1节 长难句");
        assertEquals("该课程暂无观看权限", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCourseToSignAtTheStudyStepOpensTheContractInsteadOfTheLesson() {
        login();
        CourseDetailActivity detail = openCourse(103);
        pastClickGuard();
        tap(liveClass(detail, "往期回放", "笔试直播班"), "笔试直播班 第1讲");
        // Live and recorded lessons lead to contract pages on different hosts that share the same
        // query: the course id, nature 2, step_type 2 and an empty token.
        assertEquals("https://www.edu-platform.example/contract?id=103&nature=2&step_type=2&token=",
                started(WebActivity.class).getStringExtra("url"));
        View recorded = recordedCatalog(detail);
        tap(recorded, "综合素质");
        tap(recorded, "第1节 综合素质");
        assertEquals("https://www.campus.example/contract?id=103&nature=2&step_type=2&token=",
                started(WebActivity.class).getStringExtra("url"));
    }

    /** Leaving the course before the contract check answers: no page opens, and no 网络异常 shows (a failed answer). */
    @Test
    public void leavingTheCourseBeforeTheContractCheckAnswersShowsNothing() {
        login();
        ActivityController<CourseDetailActivity> screen = courseScreen(103);
        CourseDetailActivity detail = screen.get();
        View recorded = recordedCatalog(detail);
        tap(recorded, "综合素质");
        shown(recorded, "第1节 综合素质");
        pastClickGuard();
        ShadowToast.reset();
        // Both contract checks are sent, first from the recorded tab and then from the live tab,
        // and the screen is destroyed inside the same holding block, so both answers come back to
        // a destroyed screen.
        server.holding(() -> {
            tap(recorded, "第1节 综合素质");
            selectTab(fragment(detail, CourseCatalogFragment.class).getView(), "直播目录");
            tap(liveClass(detail, "往期回放", "笔试直播班"), "笔试直播班 第1讲");
            screen.pause().stop().destroy();
        });
        settle();
        // Two requests show that both taps reached the backend; the absent toast and the absent
        // activity then show that both late answers were dropped.
        assertEquals(2, server.requests("course/getCourseAgreement"));
        assertNull(toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
