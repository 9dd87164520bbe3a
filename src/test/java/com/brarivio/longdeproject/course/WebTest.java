/*
 * Tests the web screens, which wrap a system WebView inside the Tencent X5 WebView. The loaded
 * address is read through Robolectric's ShadowWebView on that inner view. The news and
 * question-bank entries are reached from the home header after login. Each must load its path with
 * the stored token and let back walk page history before the screen closes. A third test builds
 * WebActivity directly and checks that the title follows the page.
 */
package com.brarivio.longdeproject.course;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.QuestionBankActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: WebActivity and QuestionBankActivity, opened from the home header. */
public class WebTest extends CourseTestBase {

    /** The system web view inside the X5 one the screen added to parent. */
    static android.webkit.WebView page(ViewGroup parent) {
        // Relies on the X5 view being the parent's first child, with the system view as its own
        // first child. Any other layout order makes these casts fail with ClassCastException.
        return (android.webkit.WebView) ((WebView) parent.getChildAt(0)).getChildAt(0);
    }

    static RecyclerView homeHeader() {
        RecyclerView home = startApp().findViewById(R.id.recycler_view);
        // Waits until the header row holding the news entry is bound, so the caller's findViewById
        // finds it.
        waitUntil(() -> home.findViewById(R.id.root_news) != null);
        return home;
    }

    /** Back goes back in the page while it has history, then closes the screen. */
    static void backNavigates(Activity screen, android.webkit.WebView page) {
        ShadowWebView shadow = shadowOf(page);
        // Pushes the last loaded URL and then a second address, giving the page two history
        // entries.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://www.school-app.example/detail?id=1");
        screen.onBackPressed();
        // Exactly one goBack must occur on the first press, and the screen must stay open. The
        // second press is then expected to finish it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNewsEntryOpensItsPageWithTheStoredTokenAndTitle() {
        login();
        click(homeHeader().findViewById(R.id.root_news));
        WebActivity web = follow(WebActivity.class);
        assertEquals("新闻资讯", text(web, R.id.title));
        android.webkit.WebView page = page(web.findViewById(R.id.acc_web_content));
        // The expected address is the news path plus the token saved in the user preferences at
        // login. If no token is stored, the suffix is empty.
        assertEquals("https://www.school-app.example/newsNotice?token=" + userPrefs().getString("token", ""),
                shadowOf(page).getLastLoadedUrl());
        backNavigates(web, page);
    }

    @Test
    public void theQuestionBankEntryOpensItsPageInItsFrame() {
        login();
        click(homeHeader().findViewById(R.id.root_question));
        QuestionBankActivity bank = follow(QuestionBankActivity.class);
        // The question-bank title is checked through the activity title, not a text view as on
        // WebActivity.
        assertEquals("题库", bank.getTitle().toString());
        android.webkit.WebView page = page(bank.findViewById(R.id.web_view));
        assertEquals("https://www.school-app.example/question?token=" + userPrefs().getString("token", ""),
                shadowOf(page).getLastLoadedUrl());
        backNavigates(bank, page);
    }

    @Test
    public void aUrlWithoutATrailingTokenIsLoadedAsGivenAndTitledByThePage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://www.school-app.example/about?token=x")).setup().get();
        android.webkit.WebView page = page(web.findViewById(R.id.acc_web_content));
        assertEquals("https://www.school-app.example/about?token=x", shadowOf(page).getLastLoadedUrl());
        // Calling the chrome client directly simulates the page reporting its title. The title
        // view must then show that text.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "关于我们");
        assertEquals("关于我们", text(web, R.id.title));
    }
}
