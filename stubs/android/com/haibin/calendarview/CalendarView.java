// Stand-in for the calendar library's month view (com.haibin.calendarview.CalendarView): a small
// working replacement. It lays out the current month's weeks (Sunday first, with the neighbouring
// months' days filling the first and last week) using the WeekView class given to setWeekView,
// marks the days passed to setSchemeDate, and reports the picked day through a listener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final List<List<Calendar>> weeks = new ArrayList<>();
    private final List<WeekView> weekViews = new ArrayList<>();
    private Calendar selected;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        int today = now.get(java.util.Calendar.DAY_OF_MONTH);

        // the grid: from the Sunday on or before the 1st to the Saturday on or after the last day
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(curYear, curMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        do {
            List<Calendar> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH));
                day.setCurrentMonth(day.getYear() == curYear && day.getMonth() == curMonth);
                day.setCurrentDay(day.isCurrentMonth() && day.getDay() == today);
                if (day.isCurrentDay()) {
                    selected = day;
                }
                week.add(day);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            weeks.add(week);
        } while (c.get(java.util.Calendar.MONTH) + 1 == curMonth);

        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            header.addView(tv, new LayoutParams(0, dp(32), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Lays the month out again with rows of the given class (it needs a (Context) constructor). */
    public void setWeekView(Class<? extends WeekView> weekViewClass) {
        for (WeekView view : weekViews) {
            removeView(view);
        }
        weekViews.clear();
        for (List<Calendar> week : weeks) {
            WeekView view;
            try {
                view = weekViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("WeekView needs a (Context) constructor: " + weekViewClass, e);
            }
            view.setup(this, week);
            weekViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    /** Marks the grid days that match (by date) a calendar in the list with its scheme; others lose theirs. */
    public void setSchemeDate(List<Calendar> schemes) {
        Map<String, Calendar> byDate = new HashMap<>();
        for (Calendar s : schemes) {
            byDate.put(s.toString(), s);
        }
        for (List<Calendar> week : weeks) {
            for (Calendar day : week) {
                Calendar s = byDate.get(day.toString());
                day.setScheme(s == null ? null : s.getScheme());
                day.setSchemeColor(s == null ? 0 : s.getSchemeColor());
            }
        }
        invalidateWeeks();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) {
        listener = l;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** The days laid out, week by week. */
    public List<List<Calendar>> getWeeks() {
        return weeks;
    }

    void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        invalidateWeeks();
        if (listener != null) {
            listener.onCalendarSelect(calendar, isClick);
        }
    }

    private void invalidateWeeks() {
        for (WeekView view : weekViews) {
            view.invalidate();
        }
    }
}
