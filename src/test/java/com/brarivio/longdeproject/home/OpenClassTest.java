/*
 * Drives the open-class screen from the home tab and checks its grouped list: the date pinned at
 * the top, each class's status and hours, and which screen a tapped class opens. openFromHome
 * reaches the list, row scrolls it until a named class is attached, and status and open both build
 * on row. pinnedDate reads the list's header view through a private field. The first two tests log
 * in first and the third does not, which changes where a tapped class leads.
 */
package com.brarivio.longdeproject.home;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.LivePlayActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.OpenClassActivity;
import com.brarivio.longdeproject.ui.activity.ReplayPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Open classes (OpenClassActivity): the dated list with its pinned date, statuses, and opening a class. */
public class OpenClassTest extends HomeTestBase {

    private static ExpandableListView openFromHome() {
        RecyclerView home = homeList(startApp());
        // Waits for the 考研 subject label first, so the home list has its content before the
        // open-class entry is looked up and tapped.
        waitUntil(() -> find(home, R.id.subject_kind, "考研") != null);
        tap(home.findViewById(R.id.root_open_class));
        ExpandableListView list = follow(OpenClassActivity.class).findViewById(R.id.expandablelist);
        // Both conditions are needed: an adapter alone can exist before any row is laid out, and
        // row() reads attached children.
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Scrolls the list until the class shows, and returns its row. */
    private static View row(ExpandableListView list, String name) {
        // Each flat position, counting group headers and children alike, is selected in turn, and
        // only the currently attached children are searched, since the list holds views just for
        // rows on screen; the first match wins.
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            waitUntil(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), R.id.course_name, name) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no class " + name);
    }

    private static String status(ExpandableListView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.status)).getText().toString();
    }

    private static String pinnedDate(ExpandableListView list) {
        // The header is taken by reflection from a field named mHeaderView on the list object; its
        // time TextView shows the date of the group pinned at the top.
        View header = ReflectionHelpers.getField(list, "mHeaderView");
        return ((TextView) header.findViewById(R.id.time)).getText().toString();
    }

    private static void open(ExpandableListView list, String name) {
        View row = row(list, name);
        // The row's flat position and its item id are passed to performItemClick so the list's
        // click handling gets the same arguments a real tap would give.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Returns once any activity start has been recorded; follow or nextStarted then checks
        // which one.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void theListShowsClassesByDateWithStatusAndAClassOpensItsLiveRoom() {
        login();
        ExpandableListView list = openFromHome();
        // Right after opening, group 0 is pinned and carries the date three days back.
        assertEquals(LocalDate.now().minusDays(3).toString(), pinnedDate(list));
        assertEquals("已结束", status(list, "考研数学备考规划"));
        assertEquals("正在播放", status(list, "行测高分速成"));
        assertEquals("即将开始", status(list, "Python入门第一课"));
        assertNotNull(find(row(list, "Python入门第一课"), R.id.hour, "20:30-21:30"));
        // Packed position (3, 1) is child 1 of group 3; selecting its flat position scrolls group
        // 3 to the top, and the check below expects that group to carry tomorrow's date.
        list.setSelection(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 1)));
        waitUntil(() -> true);
        assertEquals(LocalDate.now().plusDays(1).toString(), pinnedDate(list));

        open(list, "行测高分速成");
        // Logged in, the class shown as 正在播放 opens LivePlayActivity, whose state text reads 直播中.
        assertEquals("直播中", text(follow(LivePlayActivity.class), R.id.tv_state));
    }

    @Test
    public void aClassThatIsOverOpensItsReplay() {
        login();
        open(openFromHome(), "教资面试技巧");
        // A class that is over leads to ReplayPlayActivity instead, with state text 回放中.
        assertEquals("回放中", text(follow(ReplayPlayActivity.class), R.id.tv_state));
    }

    @Test
    public void aClassAsksForLoginFirst() {
        open(openFromHome(), "行测高分速成");
        // Without a login the tap starts LoginActivity with int extra flag 1; the default 0 makes
        // a missing extra fail.
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("flag", 0));
    }
}
