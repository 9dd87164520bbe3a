/*
 * Checks the screen of the user's own questions and answers. Its first tab is a RecyclerView of
 * the questions the user asked; its second is an ExpandableListView that groups the user's answers
 * under the questions they reply to. The tests cover three more cases: 13 questions come as 10 and
 * then 3, a new visitor sees the hint on both tabs, and leaving during a pull causes no 网络异常
 * toast. leaveWhilePulling drives that last case for either tab, by index and fragment class.
 */
package com.brarivio.longdeproject.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.MyQuestionAndAnswerActivity;
import com.brarivio.longdeproject.ui.fragment.MyAnswerFragment;
import com.brarivio.longdeproject.ui.fragment.MyQuestionFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MyQuestionAndAnswerTest extends MineTest {
    @Test
    public void myQuestionsOnceAndMyAnswersUnderTheirQuestionsFromTheMineTab() {
        login();
        openMine(R.id.root_my_qa);
        MyQuestionAndAnswerActivity a = follow(MyQuestionAndAnswerActivity.class);
        RecyclerView questions = page(a, MyQuestionFragment.class).findViewById(R.id.rv);
        waitUntil(() -> questions.getAdapter() != null);
        settle();
        assertEquals(1, server.requests("answers/Mylist")); // page 1 is asked for once
        assertEquals(Arrays.asList("初级会计实务和经济法先学哪个？", "极限的ε-δ定义怎么理解？"), column(questions, R.id.question));
        // Reply labels pair by position: 0 replies for the first question and 2 for the second.
        assertEquals(Arrays.asList("回复0", "回复2"), column(questions, R.id.reply));

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The answers tab reuses the id rv for an ExpandableListView, so it is read through its
        // ExpandableListAdapter instead of as a RecyclerView.
        ExpandableListView answers = page(a, MyAnswerFragment.class).findViewById(R.id.rv);
        waitUntil(() -> answers.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = answers.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Group views are built straight from the adapter with no view to reuse, so the check does
        // not depend on which rows are laid out.
        assertEquals("雅思口语Part2总是超时怎么办？", text(adapter.getGroupView(0, true, null, answers), R.id.question));
        assertEquals("教资笔试科目二怎么复习？", text(adapter.getGroupView(1, true, null, answers), R.id.question));
        // Both groups are expanded without any tap.
        assertTrue(answers.isGroupExpanded(0) && answers.isGroupExpanded(1));
        assertEquals(1, adapter.getChildrenCount(1));
        // Group 1 has a single child, the user's answer to that question.
        assertEquals("两个月够了，先过一遍教材再刷真题。", text(adapter.getChildView(1, 0, true, null, answers), R.id.answer));
    }

    @Test
    public void thirteenQuestionsComeTenThenThree() {
        login();
        // Eleven new questions plus the user's 2 existing ones make 13, which come as 10 and then
        // 3 over two requests.
        for (int i = 1; i <= 11; i++) {
            post("answers/add", "title", "问题" + i, "content", "内容" + i);
        }
        MyQuestionAndAnswerActivity a = buildActivity(MyQuestionAndAnswerActivity.class);
        View page = page(a, MyQuestionFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        pullUp(page.findViewById(R.id.root));
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals(2, server.requests("answers/Mylist"));
        // Thirteen distinct titles show that the second page added only the 3 remaining questions.
        assertEquals(13, new HashSet<>(column(rv, R.id.question)).size());
    }

    @Test
    public void aNewUserSeesBothHints() {
        // A fresh visitor has asked and answered nothing, so each tab's order_hint view must
        // become visible.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        click(login, R.id.checkbox);
        click(login, R.id.visitor);
        waitUntil(login::isFinishing);
        MyQuestionAndAnswerActivity a = buildActivity(MyQuestionAndAnswerActivity.class);
        View questions = page(a, MyQuestionFragment.class).findViewById(R.id.order_hint);
        waitUntil(() -> questions.getVisibility() == View.VISIBLE);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        View answers = page(a, MyAnswerFragment.class).findViewById(R.id.order_hint);
        waitUntil(() -> answers.getVisibility() == View.VISIBLE);
    }

    /** The user pulls the tab's list and leaves before it arrives: its late arrival is no 网络异常. */
    private static void leaveWhilePulling(int index, Class<? extends Fragment> tab) {
        login();
        ActivityController<MyQuestionAndAnswerActivity> screen = Robolectric.buildActivity(MyQuestionAndAnswerActivity.class).setup();
        ((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabAt(index).select();
        // Each tab loads once when shown, so the expected count is index + 1: 1 for the questions
        // tab, and 2 for the answers tab, the first tab's load plus its own.
        waitUntil(() -> server.requests("answers/Mylist") == index + 1);
        settle();
        // The pull and the screen's destroy both run inside holding, so the pulled request is
        // answered only after the screen is gone.
        server.holding(() -> {
            pull(page(screen.get(), tab).findViewById(R.id.root));
            screen.pause().stop().destroy();
        });
        // The pulled request makes the count index + 2, and settle lets its late reply be handled
        // before the toast is checked.
        waitUntil(() -> server.requests("answers/Mylist") == index + 2);
        settle();
        assertNotEquals("网络异常", toast());
    }

    @Test
    public void leavingBeforeMyQuestionsArriveShowsNoError() {
        leaveWhilePulling(0, MyQuestionFragment.class);
    }

    @Test
    public void leavingBeforeMyAnswersArriveShowsNoError() {
        leaveWhilePulling(1, MyAnswerFragment.class);
    }

    /**
     * Reads the text of the TextView with the given id under the view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
