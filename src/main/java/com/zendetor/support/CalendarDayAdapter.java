/*
 * Supplies a fixed-size grid of day cells for one month to an Android AdapterView.
 * getFirstDayOffset finds how many blank cells come before day 1, using the month calendar's day
 * of week and the data set's week start. getView and getItem both subtract that offset from a
 * position to find the day. They hide cells outside the month and map cells inside it to that
 * day's time in millis. Item ids are row indexes and are reported as stable.
 */
package com.zendetor.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

public final class CalendarDayAdapter extends BaseAdapter {
    /**
     * Calendar field 4 is WEEK_OF_MONTH, so this is the largest number of week rows the calendar
     * allows.
     */
    public static final int MAXIMUM_WEEKS = CalendarUtils.createCalendar(null).getMaximum(4);

    // longest month plus one week minus one day: the most cells a month grid can need
    public static final int MAXIMUM_CELLS;
    public final CalendarDataSet dataSet;
    public DayStyle dayStyle;
    public final CalendarMonth monthData;

    static {
        int maximum = CalendarUtils.createCalendar(null).getMaximum(5);
        Calendar createCalendar = CalendarUtils.createCalendar(null);
        // Fields 7 and 5 are DAY_OF_WEEK and DAY_OF_MONTH; with Gregorian maxima of 7 and 31 this
        // gives 37 cells.
        MAXIMUM_CELLS = createCalendar.getMaximum(7) + maximum - 1;
    }

    public CalendarDayAdapter(CalendarMonth calendarMonth, CalendarDataSet calendarDataSet) {
        this.monthData = calendarMonth;
        this.dataSet = calendarDataSet;
        throw null;
    }

    public final int getFirstDayOffset() {
        int i = this.dataSet.firstDayOfWeek;
        CalendarMonth calendarMonth = this.monthData;
        Calendar calendar = calendarMonth.calendar;
        // A non-positive firstDayOfWeek in the data set means the calendar's own week start is
        // used instead.
        if (i <= 0) {
            i = calendar.getFirstDayOfWeek();
        }
        int i16 = calendar.get(7) - i;
        // A negative difference wraps by one week: day of week 3 with week start 4 gives -1, then
        // 6 when daysPerWeek is 7, while day 3 with start 1 gives 2 directly.
        return i16 < 0 ? i16 + calendarMonth.daysPerWeek : i16;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return MAXIMUM_CELLS;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Row number of the cell, e.g. position 9 with 7 days per week is row 1.
        return i / this.monthData.daysPerWeek;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context;
        TextView textView;
        context = parent.getContext();
        // The DayStyle is built once, from the first parent's context, and reused for every later
        // cell.
        if (this.dayStyle == null) {
            this.dayStyle = new DayStyle(context);
        }
        textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day, parent, false);
        }
        // Zero-based day index within the month; negative for the leading blank cells.
        int i = position - getFirstDayOffset();
        if (i < 0 || i >= this.monthData.daysInMonth) {
            // Cells outside the month become GONE (8) and disabled, and cells inside become
            // VISIBLE (0) and enabled, because a recycled view may carry either state.
            textView.setVisibility(8);
            textView.setEnabled(false);
        } else {
            int i2 = i + 1;
            textView.setTag(this.monthData);
            // The day number is formatted with the resources' locale, so its digits follow that
            // locale.
            textView.setText(String.format(textView.getResources().getConfiguration().locale, "%d", Integer.valueOf(i2)));
            textView.setVisibility(0);
            textView.setEnabled(true);
        }
        Long item = getItem(position);
        if (item != null) {
            item.longValue();
            if (textView != null) {
                textView.getContext();
                CalendarUtils.now().getTimeInMillis();
                throw null;
            }
        }
        return textView;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.Adapter
    public final Long getItem(int position) {
        // Positions before the offset or past the last day give null; with offset 2 and 30 days,
        // positions 2 to 31 map to days 1 to 30, and 0, 1 and 32 onward give null.
        if (position < getFirstDayOffset()) {
            return null;
        }
        int firstDayOffset = getFirstDayOffset();
        CalendarMonth calendarMonth = this.monthData;
        if (position > firstDayOffset + calendarMonth.daysInMonth - 1) {
            return null;
        }
        // The day is set on the copy from CalendarUtils.copyOf, so monthData.calendar itself is
        // never passed to set.
        Calendar copyOf = CalendarUtils.copyOf(calendarMonth.calendar);
        copyOf.set(5, (position - getFirstDayOffset()) + 1);
        return Long.valueOf(copyOf.getTimeInMillis());
    }
}
