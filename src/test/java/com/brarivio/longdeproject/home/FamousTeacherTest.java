/*
 * Tests the teacher list, with its three tabs matched to fragment classes by index in TABS, and a
 * teacher's detail page. Helpers locate a tab's grid through the fragment manager and wait for
 * enough names before reading them. The detail list holds one extra row for the teacher besides
 * the lessons. Several tests drive the activity lifecycle by hand through ActivityController. They
 * destroy a screen while server.holding runs, then check that the late reply raises no toast.
 * Others refuse the list request and check that a tab can still be pulled twice.
 */
package com.brarivio.longdeproject.home;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.FamousTeacherDetailActivity;
import com.brarivio.longdeproject.ui.activity.FamousTeacherListActivity;
import com.brarivio.longdeproject.ui.fragment.famousteacher.CompositeFragment;
import com.brarivio.longdeproject.ui.fragment.famousteacher.PopularityFragment;
import com.brarivio.longdeproject.ui.fragment.famousteacher.ReputationFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Famous teachers: the list's three tabs (FamousTeacherListActivity) and a teacher's page (FamousTeacherDetailActivity). */
public class FamousTeacherTest extends HomeTestBase {

    private static FamousTeacherListActivity openFromHome() {
        // setup() takes the built activity through create, start and resume before returning it.
        return listFromHome().setup().get();
    }

    /** The list screen the home tab's 名师 entry starts, not yet created. */
    private static ActivityController<FamousTeacherListActivity> listFromHome() {
        // Waiting for the 考研 chip ensures the home data has loaded before the 名师 entry is tapped.
        RecyclerView home = homeList(startApp());
        waitUntil(() -> find(home, R.id.subject_kind, "考研") != null);
        tap(home.findViewById(R.id.root_teacher));
        // The activity is built from the intent the tap started, so it receives the same extras.
        // It is left unset-up so callers choose when to run its lifecycle.
        return Robolectric.buildActivity(FamousTeacherListActivity.class, nextStarted(FamousTeacherListActivity.class));
    }

    /**
     * The index order matches the tab positions passed to TabLayout.getTabAt in these tests.
     */
    private static final Class<?>[] TABS = {CompositeFragment.class, PopularityFragment.class, ReputationFragment.class};

    /** The grid of the tab at this index. */
    private static RecyclerView tab(FamousTeacherListActivity list, int tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so a subclass would not count. The loop fails if the tab's
            // fragment has not been added yet.
            if (f.getClass() == TABS[tab]) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The first four teachers of the tab at this index, once it has loaded. */
    private static List<String> firstTeachers(FamousTeacherListActivity list, int tab) {
        RecyclerView rv = tab(list, tab);
        // subList(0, 4) needs at least four names, so the wait guards it.
        waitUntil(() -> texts(rv, R.id.name).size() >= 4);
        return texts(rv, R.id.name).subList(0, 4);
    }

    private static RecyclerView lessons(FamousTeacherDetailActivity teacher, int count) {
        RecyclerView rv = teacher.findViewById(R.id.rv);
        // count + 1 because the adapter holds one extra row for the teacher, which is why only one
        // name is read from this list.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count + 1);
        return rv;
    }

    @Test
    public void aTeacherFromTheListShowsInfoAndLessonsAndALessonOpensItsDetail() {
        FamousTeacherListActivity list = openFromHome();
        assertEquals(Arrays.asList("周明远", "林晓雯", "陈建国", "赵丽华"), firstTeachers(list, 0));
        tap(findText(tab(list, 0), "林晓雯"));
        FamousTeacherDetailActivity teacher = follow(FamousTeacherDetailActivity.class);

        RecyclerView rv = lessons(teacher, 2);
        assertEquals(Arrays.asList("林晓雯"), texts(rv, R.id.name));
        assertEquals(Arrays.asList("考研英语阅读精讲", "专升本英语基础"), texts(rv, R.id.lesson_name));
        tap(find(rv, R.id.lesson_name, "专升本英语基础"));
        // The lesson opens the course detail screen with course id 109 in the "id" extra.
        assertEquals(109, nextStarted(CourseDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void theTabsOrderTeachersByPopularityAndByReputation() {
        FamousTeacherListActivity list = openFromHome();
        TabLayout tabs = list.findViewById(R.id.tablayout);
        // Tab 1 orders by popularity and tab 2 by reputation. Each tab's first four names are
        // compared after its tab is clicked.
        click(tabs.getTabAt(1).view);
        assertEquals(Arrays.asList("林晓雯", "吴海峰", "陈建国", "孙浩"), firstTeachers(list, 1));
        click(tabs.getTabAt(2).view);
        assertEquals(Arrays.asList("周明远", "林晓雯", "刘思琪", "陈建国"), firstTeachers(list, 2));
    }

    @Test
    public void askingForMoreLessonsAddsOnlyNewOnes() {
        FamousTeacherListActivity list = openFromHome();
        firstTeachers(list, 0);
        tap(findText(tab(list, 0), "孙浩"));
        RecyclerView rv = lessons(follow(FamousTeacherDetailActivity.class), 2);
        loadMore(rv);
        settle();
        // Two lessons plus the teacher row give 3. Requesting more must not duplicate either
        // lesson.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Java开发入门到实战", "Python数据分析"), texts(rv, R.id.lesson_name));
    }

    @Test
    public void aPullAfterTheTeacherFailedToLoadShowsHimAndHisLessons() {
        FamousTeacherListActivity list = openFromHome();
        firstTeachers(list, 0);
        // Teacher info fails before the tap, so the detail screen first opens without it.
        server.breakDown("index/getFamousTeacherInfo");
        tap(findText(tab(list, 0), "林晓雯"));
        FamousTeacherDetailActivity teacher = follow(FamousTeacherDetailActivity.class);
        settle();
        server.reset(); // the backend is back
        // The pull goes to the list's parent, which is the view that receives the pull gesture.
        pull((View) teacher.findViewById(R.id.rv).getParent());
        RecyclerView rv = lessons(teacher, 2);
        // After the pull, the teacher row and both lessons are present.
        assertEquals(Arrays.asList("林晓雯"), texts(rv, R.id.name));
    }

    @Test
    public void leavingATeacherBeforeHisLessonsArriveShowsNoError() {
        FamousTeacherListActivity list = openFromHome();
        tap(findText(tab(list, 0), firstTeachers(list, 0).get(1)));
        ActivityController<FamousTeacherDetailActivity> teacher =
                Robolectric.buildActivity(FamousTeacherDetailActivity.class, nextStarted(FamousTeacherDetailActivity.class));
        // The screen is created and destroyed while replies are held, so the lesson reply can only
        // arrive after it is gone.
        server.holding(() -> teacher.setup().pause().stop().destroy());
        waitUntil(() -> server.requests("index/getTeacherLessonList") == 1);
        settle();
        // Exactly one lesson request was made, and no toast appeared after the screen was gone.
        assertNull(toast());
    }

    /** The user opens the tab and leaves the list before its teachers arrive: their late arrival is no 网络异常. */
    private static void leaveBeforeTheTeachersOf(int tab) {
        ActivityController<FamousTeacherListActivity> screen = listFromHome();
        // For tabs 1 and 2, the screen is set up and tab 0 loads first, so a later request can
        // come only from the tab switch.
        if (tab > 0) {
            firstTeachers(screen.setup().get(), 0);
        }
        server.holding(() -> {
            if (tab == 0) {
                // For tab 0, setup happens inside the hold, so the first and only list request is
                // held too.
                screen.setup();
            }
            click(((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabAt(tab).view);
            // Advances the main looper by 500 ms, so work posted by the tab click can run before
            // the screen is torn down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            screen.pause().stop().destroy();
        });
        // One request for tab 0, and two for the other tabs: tab 0's load plus the switched tab's
        // own. Tab 2, for example, expects 2.
        waitUntil(() -> server.requests("index/getFamousTeacherList") == (tab > 0 ? 2 : 1));
        settle();
        assertNull(toast());
    }

    @Test
    public void leavingBeforeTheTeachersArriveShowsNoError() {
        leaveBeforeTheTeachersOf(0);
    }

    @Test
    public void leavingBeforeThePopularTeachersArriveShowsNoError() {
        leaveBeforeTheTeachersOf(1);
    }

    @Test
    public void leavingBeforeTheReputedTeachersArriveShowsNoError() {
        leaveBeforeTheTeachersOf(2);
    }

    /** With the list down, a pull on the tab fails; the spinner stops, so the user can pull again. */
    private static void pullTwiceWhileTheListIsDown(int tab) {
        FamousTeacherListActivity list = openFromHome();
        click(((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(tab).view);
        firstTeachers(list, tab);
        // Every later list request now answers 500 with this message.
        server.refuse("index/getFamousTeacherList", 500, "服务器错误");
        // Earlier loads already counted requests, so the count is taken as a baseline.
        int before = server.requests("index/getFamousTeacherList");
        pull((View) tab(list, tab).getParent());
        waitUntil(() -> server.requests("index/getFamousTeacherList") == before + 1);
        settle();
        pull((View) tab(list, tab).getParent());
        // Reaching before + 2 needs the second pull to be accepted. This would not happen if the
        // failed first pull had left the refresh still running.
        waitUntil(() -> server.requests("index/getFamousTeacherList") == before + 2);
    }

    @Test
    public void aFailedPullStopsSpinning() {
        pullTwiceWhileTheListIsDown(0);
    }

    @Test
    public void aFailedPullOnPopularityStopsSpinning() {
        pullTwiceWhileTheListIsDown(1);
    }

    @Test
    public void aFailedPullOnReputationStopsSpinning() {
        pullTwiceWhileTheListIsDown(2);
    }
}
