package com.brarivio.longdeproject.home;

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

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Famous teachers: the list's three tabs (FamousTeacherListActivity) and a teacher's page (FamousTeacherDetailActivity). */
public class FamousTeacherTest extends HomeTestBase {

    private static FamousTeacherListActivity openFromHome() {
        RecyclerView home = homeList(startApp());
        waitUntil(() -> find(home, R.id.subject_kind, "考研") != null);
        tap(home.findViewById(R.id.root_teacher));
        return follow(FamousTeacherListActivity.class);
    }

    private static final Class<?>[] TABS = {CompositeFragment.class, PopularityFragment.class, ReputationFragment.class};

    /** The grid of the tab at this index. */
    private static RecyclerView tab(FamousTeacherListActivity list, int tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == TABS[tab]) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The first four teachers of the tab at this index, once it has loaded. */
    private static List<String> firstTeachers(FamousTeacherListActivity list, int tab) {
        RecyclerView rv = tab(list, tab);
        waitUntil(() -> texts(rv, R.id.name).size() >= 4);
        return texts(rv, R.id.name).subList(0, 4);
    }

    private static RecyclerView lessons(FamousTeacherDetailActivity teacher, int count) {
        RecyclerView rv = teacher.findViewById(R.id.rv);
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
        assertEquals(109, nextStarted(CourseDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void theTabsOrderTeachersByPopularityAndByReputation() {
        FamousTeacherListActivity list = openFromHome();
        TabLayout tabs = list.findViewById(R.id.tablayout);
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
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Java开发入门到实战", "Python数据分析"), texts(rv, R.id.lesson_name));
    }
}
