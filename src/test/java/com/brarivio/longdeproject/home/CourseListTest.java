/*
 * Tests CourseActivity, opened from the home tab either through its course entry or a subject
 * chip. openFromHome waits for the home data before tapping. courses() then waits for an exact row
 * count, so each step's result is awaited rather than sampled once. The filter popup is reached
 * through Robolectric's latest popup window, and its options are scrolled into view before each
 * click. Separate tests cover paging, subject and kind filters, ordering, dropping a kind when the
 * subject changes, and reset.
 */
package com.brarivio.longdeproject.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course list (CourseActivity): its pages, the filter popup, and a course's detail. */
public class CourseListTest extends HomeTestBase {

    /** From the app's start: the home tab's entry or subject chip showing this text (with this id), then the list it opens. */
    static CourseActivity openFromHome(int id, String text) {
        // The 考研 chip appearing shows the home data has arrived. Only then is the entry or chip
        // with the given id and text tapped, and the started CourseActivity followed.
        RecyclerView home = homeList(startApp());
        waitUntil(() -> find(home, R.id.subject_kind, "考研") != null);
        tap(find(home, id, text));
        return follow(CourseActivity.class);
    }

    static RecyclerView courses(CourseActivity list, int count) {
        RecyclerView rv = list.findViewById(R.id.recycler);
        // Requires exactly count items. A list that stops at a different size never meets the
        // wait.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The filter popup, opened from the list's header once the subjects have arrived and enabled it. */
    private static View openFilter(CourseActivity list) {
        // Clicking the header before it is enabled would not open the popup, so the test waits
        // first.
        waitUntil(() -> list.findViewById(R.id.li_select).isEnabled());
        click(list, R.id.li_select);
        // The popup is not part of the activity's view tree, so it is taken from the application
        // shadow's latest popup window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits until the popup is shown and its option list has bound rows. Otherwise the options
        // could not be found.
        waitUntil(() -> pop.isShown() && ((RecyclerView) pop.findViewById(R.id.pop_recycler)).getChildCount() > 0);
        return pop;
    }

    /** Taps the options, scrolling the popup's list to each as a user would. */
    private static void choose(View pop, String... options) {
        for (String option : options) {
            // Options below the fold have no bound view, so each one is scrolled to before it is
            // clicked. Options are tapped in the order given.
            click(scrollTo(pop.findViewById(R.id.pop_recycler), R.id.tv, option));
        }
    }

    @Test
    public void theCourseEntryListsEveryCourseAndATapOpensItsDetail() {
        CourseActivity list = openFromHome(R.id.tv_course, "课程");
        RecyclerView rv = courses(list, 10);
        tap(find(rv, R.id.lesson_name, "考研数学全程班"));
        // The detail screen receives the course id as the int extra "id". The default 0 would mean
        // it was missing.
        assertEquals(101, nextStarted(CourseDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageAndAddsOnlyNewCourses() {
        RecyclerView rv = courses(openFromHome(R.id.tv_course, "课程"), 10);
        loadMore(rv);
        settle();
        // After the next page is requested and everything settles, the count is still 10 and the
        // last row is unchanged. The next page therefore added no repeated courses.
        assertEquals(10, rv.getAdapter().getItemCount());
        List<String> shown = texts(rv, R.id.lesson_name);
        assertEquals("申论写作提升", shown.get(shown.size() - 1));
    }

    @Test
    public void aSubjectChipOpensTheListOfThatSubject() {
        // A subject chip opens a list already limited to that subject: here two 考研 courses, in
        // this order.
        RecyclerView rv = courses(openFromHome(R.id.subject_kind, "考研"), 2);
        assertEquals(Arrays.asList("考研数学全程班", "考研英语阅读精讲"), texts(rv, R.id.lesson_name));
    }

    @Test
    public void aSubjectChipsFilterOffersThatSubjectsKinds() {
        CourseActivity list = openFromHome(R.id.subject_kind, "公职考试");
        courses(list, 2);
        View pop = openFilter(list);
        // 申论 is offered as a kind because the list was opened from the 公职考试 chip.
        choose(pop, "申论");
        click(pop.findViewById(R.id.complete));
        assertEquals(Arrays.asList("申论写作提升"), texts(courses(list, 1), R.id.lesson_name));
    }

    @Test
    public void theFilterNarrowsAndOrdersTheList() {
        CourseActivity list = openFromHome(R.id.tv_course, "课程");
        courses(list, 10);
        View pop = openFilter(list);
        // Picks subject, order and type in one visit. The two 考研 courses come back with the
        // cheaper one first.
        choose(pop, "考研", "价格从低到高", "直播");
        click(pop.findViewById(R.id.complete));
        assertEquals(Arrays.asList("考研英语阅读精讲", "考研数学全程班"), texts(courses(list, 2), R.id.lesson_name));

        pop = openFilter(list);
        // A second visit to the popup picks one kind, which narrows the list to a single course.
        choose(pop, "考研英语");
        click(pop.findViewById(R.id.complete));
        assertEquals(Arrays.asList("考研英语阅读精讲"), texts(courses(list, 1), R.id.lesson_name));
    }

    @Test
    public void aKindPickedUnderOneSubjectIsDroppedWhenAnotherSubjectIsPicked() {
        CourseActivity list = openFromHome(R.id.tv_course, "课程");
        courses(list, 10);
        View pop = openFilter(list);
        // 考研英语 is chosen under 考研, then IT技能 is picked. The result is both IT技能 courses, so the
        // kind was dropped rather than applied to the new subject.
        choose(pop, "考研", "考研英语", "IT技能");
        click(pop.findViewById(R.id.complete));
        assertEquals(Arrays.asList("Java开发入门到实战", "Python数据分析"), texts(courses(list, 2), R.id.lesson_name));
    }

    @Test
    public void resetClearsTheFiltersAndListsEveryCourseOnce() {
        CourseActivity list = openFromHome(R.id.tv_course, "课程");
        courses(list, 10);
        View pop = openFilter(list);
        choose(pop, "IT技能");
        click(pop.findViewById(R.id.complete));
        courses(list, 2);

        // Reset must bring back all 10 courses. Checking again after settling shows they were not
        // added a second time.
        click(openFilter(list).findViewById(R.id.reset));
        RecyclerView rv = courses(list, 10);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
