/*
 * Exercises the course screen's 评论 tab under Robolectric: the first page of comments, paging to
 * the end, the empty hint, writing a comment through ReleaseCommentActivity, and a pull to refresh
 * while the screen closes. Comments arrive from the test server asynchronously, so each test waits
 * on the list adapter's item count before it reads any rows. The comments helper has to run before
 * the fragment's list is looked up, because that list only exists once its tab has been selected.
 */
package com.brarivio.longdeproject.course;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.ReleaseCommentActivity;
import com.brarivio.longdeproject.ui.fragment.comment.CourseCommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The 评论 tab: the course's comments by page, and writing one. */
public class CommentTest extends CourseTestBase {

    /**
     * fragment(...) asserts the fragment is added, so calling this on a screen without a comment
     * tab fails rather than returning a null list.
     */
    static RecyclerView comments(CourseDetailActivity detail) {
        selectTab(content(detail), "评论");
        return fragment(detail, CourseCommentFragment.class).getView().findViewById(R.id.rv);
    }

    @Test
    public void aCommentWrittenFromTheTabShowsFirstOnReturn() {
        login();
        ActivityController<CourseDetailActivity> screen = courseScreen(101);
        RecyclerView list = comments(screen.get());
        // The null check covers polls made before the adapter is attached; course 101 starts with
        // three comments in the server's data.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("内容扎实，就是进度有点快。", "周老师讲得非常清楚，基础班跟下来收获很大。", "高数部分讲得透彻，推荐！"),
                rows(list, R.id.content));

        click(fragment(screen.get(), CourseCommentFragment.class).getView().findViewById(R.id.btn_release_comment));
        // Pausing mimics the detail screen going behind ReleaseCommentActivity; after the resume
        // the test expects four rows, with the new one first.
        screen.pause();
        ReleaseCommentActivity release = follow(ReleaseCommentActivity.class);
        ((MaterialRatingBar) release.findViewById(R.id.rating_bar)).setRating(4);
        type(release, R.id.et_content, "例题讲解很细致");
        click(release, R.id.btn_submit);
        // Submission answers asynchronously, so the success toast can only be checked once the
        // screen is finishing.
        waitUntil(release::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        screen.resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("例题讲解很细致", rows(list, R.id.content).get(0));
        assertEquals("李明", rows(list, R.id.name).get(0));
    }

    @Test
    public void commentsLoadTenAPageShowingEachOnce() {
        login();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // With the one comment course 102 already has, these twelve make 13 in all: a full
            // page of ten and a second page of three.
            post("comment/commentAdd", "course_id", 102, "score", 5, "content", "评论" + i);
            expected.add("评论" + i);
        }
        expected.add("长难句拆解方法很实用。");
        RecyclerView list = comments(openCourse(102));
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Two large scrolls, each followed by layout, take the list past its last row so it asks
        // for the next page.
        for (int more = 0; more < 2; more++) {
            list.scrollBy(0, 100000);
            frames();
        }
        // Waiting for exactly 13 also means the second page was neither skipped nor added twice.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        List<String> shown = rows(list, R.id.content);
        // newest first; the added ones may straddle a minute (create_at has no seconds)
        Collections.sort(shown);
        Collections.sort(expected);
        // Sorting keeps every entry, so a duplicated or missing comment still fails this
        // comparison.
        assertEquals(expected, shown);
    }

    @Test
    public void aCourseWithoutCommentsShowsTheHint() {
        CourseDetailActivity detail = openCourse(109);
        comments(detail);
        // The expected hint includes its trailing space, since shown matches the whole text.
        shown(fragment(detail, CourseCommentFragment.class).getView(), "该课程暂无评论 ");
    }

    @Test
    public void aCommentNeedsTextAndAScoreAndALogin() {
        // Built with only the course id and no login, so submit has to pass the content check,
        // then the score check, before it reaches the login check.
        ReleaseCommentActivity release = Robolectric.buildActivity(ReleaseCommentActivity.class,
                new android.content.Intent().putExtra("id", 101)).setup().get();
        click(release, R.id.btn_submit);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(release, R.id.et_content, "不错");
        ((MaterialRatingBar) release.findViewById(R.id.rating_bar)).setRating(0);
        click(release, R.id.btn_submit);
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        // Failing validation keeps the screen open; only the login step finishes it.
        assertFalse(release.isFinishing());
        ((MaterialRatingBar) release.findViewById(R.id.rating_bar)).setRating(3);
        click(release, R.id.btn_submit);
        // With text and a score but no login, submit opens LoginActivity instead of posting.
        started(LoginActivity.class);
        assertTrue(release.isFinishing());
    }

    @Test
    public void leavingBeforePulledCommentsArriveShowsNoError() {
        // No login: a list of comments can be read logged out.
        ActivityController<CourseDetailActivity> screen = courseScreen(101);
        RecyclerView list = comments(screen.get());
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        server.holding(() -> {
            // The touches go to the list's parent, so the enclosing layout sees the drag as a
            // pull.
            View layout = (View) list.getParent();
            long t = SystemClock.uptimeMillis();
            // The drag runs from y 10 down to y 600 in fifteen 40-pixel moves over 700 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int y = 40; y <= 600; y += 40) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
            // The screen is destroyed inside the block, so the refresh reply reaches an activity
            // that is already gone.
            screen.pause().stop().destroy();
        });
        // Two requests: the first load and the one made by the pull.
        waitUntil(() -> server.requests("comment/commentList") == 2);
        settle();
        // A reply handled after teardown must not surface as the network-error toast.
        assertNotEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
