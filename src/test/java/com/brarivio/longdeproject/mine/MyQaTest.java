/*
 * Checks the question and answer screens against the server's data. The flows covered are the list
 * reached from the home entry and one question's detail with its replies, a reply sent through the
 * popup with the soft keyboard, a visitor sent to log in instead, asking a new question,
 * searching, and a second page of questions. post() reads or changes server data directly, outside
 * the screens, either to add questions before a list opens or to check a reply afterwards.
 * qaList() opens the list and returns once its adapter is set, and four tests start from it.
 */
package com.brarivio.longdeproject.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.MyQaActivity;
import com.brarivio.longdeproject.ui.activity.QaDetailActivity;
import com.brarivio.longdeproject.ui.activity.ReleaseQuestionActivity;
import com.brarivio.longdeproject.ui.activity.SearchQuestionAndAnswerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyQaTest extends MineTest {
    @Test
    public void qaFromTheHomeEntryListsEachQuestionOnceAndOpensOneWithItsReplies() {
        login();
        MainActivity main = startApp();
        // The entry is looked up only once it exists in the home page's views, so the click has a
        // target.
        waitUntil(() -> main.findViewById(R.id.root_qa) != null);
        click(main, R.id.root_qa);
        MyQaActivity a = follow(MyQaActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        // Pending work runs first, so a duplicate request for the first page would already show in
        // the count below.
        settle();
        assertEquals(1, server.requests("answers/list")); // page 1 is asked for once
        assertEquals(Arrays.asList("Java的接口和抽象类有什么区别？", "初级会计实务和经济法先学哪个？", "雅思口语Part2总是超时怎么办？",
                "教资笔试科目二怎么复习？", "极限的ε-δ定义怎么理解？"), column(rv, R.id.question));
        // Reply counts pair by position with the titles above; the first question, which the next
        // step opens, has 1 reply.
        assertEquals(Arrays.asList("1", "0", "1", "2", "2"), column(rv, R.id.reply_num));

        click(rv.getChildAt(0));
        QaDetailActivity detail = follow(QaDetailActivity.class);
        RecyclerView replies = detail.findViewById(R.id.rv);
        waitUntil(() -> replies.getAdapter() != null);
        // The opened question arrives as int extra 5; the default 0 would mean the extra was not
        // passed.
        assertEquals(5, detail.getIntent().getIntExtra("id", 0));
        assertEquals(Arrays.asList("面试经常被问到。", "接口只定义行为，抽象类还可以带状态和实现。"), column(replies, R.id.answer));
        // The detail's first row repeats the list row's count of 1, as 1条回复.
        assertEquals("1条回复", ((TextView) replies.getChildAt(0).findViewById(R.id.reply_num)).getText().toString());
    }

    @Test
    public void aUserRepliesThroughTheKeyboardPopup() {
        login();
        RecyclerView rv = qaList().findViewById(R.id.rv);
        click(rv.getChildAt(0).findViewById(R.id.btn_reply));
        // The reply button's popup is the latest one Robolectric recorded for the application, and
        // it opens with the soft keyboard shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        ((EditText) pop.getContentView().findViewById(R.id.edittext)).setText("看重点题型");
        click(pop.getContentView().findViewById(R.id.btn));
        // The send goes through the server, so the test waits for the success toast before
        // checking that the keyboard was hidden.
        waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Question 5 showed 1 reply in the list, so a count of 2 in its details means this reply
        // was stored once.
        assertTrue(post("answers/details", "id", 5).contains("\"count\":2"));
        assertTrue(post("answers/details", "id", 5).contains("看重点题型"));
    }

    @Test
    public void aVisitorIsAskedToLogInInsteadOfReplying() {
        // Flag 1 is passed to the login screen, and the checkbox is ticked before the visitor
        // button; the wait ends when the login screen finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        click(login, R.id.checkbox);
        click(login, R.id.visitor);
        waitUntil(login::isFinishing);
        RecyclerView rv = qaList().findViewById(R.id.rv);
        click(rv.getChildAt(0).findViewById(R.id.btn_reply));
        View prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("登录后才可以发表回答哦~", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        click(prompt.findViewById(R.id.btn));
        // Empty user prefs show that the prompt's button stored no login, and the next activity
        // started is the login screen, again with flag 1.
        assertTrue(userPrefs().getAll().isEmpty());
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("flag", 0));
    }

    @Test
    public void anAskedQuestionIsListedFirstOnReturn() {
        login();
        ActivityController<MyQaActivity> controller = Robolectric.buildActivity(MyQaActivity.class).setup();
        RecyclerView rv = controller.get().findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        click(controller.get(), R.id.btn_release);
        ReleaseQuestionActivity ask = follow(ReleaseQuestionActivity.class);
        // Submitting with an empty title only shows 请输入问题标题 and leaves the screen open.
        click(ask, R.id.btn_submit);
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.et_title, "导数和微分的区别？");
        type(ask, R.id.et_content, "总是分不清。");
        click(ask, R.id.btn_submit);
        waitUntil(ask::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list stands for coming back to it: the 5 questions plus the new
        // one make 6 rows, and the new title comes first.
        controller.pause().resume();
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("导数和微分的区别？", column(rv, R.id.question).get(0));
    }

    @Test
    public void searchListsTheQuestionsWithTheWordOrTheHint() {
        click(qaList(), R.id.search);
        SearchQuestionAndAnswerActivity a = follow(SearchQuestionAndAnswerActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        type(a, R.id.edit_search, "教资");
        click(a, R.id.btn_search);
        waitUntil(() -> rv.getAdapter() != null);
        // 教资 matches exactly one of the five titles.
        assertEquals(Arrays.asList("教资笔试科目二怎么复习？"), column(rv, R.id.question));
        type(a, R.id.edit_search, "微积分");
        click(a, R.id.btn_search);
        waitUntil(() -> a.findViewById(R.id.search_hint).getVisibility() == View.VISIBLE);
        // 微积分 matches none, so the hint shows and the adapter kept from the first search holds 0
        // items.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void twelveQuestionsComeTenThenTwo() {
        login();
        // Seven new questions on top of the existing five make 12, which come as a page of 10 and
        // then a page of 2, hence two list requests.
        for (int i = 1; i <= 7; i++) {
            post("answers/add", "title", "问题" + i, "content", "内容" + i);
        }
        MyQaActivity a = qaList();
        RecyclerView rv = a.findViewById(R.id.rv);
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        // The large offset leaves the list at its bottom, where the pull-up asks for the next
        // page.
        rv.scrollBy(0, 100000);
        pullUp(a.findViewById(R.id.root));
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(2, server.requests("answers/list"));
        // Twelve distinct titles show that no row was repeated between the two pages.
        assertEquals(12, new HashSet<>(column(rv, R.id.question)).size());
    }

    /**
     * Builds the list screen and returns only after its RecyclerView has an adapter, so callers
     * can read or click rows at once.
     */
    private static MyQaActivity qaList() {
        MyQaActivity a = buildActivity(MyQaActivity.class);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv)).getAdapter() != null);
        return a;
    }
}
