package com.example.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them. Times from the server are epoch seconds ("1700000000")
 * or "yyyy-MM-dd HH:mm:ss" texts.
 */
public class DateUtils {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Today as the date pickers write it: "yyyy年MM月dd日". */
    public static String getCurrentTime() {
        return format("yyyy年MM月dd日", new Date());
    }

    /** Now as "yyyy-MM-dd-HH-mm-ss"; without its dashes it is an order number's prefix. */
    public static String getCurrentTime_Today() {
        return format("yyyy-MM-dd-HH-mm-ss", new Date());
    }

    /** A getCurrentTime_Today() text as epoch seconds. */
    public static String dataOne(String time) {
        return String.valueOf(parse("yyyy-MM-dd-HH-mm-ss", time).getTime() / 1000);
    }

    /** A "yyyy-MM-dd HH:mm:ss" text (a "T" may stand for the space) as epoch seconds. */
    public static String data(String time) {
        return String.valueOf(parse("yyyy-MM-dd HH:mm:ss", time.replace('T', ' ')).getTime() / 1000);
    }

    /** Epoch seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String timedate(String seconds) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(Long.parseLong(seconds) * 1000));
    }

    /** "yyyy年MM月dd日" as "yyyy-MM-dd"; an empty text stays empty. */
    public static String carData(String date) {
        return date.isEmpty() ? date : format("yyyy-MM-dd", parse("yyyy年MM月dd日", date));
    }

    /** The weekday of a "yyyy-MM-dd" date, "星期一" … "星期日". */
    public static String weekOne(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse("yyyy-MM-dd", date));
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** How long ago the epoch seconds were, e.g. "已停2小时5分钟". */
    public static String getStandardDate(String seconds) {
        return "已停" + GetStringFromLong(System.currentTimeMillis() / 1000 - Long.parseLong(seconds));
    }

    /** A span of seconds as "2小时5分钟". */
    public static String GetStringFromLong(long seconds) {
        long minutes = seconds / 60;
        return minutes / 60 > 0 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
