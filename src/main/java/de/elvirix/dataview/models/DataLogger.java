package de.elvirix.dataview.models;

import de.elvirix.dataview.parser.Parser;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.value.DateValue;
import de.elvirix.dataview.value.Value;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataLogger {

    private File file;
    private int rowcountStart = -1;
    private int rowcountEnd = -1;
    private ArrayList<Day> days;
    private ArrayList<Value> values;

    public DataLogger(File file, int rowcountStart, ArrayList<Value> values) {
        this.file = file;
        this.rowcountStart = rowcountStart;
        this.values = values;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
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

    public ArrayList<Day> getDays() {
        return days;
    }

    public void setDays(ArrayList<Day> days) {
        this.days = days;
    }

    public ArrayList<Value> getValues() {
        return values;
    }

    public void setValues(ArrayList<Value> values) {
        this.values = values;
    }

    public static ArrayList<DataLogger> searchLoggers(File file) throws IOException {
        ArrayList<DataLogger> loggers = new ArrayList<DataLogger>();
        DataLogger logger = null;
        String row;

        int currentIndex = 1;
        // If the file cannot be opened, the exception propagates before the try block, so there is
        // no reader to close.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Parser.getCharsetDecoder()));

        try {
            while ((row = reader.readLine()) != null) {
                if (DateValue.isDateRow(row)) {         // ...wenn die Zeile mit Datumstyp anfängt...
                    if (logger != null) {           // ...wenn bereits zuvor ein Logger gefunden wurde...
                        logger.setRowcountEnd(currentIndex - 1);
                        loggers.add(logger);

                        if (ParserProperties.DEBUG) {
                            System.out.println("[LOGGER] " + logger.toString());
                        }
                    }

                    // The logger's values are taken from the columns of its own starting row.
                    logger = new DataLogger(file, currentIndex, Value.searchValues(row.split(ParserProperties.DELIMITER)));  // Logger wurde gefunden
                }
                currentIndex++;
            }
            // After the loop currentIndex is the line count plus one, so the last logger ends on
            // the file's last line.
            if (logger != null) {
                if (logger.getRowcountEnd() == -1) {                   // letzter Logger in File
                    logger.setRowcountEnd(currentIndex - 1);
                    loggers.add(logger);

                    if (ParserProperties.DEBUG) {
                        System.out.println("[LOGGER] " + logger.toString());
                    }
                }
            }
        } finally {
            reader.close();
        }

        return loggers;
    }

    /**
     * The passed value is the starting point, so results can be accumulated over several calls.
     * Every logger must have its days set first; otherwise getDays() returns null and this throws.
     */
    public static long checkForLatestDay(ArrayList<DataLogger> loggers, long latestDay) {
        for (DataLogger logger : loggers){
            for(Day day : logger.getDays()){
                if(day.getTimestampEnd() > latestDay)
                    latestDay = day.getTimestampEnd();
            }
        }
        return latestDay;
    }

    /**
     * 0 means "no value yet". The first day seen replaces it, and after that only an earlier start
     * does.
     */
    public static long checkForEarliestDay(ArrayList<DataLogger> loggers, long earliestDay) {
        for (DataLogger logger : loggers){
            for(Day day : logger.getDays()){
                if(earliestDay == 0)
                    earliestDay = day.getTimestampStart();
                else if(earliestDay != 0 && day.getTimestampStart() < earliestDay)
                    earliestDay = day.getTimestampStart();
            }
        }
        return earliestDay;
    }

    /**
     * End minus start leaves out each logger's starting row, so [1:49] counts 48 rows. Empty and
     * invalid lines inside the range are counted.
     */
    public static int getRowcount(ArrayList<DataLogger> loggers) {
        int retVal = 0;

        for (DataLogger logger : loggers) {
            retVal += logger.getRowcountEnd() - logger.getRowcountStart();
        }
        return retVal;
    }

    @Override
    public String toString() {
        // Falls back to the default Object representation while no values are set.
        if (values != null) {
            String text = "[" + rowcountStart + ":" + rowcountEnd + "]\n";

            text += "[Values]\n";
            for (Value value : values) {
                text += "  - " + value.toString() + "\n";
            }
            if (days != null) {
                text += "[Days]\n";
                for (Day day : days) {
                    text += "  - " + day.toString() + "\n";
                }
            }
            return text;
        }
        return super.toString();
    }
}
