package cn.quaderex.common2.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the search screens ("yyyy/MM/dd" with hours "HHmm") and the server's time stamps
 * ("yyyyMMddHHmmss").
 */
public class DateUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long weekAgoMillis() {
        return currentTimeMillis() - 7 * DAY;
    }

    /** Start of the "three days" range: today and the two days before it (a 48 h span). */
    public static long threeDaysAgoMillis() {
        return currentTimeMillis() - 2 * DAY;
    }

    /** Empty for no date (e.g. text that parse could not read). */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Null when the text does not fit the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentDate(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatToday(String pattern) {
        return getCurrentDate(pattern);
    }

    /** The image center is searched from today on (as SearchPresenter does for it). */
    public static String formatCenterStartDate(String pattern) {
        return getCurrentDate(pattern);
    }

    /** Whether start date+hour lies after end date+hour ("yyyy/MM/dd", "HHmm"). */
    public static boolean isAfter(String startDate, String startHour, String endDate, String endHour) {
        Date start = parse(startDate + startHour, "yyyy/MM/ddHHmm");
        Date end = parse(endDate + endHour, "yyyy/MM/ddHHmm");
        return start != null && end != null && start.after(end);
    }

    /** "2024/03/05" gives {2024, 3, 5}. */
    public static int[] splitDate(String date) {
        String[] parts = date.split("/");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /** "2024/03/05" and "0930" give "20240305093000"; no hour means the start of the day. */
    public static String getStartTime(String date, String hour) {
        return stamp(date, TextUtils.isEmpty(hour) ? "0000" : hour, "00");
    }

    /** "2024/03/05" and "1800" give "20240305180059"; no hour means the end of the day. */
    public static String getEndTime(String date, String hour) {
        return stamp(date, TextUtils.isEmpty(hour) ? "2359" : hour, "59");
    }

    public static String formatStartTime(String date, String hour) {
        return getStartTime(date, hour);
    }

    public static String formatEndTime(String date, String hour) {
        return getEndTime(date, hour);
    }

    private static String stamp(String date, String hour, String seconds) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date.replace("/", "") + hour + seconds;
    }
}
