/*
 * Parses and formats dates with fixed US-locale patterns and builds DateTime values from
 * recognized date and time text. parseDateTime without a pattern tries each entry of
 * supportedFormats in order. dateTimeFromSources feeds both of its inputs through that search,
 * then reformats them with shortDate and shortTime. The static formatters are shared by every
 * caller, and SimpleDateFormat keeps mutable state while it parses or formats.
 */
package com.microblink.core.internal;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.DateTime;
import com.microblink.core.StringType;
import com.microblink.core.Timberland;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Keep
public final class DateUtils {
  public static final String SHORT_DATE_FORMATTER = "MM/dd/yyyy";
  public static final String SHORT_MONTH_DATE_FORMATTER = "MMM dd, yyyy";
  public static final String SHORT_MONTH_DATE_WITH_TIME_FORMATTER = "MMM dd, yyyy hh:mm:ss a";
  public static final String LONG_DATE_TIME_FORMATTER = "dd-MM-yyyy'T'HH:mm:ssZZZ";
  public static final String HTTP_HEADER_DATE_FORMATTER = "EEE, dd MMM yyyy HH:mm:ss zzz";
  public static final SimpleDateFormat SCAN_RESULTS_TIME_FORMATTER = new SimpleDateFormat("hh:mm:ss aa", Locale.US);
  public static final SimpleDateFormat SCAN_RESULTS_DATE_FORMATTER = new SimpleDateFormat(SHORT_DATE_FORMATTER, Locale.US);
  private static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat(SHORT_DATE_FORMATTER, Locale.US);
  private static final SimpleDateFormat SHORT_TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
  /**
   * Order matters here. DateFormat.parse(String) accepts a match on a leading part of the text and
   * ignores the rest. A longer pattern must therefore come before any pattern that matches its
   * prefix, as "MM/dd/yyyy HH:mm" does before SHORT_DATE_FORMAT, or the time would be dropped.
   */
  private static final SimpleDateFormat[] supportedFormats = new SimpleDateFormat[]{
      new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US),
      new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US),
      SHORT_DATE_FORMAT,
      SCAN_RESULTS_TIME_FORMATTER,
      SHORT_TIME_FORMAT,
      new SimpleDateFormat(LONG_DATE_TIME_FORMATTER, Locale.US),
      new SimpleDateFormat(SHORT_MONTH_DATE_WITH_TIME_FORMATTER, Locale.US),
      new SimpleDateFormat(SHORT_MONTH_DATE_FORMATTER, Locale.US),
      SCAN_RESULTS_DATE_FORMATTER,
      new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ zzz", Locale.US),
      new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ", Locale.US),
      new SimpleDateFormat("dd MMM yyyy HH:mm:ss ZZZZ zzz", Locale.US),
      new SimpleDateFormat("dd MMM yyyy HH:mm:ss ZZZZ", Locale.US)
  };
  /**
   * 24 × 60 × 60 × 1000 milliseconds.
   */
  public static final long DAY_IN_MILLISECONDS = 86400000L;

  private DateUtils() {
  }

  @Nullable
  public static DateTime dateTimeFromSources(@Nullable String dateTextResult, float dateBestThumbnailRate,
      @Nullable String timeTextResult, float timeBestThumbnailRate) {
    DateTime dateTime = null;

    if (!StringUtils.isNullOrEmpty(dateTextResult)) {
      try {
        Date date = parseDateTime(dateTextResult);
        // A parsed date is kept only if it lies strictly before the current moment. A later date
        // leaves dateTime null, and the time step below can still create one.
        if (date != null && date.before(new Date())) {
          String dateString = DateUtils.shortDate(date);
          // The short date string is paired with dateBestThumbnailRate through
          // TypeValueUtils.valueOf, and the time string below gets timeBestThumbnailRate the same
          // way.
          StringType dateValue = !StringUtils.isNullOrEmpty(dateString)
              ? TypeValueUtils.valueOf(dateString, dateBestThumbnailRate) : null;
          dateTime = new DateTime().dateTime(date).date(dateValue);
        }
      } catch (Exception e) {
        Timberland.e(e);
      }
    }

    if (!StringUtils.isNullOrEmpty(timeTextResult)) {
      try {
        // The time text is parsed on its own, and only its HH:mm rendering is kept, so any date
        // part it yields does not reach the result.
        Date date = parseDateTime(timeTextResult);
        if (date != null) {
          if (dateTime == null) {
            dateTime = new DateTime();
          }

          String timeString = shortTime(date);
          if (!StringUtils.isNullOrEmpty(timeString)) {
            dateTime.time(TypeValueUtils.valueOf(timeString, timeBestThumbnailRate));
          }
        }
      } catch (Exception e) {
        // A failure in either step is logged and skips only that step; the method returns null
        // when neither text produced a value.
        Timberland.e(e);
      }
    }
    return dateTime;
  }

  @Nullable
  public static String shortDate(@NonNull Date date) {
    try {
      return SHORT_DATE_FORMAT.format(date);
    } catch (Exception e) {
      Timberland.e(e);
      return null;
    }
  }

  @NonNull
  public static Date now() {
    return new Date();
  }

  public static long nowInMilliseconds() {
    return System.currentTimeMillis();
  }

  @Nullable
  public static Date parseDateTime(@NonNull String dateTimeString) {
    // Example: "03/15/2021 10:30" fails "MM-dd-yyyy HH:mm" at the slash and matches the second
    // pattern. Each parse failure is logged at debug level and the next format is tried; null
    // comes back if none match.
    for (DateFormat sdf : supportedFormats) {
      Date date = null;
      try {
        date = sdf.parse(dateTimeString);
      } catch (Exception ignore) {
        Timberland.d(ignore);
      }
      if (date != null) {
        return date;
      }
    }
    return null;
  }

  @Nullable
  public static Date parseDateTime(@NonNull String dateTimeString, @NonNull String pattern) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
      return sdf.parse(dateTimeString);
    } catch (Exception e) {
      Timberland.e(e);
    }
    return null;
  }

  @Nullable
  public static String dateToString(@NonNull String format, @NonNull Date date) {
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
      return dateFormat.format(date);
    } catch (Exception e) {
      Timberland.e(e);
      return null;
    }
  }

  @Nullable
  public static String shortTime(@NonNull Date date) {
    try {
      return SHORT_TIME_FORMAT.format(date);
    } catch (Exception e) {
      Timberland.e(e);
      return null;
    }
  }

  @Nullable
  public static Date datePlusTime(@Nullable String date, @Nullable String time) {
    // Example: date "03/15/2021" and time "10:30" are joined with one space into "03/15/2021
    // 10:30" and parsed with the combined pattern; without a time the date alone is read as
    // MM/dd/yyyy.
    String dateFormat = !StringUtils.isNullOrEmpty(time) ? "MM/dd/yyyy HH:mm" : SHORT_DATE_FORMATTER;
    return datePlusTime(date, time, dateFormat);
  }

  @Nullable
  public static Date datePlusTime(@Nullable String date, @Nullable String time, @NonNull String pattern) {
    try {
      // A time without a date yields null rather than a date built from the time alone. A parse
      // error is logged and also yields null.
      if (!StringUtils.isNullOrEmpty(time)) {
        String dateTime = null;
        if (!StringUtils.isNullOrEmpty(date)) {
          dateTime = date.concat(" ").concat(time);
        }
        return !StringUtils.isNullOrEmpty(dateTime) ? parseDateTime(dateTime, pattern) : null;
      } else {
        return (!StringUtils.isNullOrEmpty(date) ? parseDateTime(date, pattern) : null);
      }
    } catch (Throwable e) {
      Timberland.e(e);
    }
    return null;
  }

  public static int daysFromNow(@NonNull Date date) {
    // Past dates give positive counts and future dates negative ones; the conversion truncates
    // toward zero, so 36 hours ago gives 1.
    return (int) TimeUnit.DAYS.convert((nowInMilliseconds() - date.getTime()), TimeUnit.MILLISECONDS);
  }

  public static long convertMsToSec(long milliseconds) {
    // Truncates, so 1999 ms gives 1 second.
    return TimeUnit.SECONDS.convert(milliseconds, TimeUnit.MILLISECONDS);
  }

}
