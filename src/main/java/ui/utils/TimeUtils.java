/*
 * Static helpers for reading clocks, measuring elapsed time, formatting dates and times as text
 * and shifting dates between time zones. Wall-clock values come from now(), which the elapsed-time
 * and debug helpers subtract a start time from, while CPU and user time come from the current
 * thread's management bean in milliseconds. Most formatters build a new SimpleDateFormat per call,
 * so they follow the default locale and time zone at that moment. The month name arrays are filled
 * in the static initializer and indexed by Calendar's zero-based month.
 */
package ui.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils
{
    public static final String[] MONTH_NAMES;
    public static final String[] MONTH_NAMES_ABBREVIATED;
    
    public static long getWallClockTime() {
        return now();
    }
    
    public static long now() {
        return System.currentTimeMillis();
    }
    
    public static long getCpuTime() {
        final ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        // The bean reports nanoseconds, divided here to milliseconds; unsupported measurement
        // gives 0, and the -1 returned when it is disabled also becomes 0 by integer division.
        return (threadMXBean.isCurrentThreadCpuTimeSupported() ? threadMXBean.getCurrentThreadCpuTime() : 0L) / 1000000L;
    }
    
    public static long getUserTime() {
        final ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        // Same as getCpuTime but counts only time spent in user mode.
        return (threadMXBean.isCurrentThreadCpuTimeSupported() ? threadMXBean.getCurrentThreadUserTime() : 0L) / 1000000L;
    }
    
    public static float getTimeDiffInSeconds(final long n) {
        // n is a start time from now(); a start 2500 ms ago gives 2.5f.
        return (now() - n) / 1000.0f;
    }
    
    public static String getTimeDiffInSecondsAsString(final long n) {
        // A start 2500 ms ago gives "2.5s".
        return NumberUtils.formatTo1DigitFloat(getTimeDiffInSeconds(n)) + "s";
    }
    
    public static String getTimeDiffInSecondsStringPretty(final long n) {
        return getElapsedTimePretty(now() - n);
    }
    
    public static String getElapsedTimePretty(final long n) {
        // n is in milliseconds and fractions of a second are dropped, so 3723500 gives "01:02:03";
        // hours are not capped, so 90000 seconds gives "25:00:00".
        final long n2 = n / 1000L;
        final DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumIntegerDigits(2);
        decimalFormat.setMaximumFractionDigits(0);
        final int n3 = (int)(n2 / 3600L);
        final long n4 = n2 % 3600L;
        final int n5 = (int)(n4 / 60L);
        final long n6 = n4 % 60L;
        return decimalFormat.format(n3) + ":" + decimalFormat.format(n5) + ":" + decimalFormat.format(n6);
    }
    
    public static String getDateTimeAsString(final Date date, final boolean b) {
        return getDateTimeAsString(date.getTime(), b);
    }
    
    /**
     * Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so a date counts as today only when both
     * match the current date; b adds seconds to the pattern.
     */
    public static String getDateTimeAsString(final long n, final boolean b) {
        final Date date = new Date(n);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        final Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date);
        Object o;
        if (instance2.get(1) == instance.get(1) && instance2.get(6) == instance.get(6)) {
            o = (b) ? new SimpleDateFormat("HH:mm:ss aa") : new SimpleDateFormat("HH:mm aa");
            return "Today at " + ((DateFormat)o).format(date);
        }
        final Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(instance.getTime());
        // Subtracting a day-of-year from a copy of now rolls over year ends, so on the first day
        // of a year the year check still matches the last day of the previous year.
        yesterday.add(6, -1);
        if (instance2.get(1) == yesterday.get(1) && instance2.get(6) == yesterday.get(6)) {
            o = (b) ? new SimpleDateFormat("HH:mm:ss aa") : new SimpleDateFormat("HH:mm aa");
            return "Yesterday at " + ((DateFormat)o).format(date);
        }
        if (DateLocaleHelper.usesMonthDayYearOrder()) {
            o = ((b) ? new SimpleDateFormat("EEEE MM/dd/yy hh:mm:ss aa") : new SimpleDateFormat("EEEE MM/dd/yy hh:mm aa"));
        }
        else if (DateLocaleHelper.usesYearMonthDayOrder()) {
            o = ((b) ? new SimpleDateFormat("EEEE yy/MM/dd hh:mm:ss aa") : new SimpleDateFormat("EEEE yy/MM/dd hh:mm aa"));
        }
        else {
            o = ((b) ? new SimpleDateFormat("EEEE dd.MM.yy hh:mm:ss aa") : new SimpleDateFormat("EEEE dd.MM.yy hh:mm aa"));
        }
        return ((DateFormat)o).format(date);
    }
    
    public static String getCurrentMonthPretty(final boolean b) {
        final Calendar instance = Calendar.getInstance();
        // Field 2 is MONTH, which is zero-based, so index 0 picks January.
        return b ? TimeUtils.MONTH_NAMES_ABBREVIATED[instance.get(2)] : TimeUtils.MONTH_NAMES[instance.get(2)];
    }
    
    public static String getCurrentTimeCompact() {
        // Month, day and a 12-hour time with no year or AM/PM marker.
        return new SimpleDateFormat("MM/dd hh:mm:ss").format(new Date(now()));
    }
    
    public static String getCurrentTimePretty() {
        return Calendar.getInstance().getTime().toString();
    }
    
    /**
     * b appends the hour with AM/PM, b2 prefixes the short weekday and b3 includes a two-digit
     * year.
     */
    public static String getDateAsString(final Date date, final boolean b, final boolean b2, final boolean b3) {
        final String str = b2 ? "EE " : "";
        final String str2 = b ? " hh aa" : "";
        String s;
        if (b3) {
            s = str + "MM/dd/yy" + str2;
        }
        else {
            s = str + "MM/dd" + str2;
        }
        return new SimpleDateFormat(s).format(date);
    }
    
    public static String getDateTimeAsString(final Date date) {
        // DateFormat style 3 is SHORT and 2 is MEDIUM, giving a short date with a medium time.
        return getDateTimeAsString(date, 3, 2);
    }
    
    public static String getDateTimeAsString() {
        return getDateTimeAsString(new Date(), 3, 2) + " " + getTimeZoneAsString(true);
    }
    
    public static String getDateTimeAsString(final Date date, final int n, final int n2) {
        final DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(n, n2);
        return dateTimeInstance.format(date);
    }
    
    /**
     * With b the "zzz" pattern yields the short zone name; otherwise the long display name of the
     * default zone.
     */
    public static String getTimeZoneAsString(final boolean b) {
        final Date time = new Date();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("zzz");
        if (b) {
            return simpleDateFormat.format(time);
        }
        return Calendar.getInstance().getTimeZone().getDisplayName();
    }
    
    public static String getAbbreviatedTimeZone() {
        // false asks for the standard-time name and 0 is TimeZone.SHORT.
        return Calendar.getInstance().getTimeZone().getDisplayName(false, 0);
    }
    
    public static String getCurrentTimeZone() {
        return getAbbreviatedTimeZone();
    }
    
    /**
     * Shifts the instant by the target's total offset minus the source's, each including DST only
     * if in effect at date; e.g. UTC+1 to UTC+3 without DST adds 7,200,000 ms.
     */
    public static Date convertTimeZone(final Date date, final TimeZone timeZone, final TimeZone timeZone2) {
        long dstSavings2 = 0L;
        if (timeZone.inDaylightTime(date)) {
            dstSavings2 = timeZone.getDSTSavings();
        }
        final long rawOffset = timeZone.getRawOffset();
        long dstSavings3 = 0L;
        if (timeZone2.inDaylightTime(date)) {
            dstSavings3 = timeZone2.getDSTSavings();
        }
        return new Date(date.getTime() + (timeZone2.getRawOffset() + dstSavings3 - (rawOffset + dstSavings2)));
    }
    
    public static Date convertTimeZone(final Date date, final String str, final String str2) {
        // IDs equal ignoring case return the same Date object; otherwise TimeZone.getTimeZone
        // resolves each ID, giving GMT for unknown ones.
        if (str.equalsIgnoreCase(str2)) {
            return date;
        }
        final TimeZone timeZone = TimeZone.getTimeZone(str);
        final TimeZone timeZone2 = TimeZone.getTimeZone(str2);
        return convertTimeZone(date, timeZone, timeZone2);
    }
    
    public static long getCurrentTimeMillis(final boolean b) {
        // With b set, returns 0 unless HSystem.isDebugLicensed() is true; otherwise always the
        // current time.
        return b ? (HSystem.isDebugLicensed() ? now() : 0L) : now();
    }
    
    /**
     * Prints s only if at least n2 seconds have passed since n and, when b is set, only if the
     * debug check passes.
     */
    public static void debug(final String s, final long n, final float n2, final boolean b) {
        if (b && !HSystem.isDebugLicensed()) {
            return;
        }
        if (getTimeDiffInSeconds(n) < n2) {
            return;
        }
        HSystem.out(s);
    }
    
    public static String getTimestampStr() {
        final Calendar instance = Calendar.getInstance();
        // Digits and one underscore only, so stamps with four-digit years sort chronologically as
        // text.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(instance.getTime());
    }
    
    public static void sortDates(final ArrayList list) {
        // Sorts the list in place with DateComparator.
        Collections.sort(list, new DateComparator());
    }
    
    public static long getDifferenceInDays(final long n, final long n2) {
        // Whole days between the two times, truncated and order-independent, so 36 hours apart
        // gives 1.
        return Math.abs(n - n2) / 86400000L;
    }
    
    public static long getDifferenceInDays(final Date date, final Date date2) {
        return getDifferenceInDays(date.getTime(), date2.getTime());
    }
    
    public static String getTimeInString() {
        final Calendar instance = Calendar.getInstance();
        return new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss").format(instance.getTime());
    }
    
    public static String getFormattedDate() {
        return new SimpleDateFormat("M/d/yy hh:mm:ss a z").format(new Date());
    }
    
    static {
        // Indexed by the zero-based Calendar.MONTH value.
        MONTH_NAMES = new String[] { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
        MONTH_NAMES_ABBREVIATED = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    }
}
