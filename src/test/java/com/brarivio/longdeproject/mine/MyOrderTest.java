/*
 * Checks the order list screen against the server's data. The first test opens it from the Mine
 * tab and reads its three tabs: all orders, then the paid ones, then the unpaid or failed ones.
 * The other tests cover three more cases: an account with 14 orders gets 10 rows and the other 4
 * after a pull-up at the bottom, an account with no orders sees the hint view, and a refused list
 * request still lets the user pull again.
 */
package com.brarivio.longdeproject.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.MyOrderActivity;
import com.brarivio.longdeproject.ui.fragment.order.AllOrderFragment;
import com.brarivio.longdeproject.ui.fragment.order.FinishedOrderFragment;
import com.brarivio.longdeproject.ui.fragment.order.UnFinishedOrderFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

public class MyOrderTest extends MineTest {
    @Test
    public void myOrdersFromTheMineTabInTheTabsAllFinishedAndUnfinished() {
        login();
        openMine(R.id.root_my_order);
        MyOrderActivity a = follow(MyOrderActivity.class);
        TabLayout tabs = a.findViewById(R.id.tablayout);
        RecyclerView all = page(a, AllOrderFragment.class).findViewById(R.id.rv);
        // Rows are read only once the adapter is set, since before that the list has no items for
        // column() to read.
        waitUntil(() -> all.getAdapter() != null);
        assertEquals(Arrays.asList("雅思7分冲刺", "考研英语阅读精讲", "教师资格证笔试通关", "考研数学全程班"), column(all, R.id.title));
        // Titles and statuses pair by position: the first two orders are 待支付 and 支付失败, and the
        // last two are 支付成功, which is how the other two tabs split them.
        assertEquals(Arrays.asList("待支付", "支付失败", "支付成功", "支付成功"), column(all, R.id.order_status));

        // Tab 1 keeps only the two 支付成功 orders, in the same order as in the all list.
        tabs.getTabAt(1).select();
        RecyclerView finished = page(a, FinishedOrderFragment.class).findViewById(R.id.rv);
        waitUntil(() -> finished.getAdapter() != null);
        assertEquals(Arrays.asList("教师资格证笔试通关", "考研数学全程班"), column(finished, R.id.title));

        // Tab 2 keeps the 待支付 and 支付失败 orders, again in the all list's order.
        tabs.getTabAt(2).select();
        RecyclerView unfinished = page(a, UnFinishedOrderFragment.class).findViewById(R.id.rv);
        waitUntil(() -> unfinished.getAdapter() != null);
        assertEquals(Arrays.asList("雅思7分冲刺", "考研英语阅读精讲"), column(unfinished, R.id.title));
        assertEquals(Arrays.asList("待支付", "支付失败"), column(unfinished, R.id.order_status));
    }

    @Test
    public void fourteenOrdersComeTenThenFour() {
        login("13800000001", PASSWORD);
        MyOrderActivity a = buildActivity(MyOrderActivity.class);
        View all = page(a, AllOrderFragment.class);
        RecyclerView rv = all.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The large offset is clamped by the RecyclerView at its end, so the list sits at its
        // bottom before the pull-up.
        rv.scrollBy(0, 100000);
        pullUp(all.findViewById(R.id.root));
        waitUntil(() -> rv.getAdapter().getItemCount() == 14);
        // 14 distinct order numbers show that the second page appended the 4 remaining orders
        // rather than repeating any of the first 10.
        assertEquals(14, new HashSet<>(column(rv, R.id.order_number)).size());
    }

    @Test
    public void noOrderShowsTheHint() {
        login("13800000002", PASSWORD);
        MyOrderActivity a = buildActivity(MyOrderActivity.class);
        View hint = page(a, AllOrderFragment.class).findViewById(R.id.order_hint);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadStopsSpinningSoTheUserCanPullAgain() {
        login();
        // The list request is answered with status 500 and a message, so the first load fails.
        server.refuse("order/myOrderlist", 500, "服务器错误");
        MyOrderActivity a = buildActivity(MyOrderActivity.class);
        waitUntil(() -> server.requests("order/myOrderlist") == 1);
        // A second request is only possible if the failed load left the pull usable; if the
        // refresh stayed busy, the count would stay at 1 and this wait would not end.
        settle();
        pull(page(a, AllOrderFragment.class).findViewById(R.id.root));
        waitUntil(() -> server.requests("order/myOrderlist") == 2);
    }
}
