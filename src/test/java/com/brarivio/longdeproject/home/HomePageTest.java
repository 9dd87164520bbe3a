/*
 * Tests the home tab of MainActivity. loadedHome waits for all section replies and the full row
 * count. Each section's taps are then checked by the screen they start and one extra. Further
 * tests cover a banner without a link, a seventh subject, and pull-to-refresh. Pull-to-refresh is
 * confirmed by comparing each of five section request counts with a baseline taken just before.
 * One test drives MainActivity's lifecycle by hand: an open class tapped while logged out leads
 * through LoginActivity, and home reloads its sections on resume before the class opens.
 */
package com.brarivio.longdeproject.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.FamousTeacherDetailActivity;
import com.brarivio.longdeproject.ui.activity.FamousTeacherListActivity;
import com.brarivio.longdeproject.ui.activity.LivePlayActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.MyQaActivity;
import com.brarivio.longdeproject.ui.activity.OpenClassActivity;
import com.brarivio.longdeproject.ui.activity.QuestionBankActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banner, entries, subjects, open classes, lessons per subject and teachers, and its refreshes. */
public class HomePageTest extends HomeTestBase {

    /** The home list once every section's reply has arrived (a late one rebinds the banner). */
    private static RecyclerView loadedHome(MainActivity app) {
        RecyclerView list = homeList(app);
        waitForReplies();
        // Once all sections are bound, the home adapter holds 19 rows. The 考研 text confirms the
        // subject row is filled.
        waitUntil(() -> list.getAdapter().getItemCount() == 19 && findText(list, "考研") != null);
        return list;
    }

    /** The banner's page now on screen. */
    private static View bannerPage(RecyclerView list) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Neighbour pages are also children of the pager. Only the page whose left edge equals
            // the pager's scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page on screen");
    }

    /** Taps the view; the screen it opens must get this extra (null: none). */
    private static void tapAndExpect(View view, Class<? extends Activity> screen, String extra, Object value) {
        tap(view);
        Intent opened = nextStarted(screen);
        // With no extras the expected value is null. Passing null therefore asserts that the key
        // is absent.
        assertEquals(value, opened.getExtras() == null ? null : opened.getExtras().get(extra));
    }

    @Test
    public void homeShowsEachSectionAndItsTapsOpenTheirScreens() {
        RecyclerView list = loadedHome(startApp());
        // Three banner pages come from the banner reply.
        assertEquals(3, ((ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        tapAndExpect(bannerPage(list), WebActivity.class, "url", "https://www.campus-learning.example/newsNotice");

        tapAndExpect(list.findViewById(R.id.root_course), CourseActivity.class, "id", null);
        // No one is logged in here, so the stored token is empty and the address ends with
        // "token=".
        tapAndExpect(list.findViewById(R.id.root_news), WebActivity.class, "url", "https://www.school-app.example/newsNotice?token=");
        tapAndExpect(list.findViewById(R.id.root_question), QuestionBankActivity.class, "title", "题库");
        tapAndExpect(list.findViewById(R.id.root_teacher), FamousTeacherListActivity.class, "id", null);
        tapAndExpect(list.findViewById(R.id.root_open_class), OpenClassActivity.class, "id", null);
        tapAndExpect(list.findViewById(R.id.root_qa), MyQaActivity.class, "id", null);

        assertEquals(Arrays.asList("学历提升", "职业资格", "考研", "语言学习", "IT技能", "公职考试"), texts(list, R.id.subject_kind));
        // A subject chip passes its subject id, 3 for 考研. The 学科分类 title passes no id and opens
        // the unfiltered list.
        tapAndExpect(find(list, R.id.subject_kind, "考研"), CourseActivity.class, "id", 3);
        tapAndExpect(find(list, R.id.tv_subject_kind_title, "学科分类"), CourseActivity.class, "id", null);

        tapAndExpect(scrollTo(list, R.id.tv_subject_kind_title, "公开课"), OpenClassActivity.class, "id", null);
        // Today's open class shows the full-day range. It is found by building the same string
        // from the current date.
        assertNotNull(scrollTo(list, R.id.time, LocalDate.now() + " 00:00-23:59"));

        tapAndExpect(scrollTo(list, R.id.tv_subject_kind_title, "考研"), CourseActivity.class, "id", 3);
        tapAndExpect(scrollTo(list, R.id.name, "考研数学全程班"), CourseDetailActivity.class, "id", 101);

        tapAndExpect(scrollTo(list, R.id.tv_subject_kind_title, "名师"), FamousTeacherListActivity.class, "id", null);
        tapAndExpect(scrollTo(list, R.id.name, "周明远"), FamousTeacherDetailActivity.class, "id", 1);
    }

    @Test
    public void aBannerWithoutLinkOpensNothing() {
        RecyclerView list = loadedHome(startApp());
        ViewPager pager = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The page at index 1 has no link. Tapping it must start no activity.
        pager.setCurrentItem(1, false);
        waitUntil(() -> true);
        tap(bannerPage(list));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSeventhSubjectGetsItsChipToo() {
        // The subject is added before the app starts, so the first home load already has seven
        // subjects.
        server.addSubject(7, "财经金融");
        RecyclerView list = homeList(startApp());
        waitUntil(() -> find(list, R.id.subject_kind, "财经金融") != null);
        tapAndExpect(find(list, R.id.subject_kind, "财经金融"), CourseActivity.class, "id", 7);
    }

    /**
     * The five section endpoints. Indices pair with the baseline array returned by
     * sectionRequests.
     */
    private static final String[] SECTIONS = {"index/getChartList", "index/getSubjectList", "index/getOpenClassList",
            "index/getLessonList", "index/getTeacherList"};

    private static int[] sectionRequests() {
        int[] counts = new int[SECTIONS.length];
        for (int i = 0; i < SECTIONS.length; i++) {
            counts[i] = server.requests(SECTIONS[i]);
        }
        return counts;
    }

    /** Waits until the stand-in has been asked for every home section again. */
    private static void waitForSectionsReloaded(int[] before) {
        waitUntil(() -> {
            for (int i = 0; i < SECTIONS.length; i++) {
                // A section only counts as reloaded once its count exceeds the baseline. Equal
                // means it has not been asked for again.
                if (server.requests(SECTIONS[i]) <= before[i]) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void pullingTheHomeDownReloadsItsSections() {
        RecyclerView list = loadedHome(startApp());
        // The list is scrolled back to the top before the pull gesture is made on its parent.
        list.scrollToPosition(0);
        waitUntil(() -> true);
        int[] before = sectionRequests();
        pull((View) list.getParent());
        waitForSectionsReloaded(before);
        waitUntil(() -> list.getAdapter().getItemCount() == 19 && find(list, R.id.subject_kind, "考研") != null);
    }

    /** A logged-out tap on an open class asks for a login; back on home it refreshes, and the class opens. */
    @Test
    public void anOpenClassAsksForLoginThenHomeRefreshesAndTheClassOpens() throws Exception {
        // The controller is kept so the test can pause, stop and later restart home itself around
        // the login screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = loadedHome(controller.get());
        String today = LocalDate.now() + " 00:00-23:59";
        tap(scrollTo(list, R.id.time, today));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toLogin = nextStarted(LoginActivity.class);
        // The login screen gets flag 1 in its extras.
        assertEquals(1, toLogin.getIntExtra("flag", 0));

        // Home is paused and stopped while the login screen is in front.
        controller.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.checkbox);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // The baseline is taken after login finishes, so the higher counts can only come from home
        // resuming.
        int[] before = sectionRequests();
        controller.start().resume();
        waitForSectionsReloaded(before);

        tap(scrollTo(list, R.id.time, today));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // After the reload, the same tap opens the live screen, which reports the class as live.
        assertEquals("直播中", text(follow(LivePlayActivity.class), R.id.tv_state));
    }

    /** A pull whose banner answers a refusal still ends, and the banners shown keep their links. */
    @Test
    public void aPullWhoseBannerIsRefusedStillEndsAndTheShownBannerOpens() {
        RecyclerView list = loadedHome(startApp());
        list.scrollToPosition(0);
        waitUntil(() -> true);
        // Every later banner request now answers 500.
        server.refuse("index/getChartList", 500, "服务器繁忙");
        int before = server.requests("index/getChartList");
        pull((View) list.getParent());
        waitUntil(() -> server.requests("index/getChartList") > before);
        // Waits for the list's Y translation to return to 0 after the refused request.
        waitUntil(() -> list.getTranslationY() == 0);
        // The banner pages already shown still open their original address after the failed
        // refresh.
        tapAndExpect(bannerPage(list), WebActivity.class, "url", "https://www.campus-learning.example/newsNotice");
    }
}
