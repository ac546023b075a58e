/*
 * Each public method picks a day offset (0, 1 or 2) and hands it to dayText; todayKey and
 * getCurrentDateText give identical results.
 */
package time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar days of this device's time zone. As a key (display false) a day is "yyyyMMdd", the
 * same in every locale; for display it is the locale's medium date, e.g. "Dec 15, 2026".
 */
public final class DateUtils {
    public static String todayKey(boolean display) {
        return dayText(0, display);
    }

    public static String yesterdayKey(boolean display) {
        return dayText(1, display);
    }

    public static String beforeYesterdayKey(boolean display) {
        return dayText(2, display);
    }

    public static String getCurrentDateText(boolean display) {
        return dayText(0, display);
    }

    private static String dayText(int daysAgo, boolean display) {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries, so the day before a month's first
        // day is the previous month's last day.
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // Locale.US keeps the key in ASCII digits whatever the device locale; the display form
        // follows the default locale.
        DateFormat format = display ? DateFormat.getDateInstance(DateFormat.MEDIUM) : new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(day.getTime());
    }
}
