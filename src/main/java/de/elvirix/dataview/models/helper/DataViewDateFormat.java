/*
 * Converts data logger date and timestamp strings to epoch milliseconds and back, picking a format
 * by the day type constant from Day. validateDate checks a full timestamp string against one regex
 * per type. getLongForTimestamp parses the same full form. getLongForDate uses only the date part
 * of the pattern. getDayFirstMillisecond rounds a millisecond value down to the start of its day
 * in the JVM default time zone. A new SimpleDateFormat is built on every call, so no formatter
 * instance is shared between calls.
 */
package de.elvirix.dataview.models.helper;

import de.elvirix.dataview.models.Day;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DataViewDateFormat {
    
    /**
     * Full timestamp formats, one per day type; each has a date-only counterpart and a regex
     * below.
     */
    public static final String DL2_FORMAT = "dd.MM.yyyy HH:mm:ss";
    public static final String DL3_FORMAT = "dd-MM-yyyy HH:mm:ss";
    public static final String MX_FORMAT = "dd.MM.yyyy HH:mm";
    /**
     * Parsed with Locale.ENGLISH so weekday and month names are read as English, e.g. "Mon Jan 5
     * 14:03:22 2015".
     */
    public static final String JAVA_FORMAT = "EEE MMM d HH:mm:ss yyyy";
    public static final String DRAINBLOC_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    public static final String DL2_DATE_FORMAT = "dd.MM.yyyy";
    public static final String DL3_DATE_FORMAT = "dd-MM-yyyy";
    public static final String MX_DATE_FORMAT = "dd.MM.yyyy";
    public static final String JAVA_DATE_FORMAT = "EEE MMM d yyyy";
    public static final String DRAINBLOC_DATE_FORMAT = "yyyy-MM-dd";
    
    /**
     * Used with String.matches, so the whole string must fit; the lazy forms like {2}? still
     * demand that exact count, so "05.01.2015 14:03:22" matches while "5.01.2015 14:03:22" does
     * not.
     */
    public static final String DL2_PATTERN = "\\d{2}?\\.{1}?\\d{2}?\\.{1}?\\d{4}?\\s{1}?\\d{2}?:{1}?\\d{2}?:{1}?\\d{2}?";
    public static final String DL3_PATTERN = "\\d{2}?-{1}?\\d{2}?-{1}?\\d{4}?\\s{1}?\\d{2}?:{1}?\\d{2}?:{1}?\\d{2}?";
    public static final String MX_PATTERN = "\\d{2}?\\.{1}?\\d{2}?\\.{1}?\\d{4}?\\s{1}?\\d{2}?:{1}?\\d{2}?";
    /**
     * Allows one or more spaces before the day of month, so a space-padded day like "Mon Jan  5
     * 14:03:22 2015" also passes.
     */
    public static final String JAVA_PATTERN = "\\w{3}\\s\\w{3}\\s+\\d+\\s\\d{2}:\\d{2}:\\d{2}\\s\\d{4}";
    public static final String DRAINBLOC_PATTERN = "\\d{4}-\\d{2}-\\d{2}\\s{1}\\d{2}:\\d{2}:\\d{2}";
    
    /**
     * Types not listed return false rather than throwing; value must not be null.
     */
    public static boolean validateDate(int dlType, String value) {
        switch(dlType) {
            case Day.DL2:
                return value.matches(DL2_PATTERN);
            case Day.DL3:
                return value.matches(DL3_PATTERN);
            case Day.MX:
                return value.matches(MX_PATTERN);
            case Day.JAVA:
                return value.matches(JAVA_PATTERN);
            case Day.DRAINBLOC:
                return value.matches(DRAINBLOC_PATTERN);
        }
        
        return false;
    }
    
    /**
     * DateFormat.parse stops once the pattern is satisfied, so a full DL2 timestamp "05.01.2015
     * 14:03:22" yields local midnight of that day. Unknown types fall back to the DL2 form, and
     * text that does not fit throws ParseException.
     */
    public static long getLongForDate(int type, String date) throws ParseException {
        switch(type) {
            case Day.DL2:
                return new SimpleDateFormat(DL2_DATE_FORMAT).parse(date).getTime();
            case Day.DL3:
                return new SimpleDateFormat(DL3_DATE_FORMAT).parse(date).getTime();
            case Day.MX:
                return new SimpleDateFormat(MX_DATE_FORMAT).parse(date).getTime();
            case Day.JAVA:
                return new SimpleDateFormat(JAVA_DATE_FORMAT, Locale.ENGLISH).parse(date).getTime();
            case Day.DRAINBLOC:
                return new SimpleDateFormat(DRAINBLOC_DATE_FORMAT).parse(date).getTime();
        }
        
        return new SimpleDateFormat(DL2_DATE_FORMAT).parse(date).getTime();
    }
    
    /**
     * Same dispatch as getLongForDate but including the time, which is read in the default time
     * zone.
     */
    public static long getLongForTimestamp(int type, String date) throws ParseException {
        switch(type) {
            case Day.DL2:
                return new SimpleDateFormat(DL2_FORMAT).parse(date).getTime();
            case Day.DL3:
                return new SimpleDateFormat(DL3_FORMAT).parse(date).getTime();
            case Day.MX:
                return new SimpleDateFormat(MX_FORMAT).parse(date).getTime();
            case Day.JAVA:
                return new SimpleDateFormat(JAVA_FORMAT, Locale.ENGLISH).parse(date).getTime();
            case Day.DRAINBLOC:
                return new SimpleDateFormat(DRAINBLOC_FORMAT).parse(date).getTime();
        }
        
        return new SimpleDateFormat(DL2_FORMAT).parse(date).getTime();
    }
    
    /**
     * Produces the DL2 date form, e.g. "05.01.2015", in the default time zone.
     */
    public static String getDayStringForLong(Date date) {
        return new SimpleDateFormat(DL2_DATE_FORMAT).format(date);
    }
    
    /**
     * Shifts to local wall-clock milliseconds, takes the remainder of a 86400000 ms day and
     * subtracts it. In UTC+1, 90000000 plus 3600000 gives 93600000, and the remainder 7200000
     * leaves 82800000, which is local midnight.
     */
    public static long getDayFirstMillisecond(long timestamp) {
        return timestamp - ((timestamp + TimeZone.getDefault().getOffset(timestamp)) % 86400000);
    }
    
}
