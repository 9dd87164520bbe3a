/*
 * A week-row calendar cell renderer that draws selected days as filled rounded rectangles, marked
 * (scheme) days as outlined ones, and the day number centred in each cell. onPreviewHook runs
 * first to size the shape and set the outline style. The two shape hooks then draw around the cell
 * centre, and onDrawText picks a paint by selection, scheme and current-day state.
 */
package com.brarivio.longdeproject.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.brarivio.longdeproject.R;

public class SimpleWeekView extends WeekView {

    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply. For example, width 100 and height 80 give 80
        // / 5 = 16, then 16 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style makes scheme days an outline, while selected days keep their paint's own
        // style.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + (mItemWidth / 2);
        int cy = mItemHeight / 2;
        mSelectedPaint.setColor(getResources().getColor(R.color.select_paint_color));
        // The rectangle is 2 px wider than the radius on each side, with 10 px corners. For
        // example, cx 50, cy 40 and radius 32 give a rectangle from (16, 8) to (84, 72).
        canvas.drawRoundRect(cx - mRadius - 2, cy - mRadius, cx + mRadius + 2, cy + mRadius, 10, 10, mSelectedPaint);
        // The base WeekView reads this return value to decide whether the scheme is also drawn for
        // the selected day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + (mItemWidth / 2);
        int cy = mItemHeight / 2;
        mSchemePaint.setColor(getResources().getColor(R.color.select_paint_color));
        canvas.drawRoundRect(cx - mRadius - 2, cy - mRadius, cx + mRadius + 2, cy + mRadius, 10, 10, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // All three branches share the baseline the base class prepared.
        final float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // The current day uses its own paint, and other marked days use the scheme text paint.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }
}
