/*
 * Maps the four localized range labels to numeric codes, database strings, window half-spans in
 * milliseconds, axis steps and date formats, and recenters a View when its range changes. Every
 * mapping goes through the label text, and a label that matches none is treated like day.
 */
package de.elvirix.dataview.view;

import de.elvirix.dataview.resource.language.Language;

public class ViewRange {

    private static Language LANGUAGE = Language.getInstance();
    
    public final static int DAY = 1;
    public final static int WEEK = 2;
    public final static int MONTH = 3;
    public final static int YEAR = 4;
    
    /**
     * These read LANGUAGE, which is set by then only because it is declared above them.
     */
    public static final String DAY_STR = LANGUAGE.getText("day");
    public static final String WEEK_STR = LANGUAGE.getText("week");
    public static final String MONTH_STR = LANGUAGE.getText("month");
    public static final String YEAR_STR = LANGUAGE.getText("year");
    
    public static boolean changeRange(View view, String range) {
	// The new window keeps the old center and spans twice the half-span for the new label.
	long centerPoint = view.getStart() + ((view.getEnd() - view.getStart()) / 2);
	long diff = getViewRange(range);
	int tempRange = getRange(range);
	// Compares codes, not labels, so an unknown label counts as day; switching between the two
	// changes nothing and returns false.
	if (tempRange != getRange(view.getRange())) {
	    view.setRange(range);
	    view.setStart(centerPoint - diff);
	    view.setEnd(centerPoint + diff);
	    return true;
	}
	return false;
    }

    public static void setCenterPoint(View view, String range, long start, long end) {
	long centerPoint = start + ((end - start) / 2);
	long diff = getViewRange(range);
	view.setStart(centerPoint - diff);
	view.setEnd(centerPoint + diff);
    }

    public static long getCenterPoint(View view, String range) {
	return view.getStart() + ((view.getEnd() - view.getStart()) / 2);
    }

    /**
     * Returns half the window width: day 12h on each side (24h in all), week 96h (8 days), month
     * 360h (30 days), year 4392h (366 days).
     */
    public static long getViewRange(String range) {
	int iRange = getRange(range);
	long hour = 3600 * 1000;
	switch (iRange) {
	case 0:
	    return 12 * hour;
	case 600:
	    return 96 * hour;
	case 3600:
	    return 360 * hour;
	case 21600:
	    return 4392 * hour;
	default:
	    return 12 * hour;
	}
    }

    public static int getRange(String range) {
	if (range.equals(DAY_STR)) {
	    return 0;
	} else if (range.equals(WEEK_STR)) {
	    return 600;
	} else if (range.equals(MONTH_STR)) {
	    return 3600;
	} else if (range.equals(YEAR_STR)) {
	    return 21600;
	} else {
	    return 0;
	}
    }
    
    /**
     * Day and unknown labels give an empty string, while the others give their code as text.
     */
    public static String getRangeDBString(String range) {
	if (range.equals(DAY_STR)) {
	    return "";
	} else if (range.equals(WEEK_STR)) {
	    return "600";
	} else if (range.equals(MONTH_STR)) {
	    return "3600";
	} else if (range.equals(YEAR_STR)) {
	    return "21600";
	} else {
	    return "";
	}
    }

    /**
     * The full window width is twice the half-span, so for a day the end is start + 86,400,000.
     */
    public static long getViewRangeEnd(String range, long start) {
	return start + (getViewRange(range) * 2);
    }

    /**
     * The axis step is an hour, a day, a week, or 30 days for a year.
     */
    public static long getRangeStep(String range) {
	int iRange = getRange(range);
	long hour = 3600 * 1000;
	switch (iRange) {
	case 0:
	    return hour;
	case 600:
	    return 24 * hour;
	case 3600:
	    return 168 * hour;
	case 21600:
	    return 720 * hour;
	default:
	    return hour;
	}
    }

    public static String getRangeDateFormat(String range) {
	if (range.equals(DAY_STR)) {
	    return "yyyy/MM/dd HH:mm";
	} else if (range.equals(WEEK_STR)) {
	    return "yyyy/MM/dd";
	} else if (range.equals(MONTH_STR)) {
	    return "yyyy/MM/dd";
	} else if (range.equals(YEAR_STR)) {
	    return "MMM yyyy";
	} else {
	    return "yyyy/MM/dd HH:mm";
	}
    }

    public static String[] getViewRangeStringArray() {
	String[] values = { DAY_STR, WEEK_STR, MONTH_STR, YEAR_STR };
	return values;
    }
    
    /**
     * Gives the label's position in the array above; an unknown label returns 0, the day index.
     */
    public static int getViewRangeStringArrayIndex(String value) {
	String[] values = getViewRangeStringArray();
	for (int index = 0; index < values.length; index++) {
	    if (value.equals(values[index])) {
		return index;
	    }
	}
	return 0;
    }
}
