/*
 * Tests the my-courses list and its timetable. The list shows the paid courses with their
 * progress, keeps its rows when an empty page two arrives, and opens a course on a tap. The
 * timetable, a CalendarView with SimpleWeekView rows, marks days that have lessons and lists a
 * picked day's lessons. day finds a date's Calendar entry by text, and weekOf uses it to find the
 * drawn week row that holds that date, so a tap can hit a chosen day.
 */
package com.brarivio.longdeproject.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.calendar.SimpleWeekView;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.MyCourseActivity;
import com.brarivio.longdeproject.ui.activity.SimpleActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCourseTest extends MineTest {
    @Test
    public void myCoursesFromTheMineTabListThePaidCoursesAndATapOpensOne() {
        login();
        openMine(R.id.root_my_course);
        MyCourseActivity a = follow(MyCourseActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(Arrays.asList("考研数学全程班", "教师资格证笔试通关"), column(rv, R.id.name));
        // Progress is read per row as shown text, in the same order as the names.
        assertEquals(Arrays.asList("6%", "2%"), column(rv, R.id.progress));
        // page 2 is empty: the list keeps its rows, once each
        pullUp(a.findViewById(R.id.root));
        settle();
        // Two requests are page one and the empty page two; the row count stays two and the empty
        // hint stays GONE.
        assertEquals(2, server.requests("order/myLessionlist"));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.order_hint).getVisibility());

        SystemClock.sleep(1000); // the row tap is debounced (JumpUtils.isFastClick)
        click(rv.getChildAt(1));
        // The second row opens the detail for course 103.
        assertEquals(103, nextStarted(CourseDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void theTimetableMarksTheDaysWithLessonsAndListsAPickedDay() {
        login();
        MyCourseActivity courses = buildActivity(MyCourseActivity.class);
        click(courses, R.id.btn);
        SimpleActivity a = follow(SimpleActivity.class);
        CalendarView calendar = a.findViewById(R.id.calendar_view);
        LinearLayout lessons = a.findViewById(R.id.ll_lessons);
        waitUntil(() -> lessons.getChildCount() > 0);
        LocalDate today = LocalDate.now();
        // tv_day reads month and day without leading zeros, for example 3月5日 for the fifth of
        // March.
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(a, R.id.tv_day));
        // today: lesson 31 of course 101's first class (19:00) and lesson 21 of course 103's (19:30)
        assertEquals(Arrays.asList("基础班 第31讲", "笔试直播班 第21讲"), texts(lessons, R.id.course_name));
        assertEquals("19:00-21:00", texts(lessons, R.id.lesson_time).get(0));
        // Today's calendar entry carries the scheme 2节, matching the two lessons listed.
        assertEquals("2节", day(calendar, today).getScheme());

        // a tap on the next (or previous) day in today's row of the calendar
        int shift = today.getDayOfWeek().getValue() % 7 == 6 ? -1 : 1;
        SimpleWeekView week = weekOf(calendar, today);
        week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
        // Columns are taken to start on Sunday: getValue() % 7 gives Sunday 0 and Saturday 6, and
        // shift is -1 only on Saturday so the target stays in the row. On a Wednesday x is (3 + 1
        // + 0.5) / 7 of the width, the middle of Thursday's column.
        float x = (today.getDayOfWeek().getValue() % 7 + shift + 0.5f) * week.getWidth() / 7;
        // A down and an up at the same point near the top of the row make a tap with no movement.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        LocalDate picked = today.plusDays(shift);
        assertEquals(picked.getMonthValue() + "月" + picked.getDayOfMonth() + "日", text(a, R.id.tv_day));
        // The lesson numbers move with the day, so one day later lists lessons 32 and 22 and one
        // day earlier 30 and 20.
        assertEquals(Arrays.asList("基础班 第" + (31 + shift) + "讲", "笔试直播班 第" + (21 + shift) + "讲"),
                texts(lessons, R.id.course_name));
    }

    @Test
    public void aUserWithoutCoursesSeesTheEmptyHintAndAnEmptyTimetable() {
        login("13800000002", PASSWORD);
        MyCourseActivity a = buildActivity(MyCourseActivity.class);
        // This user has no courses, so the list shows its hint; the timetable then shows tv_empty
        // and no day carries a scheme.
        waitUntil(() -> a.findViewById(R.id.order_hint).getVisibility() == View.VISIBLE);
        click(a, R.id.btn);
        SimpleActivity timetable = follow(SimpleActivity.class);
        settle();
        assertEquals(View.VISIBLE, timetable.findViewById(R.id.tv_empty).getVisibility());
        for (List<Calendar> week : ((CalendarView) timetable.findViewById(R.id.calendar_view)).getWeeks()) {
            for (Calendar day : week) {
                assertTrue(!day.hasScheme());
            }
        }
    }

    private static Calendar day(CalendarView calendar, LocalDate date) {
        for (List<Calendar> week : calendar.getWeeks()) {
            for (Calendar day : week) {
                // Days are matched by comparing the calendar entry's toString with the LocalDate's
                // ISO text, so both must give the same year-month-day form.
                if (day.toString().equals(date.toString())) {
                    return day;
                }
            }
        }
        // Thrown when the date lies outside the weeks the calendar currently holds.
        throw new AssertionError(date + " not in the calendar");
    }

    private static SimpleWeekView weekOf(CalendarView calendar, LocalDate date) {
        Calendar d = day(calendar, date);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View child = calendar.getChildAt(i);
            // Child i is paired with week i - 1, one behind, so the calendar's first child is
            // taken not to be a week row; the first row whose week holds the date is returned.
            if (child instanceof SimpleWeekView && calendar.getWeeks().get(i - 1).contains(d)) {
                return (SimpleWeekView) child;
            }
        }
        throw new AssertionError("no SimpleWeekView row for " + date);
    }
}
