/*
 * Tests the screen listing the user's own comments: each row's course name, comment text, star
 * rating and date, a single request for page one, paging of thirteen comments as ten then three,
 * and the empty hint for a user with none.
 */
package com.brarivio.longdeproject.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.MyCommentActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;

public class MyCommentTest extends MineTest {
    @Test
    public void myCommentsFromTheMineTabShowRatingCourseTextAndDateOnce() {
        login();
        openMine(R.id.root_my_comment);
        MyCommentActivity a = follow(MyCommentActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        // Settling before the request count lets any second load of page one arrive, so the count
        // of one catches a duplicate request.
        settle();
        assertEquals(1, server.requests("comment/MycommentList")); // page 1 is asked for once
        assertEquals(Arrays.asList("教师资格证笔试通关", "考研数学全程班"), column(rv, R.id.name));
        assertEquals(Arrays.asList("笔试重点都覆盖到了。", "高数部分讲得透彻，推荐！"), column(rv, R.id.comment));
        View row = rv.getChildAt(0);
        // The first row's rating bar must read exactly 4, with a delta of 0.
        assertEquals(4f, ((MaterialRatingBar) row.findViewById(R.id.library_tinted_decimal_ratingbar)).getRating(), 0);
        // Only the first ten characters of the time are compared, the year-month-day part, so any
        // time of day after it passes; that comment is dated five days back.
        assertEquals(LocalDate.now().minusDays(5).toString(), column(rv, R.id.time).get(0).substring(0, 10));
    }

    @Test
    public void thirteenCommentsComeTenThenThree() {
        login();
        // Eleven new comments on course 101 plus the user's two existing ones make thirteen: ten
        // on page one, three on page two.
        for (int i = 1; i <= 11; i++) {
            post("comment/commentAdd", "course_id", 101, "score", 3, "content", "第" + i + "条评论");
        }
        MyCommentActivity a = buildActivity(MyCommentActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        pullUp(a.findViewById(R.id.root));
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals(2, server.requests("comment/MycommentList"));
        // Thirteen distinct texts show page two was appended without repeating any row of page
        // one.
        assertEquals(13, new HashSet<>(column(rv, R.id.comment)).size());
    }

    @Test
    public void noCommentShowsTheHint() {
        // This user has no comments, so order_hint becomes visible.
        login("13800000003", PASSWORD);
        MyCommentActivity a = buildActivity(MyCommentActivity.class);
        waitUntil(() -> a.findViewById(R.id.order_hint).getVisibility() == View.VISIBLE);
    }
}
