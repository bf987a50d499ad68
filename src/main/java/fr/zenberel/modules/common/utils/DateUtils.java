/*
 * Formats Joda dates for display: a date range through Android's DateUtils, and a single date in
 * the locale's short style.
 */
package fr.zenberel.modules.common.utils;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class DateUtils {

    /**
     * Either bound may be null; the interval is then the other bound's day alone.
     */
    public static String formatInterval(Context context, DateTime start, DateTime end) {
        // Example: a null start and an end on a given day make both from and to that day, a
        // one-day range.
        DateTime from = start != null ? start : end;
        DateTime to = end != null ? end : start;
        return android.text.format.DateUtils.formatDateRange(context, from.getMillis(), to.getMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_DATE);
    }

    public static String formatShortDate(DateTime date) {
        // Joda's shortDate style follows the default locale.
        return DateTimeFormat.shortDate().print(date);
    }
}
