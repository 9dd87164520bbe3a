/*
 * Tests SearchAllActivity, reached by clicking the search bar of a course list that each test
 * opens once and keeps in a field. search() types a keyword, taps the magnifier, and waits either
 * for an exact result count or, when none is expected, for the empty hint. Tests finish the screen
 * and reopen it to check the history that persists between search screens: its order, its limit of
 * ten, tag taps, and clearing it through a confirmation dialog. Other tests cover retrying a
 * failed pull and blank input.
 */
package com.brarivio.longdeproject.home;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.SearchAllActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Course search (SearchAllActivity, from the course list's search bar): results, history tags, the hint. */
public class CourseSearchTest extends HomeTestBase {

    /**
     * JUnit makes a fresh test instance per test, so this is null at each test's start. It then
     * holds one list, so reopening search clicks the same list instead of restarting the app.
     */
    private CourseActivity courseList;

    private SearchAllActivity openSearch() {
        if (courseList == null) {
            courseList = CourseListTest.openFromHome(R.id.tv_course, "课程");
        }
        click(courseList, R.id.root_search);
        return follow(SearchAllActivity.class);
    }

    /** Types the keyword and taps the magnifier; returns the titles found. */
    private static List<String> search(SearchAllActivity search, String keyword, int found) {
        type(search, R.id.edit_found, keyword);
        click(search, R.id.img_search);
        RecyclerView rv = search.findViewById(R.id.rv);
        // A found value of 0 waits for the hint, since no adapter count would show an empty
        // result. Any other value waits for exactly that many rows.
        waitUntil(() -> found == 0 ? search.findViewById(R.id.search_hint).isShown()
                : rv.getAdapter() != null && rv.getAdapter().getItemCount() == found);
        return texts(rv, R.id.lesson_name);
    }

    private static List<String> tags(SearchAllActivity search) {
        return texts(search.findViewById(R.id.flowlayout), View.NO_ID);
    }

    @Test
    public void aKeywordFindsItsCoursesAndATapOpensOne() {
        SearchAllActivity search = openSearch();
        assertEquals(Arrays.asList("考研数学全程班", "考研英语阅读精讲"), search(search, "考研", 2));
        tap(find(search.findViewById(R.id.rv), R.id.lesson_name, "考研数学全程班"));
        assertEquals(101, nextStarted(CourseDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void theHistoryKeepsTheTenNewestKeywordsAsTagsAndATagSearchesIt() {
        SearchAllActivity search = openSearch();
        // Twelve searches with 英语 searched twice, so eleven distinct words. found[i] is the row
        // count expected for words[i].
        String[] words = {"考研", "英语", "教师", "会计", "雅思", "Java", "Python", "公务员", "申论", "专升本", "英语", "数学"};
        int[] found = {2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1};
        for (int i = 0; i < words.length; i++) {
            search(search, words[i], found[i]);
        }
        // Finishing and reopening makes the new screen read the history afresh.
        search.finish();

        search = openSearch();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_history).getVisibility());
        // The newest word comes first and only ten are kept, so the oldest word, 考研, is dropped.
        // The repeated 英语 keeps its first slot and ends last rather than moving to the front.
        assertEquals(Arrays.asList("数学", "专升本", "申论", "公务员", "Python", "Java", "雅思", "会计", "教师", "英语"), tags(search));
        // Tapping a tag runs a search for it without typing. The two 英语 courses appear.
        tap(findText(search.findViewById(R.id.flowlayout), "英语"));
        RecyclerView rv = search.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("考研英语阅读精讲", "专升本英语基础"), texts(rv, R.id.lesson_name));
    }

    @Test
    public void clearingTheHistoryAsksFirstAndThenForgetsIt() {
        SearchAllActivity search = openSearch();
        search(search, "雅思", 1);
        search.finish();
        search = openSearch();
        assertEquals(Arrays.asList("雅思"), tags(search));

        click(search, R.id.btn_clear);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel must leave the history shown.
        click(ask.findViewById(R.id.dialog_delete_cancle_tv));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_history).getVisibility());
        click(search, R.id.btn_clear);
        // Confirming hides the history. Reopening the screen shows it stays hidden, so the clear
        // was stored and not just hidden on screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_sure_tv));
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        search.finish();

        assertEquals(View.GONE, openSearch().findViewById(R.id.layout_history).getVisibility());
    }

    @Test
    public void aPullThatFailsCanBeTriedAgain() {
        SearchAllActivity search = openSearch();
        search(search, "考研", 2);
        server.breakDown("lesson");
        // With lesson requests failing, a pull ends in the 网络异常 toast.
        pull(search.findViewById(R.id.root));
        waitUntil(() -> "网络异常".equals(toast()));
        server.reset();
        // After the server is reset, a second pull must send a lesson request. A pull stuck from
        // the failure would send none.
        pull(search.findViewById(R.id.root));
        waitUntil(() -> server.requests("lesson") == 1);
    }

    @Test
    public void aKeywordWithoutCoursesShowsTheHintAndNoKeywordAsksForOne() {
        SearchAllActivity search = openSearch();
        search(search, "考研", 2);
        search(search, "天文学", 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_hint).getVisibility());

        // A keyword of spaces counts as empty. It yields the prompt toast and leaves the earlier
        // empty-result hint in place.
        type(search, R.id.edit_found, "  ");
        click(search, R.id.img_search);
        assertEquals("请输入搜索内容", toast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_hint).getVisibility());
    }
}
