/*
 * Splits a logger's text file into calendar days, using the date in the first column of each line.
 * searchDays reads only the rows between the logger's start and end row counts. It detects the
 * timestamp format once, from the first usable row, and starts a new Day whenever a row's date
 * differs from the current one. Each Day records its format type, date, first and last timestamps,
 * and first and last 1-based line numbers.
 */
package de.elvirix.dataview.models;

import de.elvirix.dataview.models.helper.DataViewDateFormat;
import de.elvirix.dataview.parser.Parser;
import de.elvirix.dataview.parser.ParserProperties;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class Day {

    /**
     * Type codes returned by checkDayFormat, named by getDayFormatString and passed to
     * DataViewDateFormat to select the parse rule.
     */
    public static final int UNDEFINED = -1;
    public static final int DL2 = 1;
    public static final int DL3 = 2;
    public static final int MX = 3;
    public static final int JAVA = 4;
    public static final int DRAINBLOC = 5;

    private int type;
    private long date;
    private long timestampStart;
    private long timestampEnd;
    private int rowcountStart;
    /**
     * -1 means the end row is not set yet.
     */
    private int rowcountEnd = -1;

    public Day(int type, long date, long timestampStart, int rowcountStart) {
        this.type = type;
        this.date = date;
        this.timestampStart = timestampStart;
        this.rowcountStart = rowcountStart;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTimestampStart() {
        return timestampStart;
    }

    public void setTimestampStart(long timestampStart) {
        this.timestampStart = timestampStart;
    }

    public long getTimestampEnd() {
        return timestampEnd;
    }

    public void setTimestampEnd(long timestampEnd) {
        this.timestampEnd = timestampEnd;
    }

    public int getRowcountStart() {
        return rowcountStart;
    }

    public void setRowcountStart(int rowcountStart) {
        this.rowcountStart = rowcountStart;
    }

    public int getRowcountEnd() {
        return rowcountEnd;
    }

    public void setRowcountEnd(int rowcountEnd) {
        this.rowcountEnd = rowcountEnd;
    }

    /**
     * Ermittelt das Format des Zeitstempels.
     *
     * @param text Der zu prüfende Zeitstempel.
     * @return Der Formattyp (DL2, DL3, MX, JAVA, DRAINBLOC) oder UNDEFINED, wenn das Format unbekannt ist.
     */
    public static int checkDayFormat(String text) {
        // Patterns are tested in this order and the first match wins, so text matching several
        // patterns gets the earliest listed type.
        if (text.matches(DataViewDateFormat.DL2_PATTERN)) {
            return Day.DL2;
        } else if (text.matches(DataViewDateFormat.DL3_PATTERN)) {
            return Day.DL3;
        } else if (text.matches(DataViewDateFormat.MX_PATTERN)) {
            return Day.MX;
        } else if (text.matches(DataViewDateFormat.JAVA_PATTERN)) {
            return Day.JAVA;
        } else if (text.matches(DataViewDateFormat.DRAINBLOC_PATTERN)){
            return Day.DRAINBLOC;
        }
        return UNDEFINED;
    }

    /**
     * Any unknown code, including UNDEFINED, maps to "UNDEFINED".
     */
    public static String getDayFormatString(int type) {
        switch (type) {
            case Day.DL2:
                return "DL2";
            case Day.DL3:
                return "DL3";
            case Day.MX:
                return "MX";
            case Day.JAVA:
                return "JAVA";
            case Day.DRAINBLOC:
                return "DRAINBLOC";
            default:
                return "UNDEFINED";
        }
    }

    /**
     * The reader is closed in the finally block even when a read or date conversion throws;
     * exceptions propagate to the caller.
     */
    public static ArrayList<Day> searchDays(DataLogger logger) throws IOException, ParseException {
        ArrayList<Day> days = new ArrayList<Day>();
        String row, timestamp;
        int type = UNDEFINED;

        Day day = null;
        boolean checkedType = false;

        // 1-based number of the next line to be read.
        int currentIndex = 1;
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(logger.getFile()), Parser.getCharsetDecoder()));

        try {
            while (currentIndex <= logger.getRowcountStart()) {
                reader.readLine();
                currentIndex++;
            }

            while ((row = reader.readLine()) != null) {
                if (currentIndex > logger.getRowcountEnd()) // falls dann das Zeilenende des Loggers erreicht wird...
                {
                    break;
                }

                // When skipping is disabled, an empty line falls through and is reported as
                // invalid below, since its first field is empty.
                if (row.equals("") && ParserProperties.EMPTY_LINES) // falls Zeilen zwischendurch leer sind...
                {
                    currentIndex++;     // ...diese überspringen, wenn das Überspringen aktiviert wurde
                    continue;
                }

                // split takes a regular expression, so DELIMITER is interpreted as one.
                timestamp = row.split(ParserProperties.DELIMITER)[0];    // Timestamp befindet sich in der ersten Spalte der Zeile

                if (timestamp.equals("")) {
                    System.out.println("[Error] Invalid line @ " + currentIndex);
                    currentIndex++;
                    continue;
                }
                // Überprüfen ob das Datum in gültigem Format vorliegt
                if (!checkedType) {
                    // The format is fixed by the first row with a non-empty timestamp and reused
                    // for every later row; UNDEFINED is only reported and processing continues
                    // with it.
                    checkedType = true;
                    type = checkDayFormat(timestamp);

                    if (type == UNDEFINED) {
                        System.out.println("[DAY][ERROR] Unknown timstamp-format: " + timestamp);
                    } else {
                        if (ParserProperties.DEBUG) {
                            System.out.println("[DAY] Typet: " + getDayFormatString(type));
                        }

                    }
                }

                if (day != null) // ein Day wurde schon gefunden
                {
                    // Days are split by the date part only, e.g. rows at 23:59 and 00:01 of the
                    // next day differ, so the open day ends at the row before.
                    if (DataViewDateFormat.getLongForDate(type, timestamp) != day.getDate()) // Datum von Zeile weicht vom Day ab => neuer Tag
                    {
                        // The previous row was the last one belonging to the closing day.
                        day.setRowcountEnd(currentIndex - 1);
                        days.add(day);
                        if (ParserProperties.DEBUG) {
                            System.out.println("[DAY] " + day.toString());
                        }

                        day = new Day(type, DataViewDateFormat.getLongForDate(type, timestamp), DataViewDateFormat.getLongForTimestamp(type, timestamp), currentIndex);
                    }
                } else // Day wurde noch nicht gefunden => erster Day
                {
                    day = new Day(type, DataViewDateFormat.getLongForDate(type, timestamp), DataViewDateFormat.getLongForTimestamp(type, timestamp), currentIndex);
                }

                // Updated on every row, so timestampEnd ends as the last timestamp seen for that
                // day.
                day.setTimestampEnd(DataViewDateFormat.getLongForTimestamp(type, timestamp));
                currentIndex++;
            }

            // The last day has no following date change to close it, so it is finished and added
            // here; a null day means no usable row was found and the list stays empty.
            if (day != null) {
                if (day.getRowcountEnd() == -1) {                   // letzter Day in Logger
                    day.setRowcountEnd(currentIndex - 1);
                    days.add(day);
                    if (ParserProperties.DEBUG) {
                        System.out.println("[DAY] " + day.toString());
                    }
                }
            }
        } finally {
            reader.close();
        }
        return days;
    }

    @Override
    public String toString() {
        // Used by the debug output above; shows the row range with start and end times, the format
        // name and the date.
        return "[" + rowcountStart + " (" + new Date(timestampStart) + ") : " + rowcountEnd + " (" + new Date(timestampEnd) + ")] " + getDayFormatString(type) + ": " + new Date(date);
    }
}
