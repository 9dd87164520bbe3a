package com.brarivio.longdeproject.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SwitchSchoolTest extends AccountTestBase {

    /** Taps 切换 until the user's schools have arrived and the popup shows; returns it as the window laid it out. */
    private View shownSchools(View mine) {
        waitUntil(() -> {
            click(mine.findViewById(R.id.root_chose));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The popup, laid out tall enough for all of the user's schools. */
    private View openSchools(View mine) {
        View content = shownSchools(mine);
        content.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 600, content.getMeasuredHeight());
        return content;
    }

    @Test
    public void choosingAnotherSchoolMakesItTheDefaultAndMineFollowsIt() {
        login();
        View mine = startOnMine();
        waitUntil(() -> "3".equals(text(mine, R.id.tv_teacher_new_tag)));
        View schools = openSchools(mine);
        assertNotNull(findText(schools, "明远学苑总校"));
        assertNull("only the user's schools", findText(schools, "明远学苑西城分校"));
        click((View) findText(schools, "明远学苑东城分校").getParent());
        click(schools.findViewById(R.id.chose));
        waitUntil(() -> "切换成功".equals(toast()));
        assertEquals(2, userPrefs().getInt("schoolId", 0));
        assertEquals("李明", text(mine, R.id.phone));

        // the head-teacher badge is now the chosen school's, and the backend keeps the choice
        View back = backToMine();
        waitUntil(() -> "1".equals(text(back, R.id.tv_teacher_new_tag)));
        login();
        assertEquals(2, userPrefs().getInt("schoolId", 0));
    }

    @Test
    public void confirmingWithoutANewChoiceChangesNothing() {
        login();
        View mine = startOnMine();
        View schools = openSchools(mine);
        click((View) findText(schools, "明远学苑东城分校").getParent());
        click(schools.findViewById(R.id.cancel));
        click(openSchools(mine).findViewById(R.id.chose));
        settle();
        assertEquals(0, server.requests("user/doSetDefaultSchool"));
        assertEquals(1, userPrefs().getInt("schoolId", 0));

        // after a confirmed choice, a later 确定 without a new one sends nothing again
        schools = openSchools(mine);
        click((View) findText(schools, "明远学苑东城分校").getParent());
        click(schools.findViewById(R.id.chose));
        waitUntil(() -> "切换成功".equals(toast()));
        click(openSchools(mine).findViewById(R.id.chose));
        settle();
        assertEquals(1, server.requests("user/doSetDefaultSchool"));
    }

    /** A user of twelve schools, whose default (the last) lies below the popup's fold, chooses the first. */
    @Test
    public void choosingASchoolClearsADefaultWhoseRowWasNotShown() {
        login("13800000004", PASSWORD);
        View mine = startOnMine();
        click((View) findText(shownSchools(mine), "明远学苑总校").getParent());
        ImageView mark = ((View) findText(openSchools(mine), "明远学苑昌平分校").getParent()).findViewById(R.id.img);
        assertEquals(R.drawable.unchose, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loggedOutSwitchSchoolOpensLogin() {
        click(startOnMine().findViewById(R.id.root_chose));
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("flag", 0));
    }
}
