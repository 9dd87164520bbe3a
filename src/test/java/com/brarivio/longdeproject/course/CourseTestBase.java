package com.brarivio.longdeproject.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.AppTestBase;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.fragment.course.CourseCatalogFragment;
import com.brarivio.longdeproject.ui.fragment.course.LiveCatalogNewFragment;
import com.brarivio.longdeproject.ui.fragment.course.RecordedCatalogNewFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Opens a course's detail as its callers do and finds the shown texts, pages and rows in it. */
abstract class CourseTestBase extends AppTestBase {

    /** CourseDetailActivity for course id (extra "id"), once lessonShow has answered. */
    static CourseDetailActivity openCourse(int id) {
        return courseScreen(id).get();
    }

    /** As openCourse, with the controller that pauses and resumes it. */
    static ActivityController<CourseDetailActivity> courseScreen(int id) {
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("id", id)).setup();
        waitUntil(() -> screen.get().getCourseDetail() != null);
        frames();
        return screen;
    }

    /** The text of view id in each row of the list, scrolling through it. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            frames();
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Runs layout passes and other short delays the views post. */
    static void frames() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Selects the tab whose title starts with text, in the tab layout of root. */
    static void selectTab(View root, String text) {
        TabLayout tabs = root.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (String.valueOf(tabs.getTabAt(i).getText()).startsWith(text)) {
                tabs.getTabAt(i).select();
                frames();
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /** The added fragment of this type, searched through the nested fragment managers. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until text is shown under root, and returns its view. */
    static TextView shown(View root, String text) {
        waitUntil(() -> findText(root, text) != null);
        return findText(root, text);
    }

    /** Taps the list row (or clickable view) that shows text, as a touch would. */
    static void tap(View root, String text) {
        View v = shown(root, text);
        while (!(v.getParent() instanceof AdapterView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            click(v);
            return;
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start a screen (after a reply), which must be of this type. */
    static Intent started(Class<? extends Activity> type) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted(type);
    }

    /** Opens the screen the app starts after a reply, as Android would. */
    static <T extends Activity> T followLater(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** A live lesson tap is dropped within a second of the previous one (JumpUtils.isFastClick, a static clock). */
    static void pastClickGuard() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The live catalog's class list cls under the group title (直播课程 / 往期回放). */
    static ExpandableListView liveClass(CourseDetailActivity detail, String group, String cls) {
        ViewGroup outer = fragment(detail, LiveCatalogNewFragment.class).getView().findViewById(R.id.expandablelist);
        shown(outer, group);
        boolean inGroup = false;
        for (int i = 0; i < outer.getChildCount(); i++) {
            View row = outer.getChildAt(i);
            if (!(row instanceof ExpandableListView)) {
                inGroup = findText(row, group) != null;
            } else if (inGroup && findText(row, cls) != null) {
                return (ExpandableListView) row;
            }
        }
        throw new AssertionError("no class " + cls + " under " + group);
    }

    /** The recorded catalog, its tab selected. */
    static View recordedCatalog(CourseDetailActivity detail) {
        selectTab(fragment(detail, CourseCatalogFragment.class).getView(), "录播目录");
        return fragment(detail, RecordedCatalogNewFragment.class).getView();
    }

    /** The shown texts under root that start with prefix. */
    static List<String> shownStarting(View root, String prefix) {
        List<String> out = new ArrayList<>();
        for (String t : texts(root)) {
            if (t.startsWith(prefix)) {
                out.add(t);
            }
        }
        return out;
    }

    static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The texts shown under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
