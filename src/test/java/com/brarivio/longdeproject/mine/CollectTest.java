/*
 * Tests the collection screen: rows for the collected courses, their item decorations, a tap
 * opening the course detail, cancelling rows down to the empty hint, paging by pull-up, and
 * retrying after a failed page. column binds every adapter position into a fresh holder, so it
 * reads all items and not just the attached rows. pullUp drags the screen's root layout to ask for
 * the next page, and server.requests counts the calls made to each endpoint.
 */
package com.brarivio.longdeproject.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CollectActivity;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectTest extends MineTest {
    @Test
    public void myCollectionFromTheMineTabOpensACourseAndCancelsDownToTheEmptyHint() {
        login();
        openMine(R.id.root_my_collect);
        CollectActivity a = follow(CollectActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        // The default logged-in user starts with exactly these two collections, in this order.
        assertEquals(Arrays.asList("考研英语阅读精讲", "Java开发入门到实战"), column(rv, R.id.name));
        // each row gets 15dp at the sides and 10dp below it, none above
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // The layout manager's decoration sizes report only the insets added by item decorations,
        // so these checks do not depend on the row layout's own margins.
        assertEquals(0, lm.getTopDecorationHeight(rv.getChildAt(0)));
        assertEquals(CommonUtils.dptopx(10), lm.getBottomDecorationHeight(rv.getChildAt(0)));
        assertEquals(CommonUtils.dptopx(15), lm.getLeftDecorationWidth(rv.getChildAt(0)));

        click(rv.getChildAt(1));
        // The second row is course 106, passed to the detail screen as the int extra id.
        assertEquals(106, nextStarted(CourseDetailActivity.class).getIntExtra("id", 0));

        click(rv.getChildAt(0).findViewById(R.id.btn_cancle_collect));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("Java开发入门到实战"), column(rv, R.id.name));
        // One row is left, so collect_hint stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.collect_hint).getVisibility());
        click(rv.getChildAt(0).findViewById(R.id.btn_cancle_collect));
        waitUntil(() -> a.findViewById(R.id.collect_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        // The direct request for page 1 shows the server side is empty too: page_data is an empty
        // array.
        assertTrue(post("collection", "page", 1, "pagesize", 10).contains("\"page_data\":[]"));
    }

    @Test
    public void tenCollectionsFillPageOneAndTheEmptyPageTwoAddsNothing() {
        login();
        // These eight plus the user's two existing collections make ten, enough to fill the first
        // page.
        for (int id : new int[]{101, 103, 104, 105, 107, 108, 109, 110}) {
            post("addCollection", "lesson_id", id);
        }
        CollectActivity a = buildActivity(CollectActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolls far past the end so the list sits at its bottom before the pull.
        rv.scrollBy(0, 100000);
        pullUp(a.findViewById(R.id.root));
        settle();
        // Two requests mean page one plus one further page; ten distinct names among ten rows show
        // that page added nothing and repeated nothing.
        assertEquals(2, server.requests("collection"));
        List<String> names = column(rv, R.id.name);
        assertEquals(10, new HashSet<>(names).size());
        assertEquals(10, names.size());
    }

    @Test
    public void theRowLeftByACancelledCollectionShowsEveryMethodOfItsNewCourse() {
        login();
        // Cancelling 106 and adding it again after 101 gives the order the comment below relies
        // on, with 106 in the first row.
        post("cancelCollection", "lesson_id", 106);
        post("addCollection", "lesson_id", 101);
        post("addCollection", "lesson_id", 106);
        CollectActivity a = buildActivity(CollectActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        // the first row shows 106, with one method; cancelling it moves 101, with three, into that row
        click(rv.getChildAt(0).findViewById(R.id.btn_cancle_collect));
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("考研数学全程班", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // After the cancel, the row that last showed 106 with one method must show tv2 and tv3 for
        // 101, the third reading 题库.
        assertTrue(first.findViewById(R.id.tv2).isShown());
        assertTrue(first.findViewById(R.id.tv3).isShown());
        assertEquals("题库", ((TextView) first.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void noCollectionShowsTheHint() {
        // This user has no collections, so the hint becomes visible.
        login("13800000002", PASSWORD);
        CollectActivity a = buildActivity(CollectActivity.class);
        waitUntil(() -> a.findViewById(R.id.collect_hint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadMoreLetsTheUserPullAgain() {
        login();
        CollectActivity a = buildActivity(CollectActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        // From here the collection endpoint answers 500 with 服务器繁忙, which the app shows as a
        // toast.
        server.refuse("collection", 500, "服务器繁忙");
        pullUp(a.findViewById(R.id.root));
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        pullUp(a.findViewById(R.id.root));
        settle();
        // Three requests: the first load, the failed pull and the second pull, so the failure did
        // not stop further pulls.
        assertEquals(3, server.requests("collection"));
    }
}
