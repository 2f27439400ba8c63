/*
 * Turns a date range into ViewPager pages, one per month. positionOf, yearAt and monthAt convert
 * between a page position and a year and month, counting from the range's first month. The shown
 * month, the selected day, today's date, the range and the marks map are shared state: each live
 * MonthView reads it when updateMonthViews asks it to restyle its cells, so changes to it are
 * followed by updateMonthViews. Page changes go through onMonthPageSelected, which picks the day
 * to select and calls the listeners; ignorePageChange silences it while the view moves the pager
 * itself.
 */
package com.cg.baseproject.view.calendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a week-day header over a ViewPager with one page per month of the range
 * (swipe left/right to change month). Each day shows its number and, when marked through
 * setSchemeDate, the mark's text in the mark's colour. The selected day is drawn filled; today's
 * number is blue; days outside the range are grey.
 * <p>
 * Tapping a day in the range selects it: onCalendarSelect(day, true); outside the range:
 * onCalendarOutOfRange(day). Moving to another month (swipe or scrollToCalendar) selects a day of
 * that month (today in the current month, else the 1st, or the day asked by scrollToCalendar):
 * onCalendarSelect(day, false), then onMonthChange(year, month). Each day cell is tagged with its
 * Calendar.toString() ("yyyyMMdd").
 */
public class CalendarView extends LinearLayout {

    /**
     * Six rows of seven cells fit any month: at most 6 leading blanks plus 31 days fill 37 of the
     * 42 cells.
     */
    private static final int ROWS = 6;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_TODAY = 0xFF2D8CF0;
    private static final int COLOR_SELECTED_BG = 0xFF2D8CF0;
    private static final int COLOR_OUT_OF_RANGE = 0xFFCCCCCC;
    private static final int COLOR_WEEK = 0xFF999999;

    /**
     * Today's date is read once, when the view is built; it colours today's number and is the day
     * picked when paging to the current month.
     */
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    /**
     * The default range runs from 1971-01-01 to 2055-12-31 until setRange replaces it.
     */
    private int minYear = 1971, minMonth = 1, minDay = 1;
    private int maxYear = 2055, maxMonth = 12, maxDay = 31;
    /** Month of the page shown. */
    private int shownYear, shownMonth;
    /**
     * The day drawn filled; setRange clamps it into the new range.
     */
    private Calendar selected;
    /** Day to select when the page asked for by scrollToCalendar comes up. */
    private Calendar pendingSelect;
    /**
     * True while this class moves the pager itself, so that onMonthPageSelected ignores those page
     * changes.
     */
    private boolean ignorePageChange;
    /**
     * Marks keyed by "yyyyMMdd"; each DayCell looks up its own tag here.
     */
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final ViewPager viewPager;
    /**
     * The pages the adapter currently has instantiated; updateMonthViews refreshes only these.
     */
    private final List<MonthView> monthViews = new ArrayList<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // java.util.Calendar counts months from 0, hence the +1 to match this class's 1..12.
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (String name : WEEK) {
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(COLOR_WEEK);
            textView.setGravity(Gravity.CENTER);
            week.addView(textView, new LayoutParams(0, dp(30), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        viewPager.setAdapter(new MonthAdapter());
        // Fixed height of six 48dp rows, one for each week row of a MonthView.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48) * ROWS));
        ignorePageChange = true;
        // Starts on today's month; the page listener is attached only after this, so the first
        // move calls no callbacks.
        viewPager.setCurrentItem(positionOf(shownYear, shownMonth), false);
        ignorePageChange = false;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthPageSelected(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1..12. */
    public int getCurMonth() {
        return curMonth;
    }

    /** Today's day of month. */
    public int getCurDay() {
        return curDay;
    }

    /**
     * Shows the month of the date and selects the date (a day past the month's end becomes its last
     * day). A date outside the range is ignored.
     */
    public void scrollToCalendar(int year, int month, int day) {
        if (month < 1 || month > 12) {
            return;
        }
        // A day past the month's end becomes its last day and a day below 1 becomes 1, so
        // 2019-02-31 becomes 2019-02-28.
        day = Math.max(1, Math.min(day, daysInMonth(year, month)));
        if (!isInRange(year, month, day)) {
            return;
        }
        int position = positionOf(year, month);
        // On a page change, onMonthPageSelected does the selecting and takes pendingSelect instead
        // of its default day. Staying on the same page fires no page change, so the day is
        // selected here directly.
        if (position != viewPager.getCurrentItem()) {
            pendingSelect = day(year, month, day);
            viewPager.setCurrentItem(position, false);
        } else {
            selectDay(day(year, month, day), false);
        }
    }

    /**
     * Limits the calendar to minYear-minMonth-minDay .. maxYear-maxMonth-maxDay (months 1..12):
     * months outside have no page, days outside cannot be selected.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        // Months are compared as year*12+month: a shown 2019-03 (24231) with a minimum of 2019-05
        // (24233) moves to 2019-05.
        if (shownYear * 12 + shownMonth < minYear * 12 + minMonth) {
            shownYear = minYear;
            shownMonth = minMonth;
        } else if (shownYear * 12 + shownMonth > maxYear * 12 + maxMonth) {
            shownYear = maxYear;
            shownMonth = maxMonth;
        }
        selected = clampToRange(selected);
        ignorePageChange = true;
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, since positions
        // shift when the range's first month changes. The pager is then moved to the shown month's
        // new position without calling the listeners.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(positionOf(shownYear, shownMonth), false);
        ignorePageChange = false;
        updateMonthViews();
    }

    /**
     * Adds marks, keyed by Calendar.toString() of their day (a day's new mark replaces its old one).
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates == null) {
            return;
        }
        // Marks for other days are kept; an entry for a key that is already present replaces the
        // old mark.
        schemes.putAll(schemeDates);
        updateMonthViews();
    }

    /**
     * Removes every mark.
     */
    public void clearSchemeDate() {
        schemes.clear();
        updateMonthViews();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    private void onMonthPageSelected(int position) {
        if (ignorePageChange) {
            return;
        }
        int year = yearAt(position);
        int month = monthAt(position);
        // A page change that lands on the shown month does nothing unless scrollToCalendar left a
        // day to select.
        boolean monthChanged = year != shownYear || month != shownMonth;
        if (!monthChanged && pendingSelect == null) {
            return;
        }
        Calendar target = pendingSelect;
        pendingSelect = null;
        // pendingSelect is used only when it belongs to the page reached. Otherwise the day is
        // today in the current month, or else the 1st, clamped into the range: with a range
        // starting 2019-03-15, paging to March 2019 selects the 15th.
        if (target == null || target.getYear() != year || target.getMonth() != month) {
            if (year == curYear && month == curMonth) {
                target = day(curYear, curMonth, curDay);
            } else {
                target = day(year, month, 1);
            }
            target = clampToRange(target);
        }
        shownYear = year;
        shownMonth = month;
        selectDay(target, false);
        // onMonthChange comes after onCalendarSelect, and only when the month actually changed.
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void selectDay(Calendar day, boolean isClick) {
        // Stores the plain day and restyles every live page; the listener gets a separate copy
        // that carries the day's mark.
        selected = day;
        updateMonthViews();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(withScheme(day.getYear(), day.getMonth(), day.getDay()), isClick);
        }
    }

    private void onDayClick(int year, int month, int day) {
        // Boundary months show days outside the range in grey and those cells stay tappable; such
        // taps are reported here but never select the day.
        if (!isInRange(year, month, day)) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(withScheme(year, month, day));
            }
            return;
        }
        selectDay(day(year, month, day), true);
    }

    private void updateMonthViews() {
        for (MonthView monthView : monthViews) {
            monthView.update();
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** The day with its mark (if it has one). */
    private Calendar withScheme(int year, int month, int dayOfMonth) {
        Calendar calendar = day(year, month, dayOfMonth);
        // Only the mark's text and colour are copied onto the new Calendar.
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private Calendar clampToRange(Calendar calendar) {
        int key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // A date outside the range becomes the nearer end of the range.
        if (key < key(minYear, minMonth, minDay)) {
            return day(minYear, minMonth, minDay);
        }
        if (key > key(maxYear, maxMonth, maxDay)) {
            return day(maxYear, maxMonth, maxDay);
        }
        return calendar;
    }

    /**
     * Packs a date as yyyymmdd so that integer order is date order: 2019-03-05 gives 20190305,
     * which is less than 20190310.
     */
    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private boolean isInRange(int year, int month, int day) {
        int key = key(year, month, day);
        return key >= key(minYear, minMonth, minDay) && key <= key(maxYear, maxMonth, maxDay);
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear() drops the current date and time so only the fields set next count, and month - 1
        // converts to the 0-based month; getActualMaximum then gives 29 for 2020-02 and 28 for
        // 2019-02.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int monthCount() {
        // From 2019-11 to 2020-02 this is 12 + (2 - 11) + 1 = 4 pages; a maximum before the
        // minimum gives 0 pages.
        return Math.max(0, (maxYear - minYear) * 12 + (maxMonth - minMonth) + 1);
    }

    private int positionOf(int year, int month) {
        // With the default minimum of 1971-01, 2019-03 is page 48*12 + 2 = 578.
        return (year - minYear) * 12 + (month - minMonth);
    }

    private int yearAt(int position) {
        // Undoes positionOf: page 578 with minimum 1971-01 gives 1971 + 578/12 = 2019.
        return minYear + (minMonth - 1 + position) / 12;
    }

    private int monthAt(int position) {
        // Page 578 gives 578 % 12 + 1 = 3; with minMonth 11, page 2 gives 12 % 12 + 1 = 1, January
        // of the next year.
        return (minMonth - 1 + position) % 12 + 1;
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView monthView = new MonthView(getContext(), yearAt(position), monthAt(position));
            container.addView(monthView);
            // Registered so that updateMonthViews restyles this page while it exists.
            monthViews.add(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Dropped pages leave monthViews, so updates reach only pages that still exist.
            monthViews.remove(object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt when the range changes.
            return POSITION_NONE;
        }
    }

    /**
     * One month: six rows of seven days, Sunday first.
     */
    private class MonthView extends LinearLayout {

        private final int year;
        private final int month;
        private final List<DayCell> cells = new ArrayList<>();

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            setOrientation(VERTICAL);
            java.util.Calendar first = java.util.Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so offset is the number of blank
            // cells before day 1; March 2019 starts on a Friday, giving offset 5.
            int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            for (int row = 0; row < ROWS; row++) {
                LinearLayout line = new LinearLayout(context);
                line.setOrientation(HORIZONTAL);
                for (int column = 0; column < 7; column++) {
                    // Cell index minus offset gives the day: in March 2019, cell 5 (row 0, column
                    // 5) is day 1 and cell 35 is day 31; cells outside 1..days get 0.
                    int day = row * 7 + column - offset + 1;
                    DayCell cell = new DayCell(context, day >= 1 && day <= days ? day : 0);
                    line.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                    cells.add(cell);
                }
                // Each row takes an equal share of the page's height.
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            // Styles the cells as soon as the page is built, so a page created after a state
            // change already reflects that state.
            update();
        }

        void update() {
            for (DayCell cell : cells) {
                cell.update();
            }
        }

        /**
         * A day: its number over its mark text. day 0 = an empty cell.
         */
        private class DayCell extends LinearLayout {

            private final int day;
            private final TextView dayText;
            private final TextView schemeText;

            DayCell(Context context, final int day) {
                super(context);
                this.day = day;
                setOrientation(VERTICAL);
                setGravity(Gravity.CENTER);
                dayText = new TextView(context);
                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                dayText.setGravity(Gravity.CENTER);
                addView(dayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                schemeText = new TextView(context);
                schemeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                schemeText.setGravity(Gravity.CENTER);
                addView(schemeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                if (day == 0) {
                    // INVISIBLE keeps the cell's share of the row, so the columns stay aligned.
                    setVisibility(INVISIBLE);
                    return;
                }
                dayText.setText(String.valueOf(day));
                // The "yyyyMMdd" tag is the key that update() looks up in the marks map.
                setTag(day(year, month, day).toString());
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(year, month, day);
                    }
                });
            }

            void update() {
                // Blank cells have no tag and no styling to do.
                if (day == 0) {
                    return;
                }
                boolean isSelected = selected != null && selected.getYear() == year && selected.getMonth() == month && selected.getDay() == day;
                boolean isToday = year == curYear && month == curMonth && day == curDay;
                Calendar scheme = schemes.get(getTag());
                // Empty mark text hides the second line (GONE), which leaves the number alone in
                // the cell.
                String schemeStr = scheme == null || scheme.getScheme() == null ? "" : scheme.getScheme();
                schemeText.setText(schemeStr);
                schemeText.setVisibility(schemeStr.length() == 0 ? GONE : VISIBLE);
                setSelected(isSelected);
                if (isSelected) {
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(dp(6));
                    background.setColor(COLOR_SELECTED_BG);
                    setBackground(background);
                    dayText.setTextColor(0xFFFFFFFF);
                    schemeText.setTextColor(0xFFFFFFFF);
                } else {
                    setBackground(null);
                    // Grey for out-of-range days takes precedence over today's blue.
                    if (!isInRange(year, month, day)) {
                        dayText.setTextColor(COLOR_OUT_OF_RANGE);
                    } else {
                        dayText.setTextColor(isToday ? COLOR_TODAY : COLOR_TEXT);
                    }
                    // A mark colour of 0 falls back to the normal text colour.
                    schemeText.setTextColor(scheme != null && scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : COLOR_TEXT);
                }
            }
        }
    }

    /**
     * Both callbacks receive a new Calendar built by withScheme, so changing it does not affect
     * the view.
     */
    public interface OnCalendarSelectListener {

        /** A day outside the range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected: isClick true for a tap, false when a month change selected it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        /** The shown month changed (month 1..12). */
        void onMonthChange(int year, int month);
    }
}
