/*
 * Shows a timetable as a calendar. initView wires the calendar, sets the month label, shows the
 * initially selected day and then fetches user/timetable. The reply is grouped into lessonsByDate
 * by each lesson's date string, and each day's list is sorted by start time. Every day that has
 * lessons becomes a marked calendar date labelled with its lesson count. showDay looks the
 * selected day up in that map by its string form; it runs on every selection and once more after
 * the data arrives.
 */
package com.brarivio.longdeproject.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.calendar.SimpleWeekView;
import com.brarivio.longdeproject.core.bean.course.TimetableData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程表: the month with the days that have lessons marked, and the picked day's lessons under it.
 */
public class SimpleActivity extends BaseActivity {

    private CalendarView calendarView;
    private TextView tvDay;
    private TextView tvEmpty;
    private LinearLayout llLessons;
    /** Lessons by date ("yyyy-MM-dd"), each day sorted by start time. */
    private final Map<String, List<TimetableData.DataBean>> lessonsByDate = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("课程表");
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calendarView = findViewById(R.id.calendar_view);
        tvDay = findViewById(R.id.tv_day);
        tvEmpty = findViewById(R.id.tv_empty);
        llLessons = findViewById(R.id.ll_lessons);
        ((TextView) findViewById(R.id.tv_month)).setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setWeekView(SimpleWeekView.class);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                showDay(calendar);
            }
        });
        // Runs before the request, while the map is still empty, so the selected day shows its
        // empty state straight away.
        showDay(calendarView.getSelectedCalendar());
        getTimetable();
    }

    private void getTimetable() {
        showLoadingDialog();
        Connector.post("user/timetable", new HashMap<String, Object>(), new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "课程表:" + result);
                dismissDialog();
                TimetableData data = GsonManager.getInstance().create().fromJson(result, TimetableData.class);
                // A non-200 code or missing data keeps the previous map and marks.
                if (data.getCode() != 200 || data.getData() == null) {
                    return;
                }
                // The map is cleared before regrouping, so a second load does not add lessons
                // twice.
                lessonsByDate.clear();
                for (TimetableData.DataBean bean : data.getData()) {
                    List<TimetableData.DataBean> day = lessonsByDate.get(bean.getDate());
                    if (day == null) {
                        day = new ArrayList<>();
                        lessonsByDate.put(bean.getDate(), day);
                    }
                    day.add(bean);
                }
                List<Calendar> schemes = new ArrayList<>();
                for (Map.Entry<String, List<TimetableData.DataBean>> entry : lessonsByDate.entrySet()) {
                    // Start times are compared as strings, so "09:00" sorts before "10:00" but
                    // "9:00" sorts after it, because '9' is greater than '1'.
                    Collections.sort(entry.getValue(), (a, b) -> String.valueOf(a.getStart_time()).compareTo(String.valueOf(b.getStart_time())));
                    // A key splits into year, month and day; keys that do not split into exactly
                    // three parts stay in the map but get no mark.
                    String[] ymd = entry.getKey().split("-");
                    if (ymd.length != 3) {
                        continue;
                    }
                    Calendar scheme = new Calendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                    // The mark text is the lesson count followed by 节, so three lessons give "3节".
                    scheme.setScheme(entry.getValue().size() + "节");
                    schemes.add(scheme);
                }
                calendarView.setSchemeDate(schemes);
                // Shown again after the map is filled, so the already selected day lists its
                // lessons without another tap.
                showDay(calendarView.getSelectedCalendar());
            }

            @Override
            public void reLogin() {
                dismissDialog();
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... err) {
                dismissDialog();
            }
        });
    }

    /** Lists the lessons of the picked day, or "当天没有课程". */
    private void showDay(Calendar day) {
        // The previous day's rows are removed first, so each call rebuilds the list from nothing.
        llLessons.removeAllViews();
        if (day == null) {
            tvDay.setText("");
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvDay.setText(day.getMonth() + "月" + day.getDay() + "日");
        // The key is day.toString(), so lessons appear only when that string equals the date text
        // the reply used.
        List<TimetableData.DataBean> lessons = lessonsByDate.get(day.toString());
        if (lessons == null || lessons.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        for (TimetableData.DataBean lesson : lessons) {
            // The row is inflated with llLessons as parent for its layout params but not attached,
            // because addView follows.
            View row = getLayoutInflater().inflate(R.layout.item_timetable_lesson, llLessons, false);
            ((TextView) row.findViewById(R.id.course_name)).setText(lesson.getCourse_name());
            ((TextView) row.findViewById(R.id.lesson_time)).setText(lesson.getStart_time() + "-" + lesson.getEnd_time());
            ((TextView) row.findViewById(R.id.teacher_name)).setText(lesson.getTeacher_name());
            llLessons.addView(row);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError() {
        ToastUtils.show("加载失败");
    }
}
