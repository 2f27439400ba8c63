/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone, and computes
 * month boundaries with Calendar. Each formatting or parsing call builds its own formatter, so no
 * formatter instance is shared between threads. The parsing helpers differ on failure: some return
 * 0 or false, stringToCalendar returns the current time, and dateToUnixTimestamp passes the
 * ParseException on to the caller.
 */
package com.cg.baseproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具；long 型时间均为毫秒，月份参数从 1 开始
 */
public class DateUtils {

    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    private static final String DATE_FORMAT_DETAIL = "yyyy-MM-dd HH:mm:ss";

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒 → "yyyy-MM-dd"
     */
    public static String getTime(long timeInMillis) {
        return format(timeInMillis, DATE_FORMAT_DATE);
    }

    public static String getTime(long timeInMillis, String pattern) {
        return format(timeInMillis, pattern);
    }

    /**
     * 毫秒 → "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDetailTime(long timeInMillis) {
        return format(timeInMillis, DATE_FORMAT_DETAIL);
    }

    /**
     * 毫秒 → "yyyy-MM"
     */
    public static String getCurrentYearMonth(long timeInMillis) {
        return format(timeInMillis, "yyyy-MM");
    }

    public static String format(long timeInMillis, String pattern) {
        return format(new Date(timeInMillis), pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 补零到两位：3 → "03"
     */
    public static String getFormatDate(int num) {
        // Values of 10 or more are unchanged, so 123 stays "123".
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * 所在月第一天 00:00:00 的毫秒
     */
    public static long getFirstDayOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // The fields are set on the given instant in the default time zone, so 2024-03-15 10:30
        // becomes 2024-03-01 00:00:00.000.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 所在月最后一天 23:59:59 的毫秒
     */
    public static long getLastDayOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // getActualMaximum gives the month's real length (28 to 31 days); milliseconds are set to
        // 0, so the result is exactly 1000 ms before the next month begins.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 某年某月(1-12)最后一天的毫秒，如 2024 年 2 月为 2024-02-29
     */
    public static long getSupportEndDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time first, so no hour or minute is left over; month - 1
        // converts to Calendar's 0-based months, so (2024, 2) sets February 1, and the result then
        // carries getLastDayOfMonth's 23:59:59.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return getLastDayOfMonth(calendar.getTimeInMillis());
    }

    /**
     * 两个 "yyyy-MM-dd" 日期，第一个晚于第二个时为 true；无法解析时为 false
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DATE, Locale.getDefault());
        try {
            // Both strings go through the same parser, and equal dates give false;
            // SimpleDateFormat is lenient by default, so "2024-13-01" parses as 2025-01-01 rather
            // than failing.
            return sdf.parse(str1).getTime() > sdf.parse(str2).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 按格式把时间字符串转成毫秒；为空或无法解析时为 0
     */
    public static long stringTimeToLong(String time, String pattern) {
        // Null or empty input returns 0 without building a formatter.
        if (StringUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 按格式把日期字符串转成毫秒；无法解析时抛出 ParseException
     */
    public static long dateToUnixTimestamp(String date, String pattern) throws ParseException {
        // Unlike stringTimeToLong, parse failures reach the caller; the result is in milliseconds,
        // not seconds.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * 按格式(为 null 时 "yyyy-MM-dd")把字符串转成 Calendar；无法解析时为当前时间
     */
    public static Calendar stringToCalendar(String time, String pattern) {
        // Starts from the current time so that empty or unparsable input returns now; a successful
        // parse replaces the time completely.
        Calendar calendar = Calendar.getInstance();
        if (StringUtils.isEmpty(time)) {
            return calendar;
        }
        try {
            calendar.setTime(new SimpleDateFormat(pattern == null ? DATE_FORMAT_DATE : pattern, Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            // 保留当前时间
        }
        return calendar;
    }
}
