/*
 * Reads data logger text files in two passes. parseFile finds the loggers and their days through
 * DataLogger and Day, and parseDataLogger then streams one logger's file and hands each parsed
 * cell to a ParserListener. All days share one reader and a running file row count passed between
 * parseDay calls, so getDays must yield days in ascending row order. Lines are decoded with
 * ParserProperties.ISO_NAME and split by ParserProperties.DELIMITER.
 */
package de.elvirix.dataview.parser;

import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.models.Day;
import de.elvirix.dataview.models.helper.DataViewDateFormat;
import de.elvirix.dataview.preprocessor.PreprocessorProperties;
import de.elvirix.dataview.value.Value;
import de.elvirix.dataview.value.ValueFormatException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Parser {
    
    public Parser() {
        
    }
    
    public static ArrayList<DataLogger> parseFile(File file) throws IOException, ParseException {
        ArrayList<DataLogger> loggers = DataLogger.searchLoggers(file);
        
        for(DataLogger logger : loggers) {
            logger.setDays(Day.searchDays(logger));
        }
        
        return loggers;
    }
    
    /**
     * The reader is closed on every exit, but parserDone is reached only when reading ends without
     * an exception.
     */
    public static void parseDataLogger(DataLogger logger, ParserListener listener) throws IOException {
        if(ParserProperties.DEBUG) {
            System.out.println("[Parser] Initialize " + logger.getFile().getCanonicalPath());
        }
        
        listener.initializeDataLogger(logger);
        
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(logger.getFile()), getCharsetDecoder()));
        
        try {
            // Reports the logger's row span as old value and the file name as new value.
            listener.notifyPropertyChangeListener("file", logger.getRowcountEnd() - logger.getRowcountStart(), logger.getFile().getName());
            int fileRowCount = 0;
            for(Day day : logger.getDays()) {
                // MX and DRAINBLOC days switch off the shared RANGE_VALIDATION, and the other
                // branch never turns it back on, so it stays off for later days and later loggers.
                if((day.getType() == Day.MX) || (day.getType() == Day.DRAINBLOC)) {
                    System.out.println("[Parser] Parser in MX-Mode || DRAINBLOC. (RANGE_VALIDATION wird deaktiviert)");
                    PreprocessorProperties.RANGE_VALIDATION = false;
                } else {
                    if(!PreprocessorProperties.RANGE_VALIDATION) {
                        System.out.println("[Parser] RANGE_VALIDATION ist deaktiviert.");
                        PreprocessorProperties.RANGE_VALIDATION = false;
                    } else {
                        PreprocessorProperties.RANGE_VALIDATION = true;
                    }
                }
            
                // The returned count tells the next day how many lines are already consumed.
                fileRowCount = parseDay(logger, day, br, fileRowCount, listener);
            }
        } finally {
            br.close();
        }
        listener.parserDone();
    }
    
    private static int parseDay(DataLogger logger, Day day, BufferedReader br, int fileRowCount, ParserListener listener) throws IOException {
        String row;
        // Row index within the logger's data range: logger start 10 and day start 15 give 15 - 9 =
        // 6.
        int dayRowCount = (day.getRowcountStart() - (logger.getRowcountStart() - 1));
        
        for(; fileRowCount < (day.getRowcountStart() - 1); fileRowCount++) {
            br.readLine();
        }
        // Reads up to and including row getRowcountEnd, or until end of file.
        while((fileRowCount < day.getRowcountEnd()) && ((row = br.readLine()) != null)) {
            if(ParserProperties.DEBUG) {
                System.out.println("[Parser] " + (dayRowCount + 1) + " of " + (day.getRowcountEnd() - day.getRowcountStart()));
            }
            
            try {
                // Empty lines are skipped only when EMPTY_LINES is set; otherwise they go to
                // parseRow like any other row.
                if(row.equals("") && (ParserProperties.EMPTY_LINES == true)) {
                    dayRowCount++;
                } else {
                    parseRow(logger, day, row.split(ParserProperties.DELIMITER), dayRowCount, listener);
                    // The progress event carries the index before and after the increment, so
                    // dayRowCount advances by one per parsed row.
                    listener.notifyPropertyChangeListener("progress", dayRowCount, ++dayRowCount);
                }
            } catch(ParseException ex) {
                Logger.getLogger(Parser.class.getName()).log(Level.SEVERE, null, ex);
            }
            fileRowCount++;
        }
        
        return fileRowCount;
    }
    
    /**
     * The timestamp set at position 0 is used for the cells that follow, so values listed before
     * it in getValues are reported with timestamp 0. An empty timestamp cell abandons the rest of
     * the row.
     */
    private static void parseRow(DataLogger logger, Day day, String[] rowValue, int rowValueIndex, ParserListener listener) throws ParseException {
        String value;
        long timestamp = 0L;
        
        for(Value val : logger.getValues()) {
            if(val.getPosition() < rowValue.length) {
                if(val.getPosition() == 0) {
                    if(!rowValue[val.getPosition()].equals("")) {
                        timestamp = DataViewDateFormat.getLongForTimestamp(day.getType(), rowValue[val.getPosition()]);
                        
                        if(ParserProperties.DEBUG) {
                            System.out.println("Date: " + rowValue[val.getPosition()]);
                        }
                    } else {
                        System.out.println("[Error] Invalid line @ " + rowValueIndex);
                        return;
                    }
                } else {
                    try {
                        // A ValueFormatException is logged and only that column is skipped.
                        value = Value.getValueString(rowValue[val.getPosition()]);
                        
                        if(Value.validateValueFormat(val.getType(), value)) {
                            listener.rowValue(day, val, timestamp, value, rowValueIndex);
                        } else {
                            listener.invalidValue(day, val, timestamp, value, rowValueIndex);
                        }
                    } catch(ValueFormatException ex) {
                        Logger.getLogger(Parser.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            } else {
                System.out.println("[Warning] No data for " + val.getName() + ".\n[Warning] Skipping empty columns. Check file for columns witn no data.");
            }
        }
    }
    
    /**
     * ISO_NAME must be a charset name Charset.forName accepts, or this throws.
     */
    public static CharsetDecoder getCharsetDecoder() {
        // Create a Charset for the configured encoding
        Charset charsetISO = Charset.forName(ParserProperties.ISO_NAME);

        // Get a CharsetDecoder for this Charset
        CharsetDecoder decoder = charsetISO.newDecoder();

        // Specify Actions
        decoder.onMalformedInput(CodingErrorAction.IGNORE);
        // Malformed or unmappable bytes are dropped from the text rather than replaced or raised
        // as errors.
        decoder.onUnmappableCharacter(CodingErrorAction.IGNORE);

        return decoder;
    }
    
}
