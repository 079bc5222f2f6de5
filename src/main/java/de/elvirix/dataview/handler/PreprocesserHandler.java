/*
 * Aggregates samples per database column into time blocks and writes each finished block through
 * DBTransaction. initializePreprocessors builds, for every column, a chain of three preprocessors
 * of 10 minutes, 1 hour and 6 hours linked by parent, and keeps only the 10-minute head in a list
 * indexed like the columns. processValue passes each sample to the head's check method, which
 * forwards it up the chain. When the sample lies outside a block's range, that block is written
 * and restarted. addOpenBlocks writes the blocks still open at the end.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBTransaction;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.preprocessor.AbstractPreprocessor;
import de.elvirix.dataview.preprocessor.BarChartPreprocessor;
import de.elvirix.dataview.preprocessor.LineChartPreprocessor;
import de.elvirix.dataview.preprocessor.UndefinedPreprocessor;
import de.elvirix.dataview.value.Value;

import java.sql.Connection;
import java.util.ArrayList;

public class PreprocesserHandler {
    /**
     * Holds one 10-minute head per column, in the order of the list given to
     * initializePreprocessors; each call replaces the list, dropping any blocks still open.
     */
    private static ArrayList<AbstractPreprocessor> PREPROCESSORS;
    private static boolean DEBUG = false;
    
    public static void initializePreprocessors(Connection con, ArrayList<DBColumn> columns) {
        PREPROCESSORS = new ArrayList<>();
        //foreach value -> add preprocessor
        for (DBColumn column : columns) {
            // Ranges are in milliseconds: 600000 is 10 minutes, 3600000 one hour, 21600000 six
            // hours; the 6-hour level gets no parent and ends the chain.
            AbstractPreprocessor preprocessor_600s = generatePreprocessor(column, 600000L, con);
            AbstractPreprocessor preprocessor_3600s = generatePreprocessor(column, 3600000L, con);
            preprocessor_600s.setParent(preprocessor_3600s);
            AbstractPreprocessor preprocessor_21600s = generatePreprocessor(column, 21600000L, con);
            preprocessor_3600s.setParent(preprocessor_21600s);
            PREPROCESSORS.add(preprocessor_600s);
        }
    }

    private static AbstractPreprocessor generatePreprocessor(DBColumn column, long range, Connection con) {
        // HEAT gets a bar-chart processor whose value is written as stored, and the five measured
        // units get line-chart processors whose value is averaged. Every other unit, LOGIC and
        // UNDEFINED included, gets an UndefinedPreprocessor.
        switch (column.getUnit()) {
            case Value.HEAT:
                return new BarChartPreprocessor(column.getUnit(), range, con);
            case Value.TEMPERATURE:
            case Value.PERCENT:
            case Value.FLOW:
            case Value.PRESSURE:
            case Value.IRRADIATION:
                return new LineChartPreprocessor(column.getUnit(), range, con);
            default:
                return new UndefinedPreprocessor(column.getUnit(), range, con);
        }
    }
    
    /**
     * index must be the column's position in the list given to initializePreprocessors, and the
     * unit must not have changed since, or the cast throws ClassCastException. A unit outside
     * these cases is ignored.
     */
    public static void processValue(DBColumn column, int index, long timestamp, int value) {
        switch (column.getUnit()) {
            case Value.UNDEFINED:
            case Value.LOGIC:
                checkUndefinedProcessor(column, (UndefinedPreprocessor) PREPROCESSORS.get(index), timestamp, value);
                break;
            case Value.HEAT:
                checkBarChartProcessor(column, (BarChartPreprocessor) PREPROCESSORS.get(index), timestamp, value);
                break;
            case Value.TEMPERATURE:
            case Value.PERCENT:
            case Value.FLOW:
            case Value.PRESSURE:
            case Value.IRRADIATION:
                checkLineChartProcessor(column, (LineChartPreprocessor) PREPROCESSORS.get(index), timestamp, value);
                break;
        }
    }
    
    private static void checkLineChartProcessor(DBColumn column, LineChartPreprocessor processor, long timestamp, int value) {
        // A start time of 0 marks a processor with no block yet. In both branches the parent also
        // receives the sample, so every level of the chain sees each sample once; a sample that
        // closes this block reaches the parent before this processor is reset with it.
        LineChartPreprocessor parent = (LineChartPreprocessor) processor.getParent();
        //if processor not initialized set start time
        if (processor.getStartTime() == 0)
            processor.setStartTime(timestamp);
        //if new value is in time range => add
        if (processor.checkRange(timestamp)) {
            processor.addValue(value);
            //check parent processor
            if (parent != null) {
                checkLineChartProcessor(column, parent, timestamp, value);
            }
        } else {
            //check valid range or invalid range
            if (processor.isValid()) {
                // The block's mean is divided in double and truncated toward zero: a value of 205
                // over a count of 10 gives 20.5 and is stored as 20. Blocks that are not valid are
                // dropped.
                int dbValue = (int) ((double) processor.getValue() / processor.getCount());
                DBTransaction.addValueToDB(column, processor, dbValue);
                if (DEBUG)
                    System.out.println("[PreprocessorHandler] is Valid: " + processor.toString());
            } else {
                if (DEBUG)
                    System.out.println("[PreprocessorHandler] is not Valid: " + processor.toString());
            }
            //check parent
            if (parent != null)
                checkLineChartProcessor(column, parent, timestamp, value);
            //reset current processor
            processor.resetPreprocessor(timestamp, value);
        }
    }
    
    private static void checkBarChartProcessor(DBColumn column, BarChartPreprocessor processor, long timestamp, int value) {
        BarChartPreprocessor parent = (BarChartPreprocessor) processor.getParent();
        //if processor not initialized set start time
        if (processor.getStartTime() == 0)
            processor.initializePreprocessor(timestamp, value);
        //if new value is in time range => add
        if (processor.checkRange(timestamp)) {
            // Unlike the line chart, a new block starts through initializePreprocessor with its
            // first sample, and on closing getValue is written without division by the count.
            processor.addValue(value);
            //check parent processor
            if (parent != null) {
                checkBarChartProcessor(column, parent, timestamp, value);
            }
        } else {
            //check valid range or invalid range
            if (processor.isValid()) {
                //add to database
                DBTransaction.addValueToDB(column, processor, processor.getValue());
                if (DEBUG)
                    System.out.println("[PreprocessorHandler] is Valid: " + processor.toString());
            } else {
                if (DEBUG)
                    System.out.println("[PreprocessorHandler] is not Valid: " + processor.toString());
            }
            //check parent
            if (parent != null)
                checkBarChartProcessor(column, parent, timestamp, value);
            //reset current processor
            processor.resetPreprocessor(timestamp, value);
        }
    }
    
    private static void checkUndefinedProcessor(DBColumn column, UndefinedPreprocessor processor, long timestamp, int value) {
        UndefinedPreprocessor parent = (UndefinedPreprocessor) processor.getParent();
        //if processor not initialized set start time
        if (processor.getStartTime() == 0)
            processor.setStartTime(timestamp);
        //if new value is in time range => set current
        if (processor.checkRange(timestamp)) {
            // Only the latest sample is kept per block, and when the block closes that value is
            // written with no validity check.
            processor.setValue(value);
            //check parent processor
            if (parent != null) {
                checkUndefinedProcessor(column, parent, timestamp, value);
            }
        } else {
            //add to database
            DBTransaction.addValueToDB(column, processor, processor.getValue());
            if (DEBUG)
                System.out.println("[PreprocessorHandler] is Valid: " + processor.toString());
            //check parent
            if (parent != null)
                checkUndefinedProcessor(column, parent, timestamp, value);
            //reset current processor
            processor.resetPreprocessor(timestamp, value);
        }
    }

    /**
     * adds the open block of every preprocessor and of its parents, as the check methods would write it
     */
    public static void addOpenBlocks(ArrayList<DBColumn> columns) {
        // columns must be in the same order as at initialization, since index selects both the
        // chain and its column. Each chain is walked from the head through its parents; line-chart
        // blocks are averaged as in checkLineChartProcessor, and the others are written as stored.
        for (int index = 0; index < PREPROCESSORS.size(); index++) {
            for (AbstractPreprocessor processor = PREPROCESSORS.get(index); processor != null; processor = processor.getParent()) {
                if (processor.isValid()) {
                    int dbValue = processor instanceof LineChartPreprocessor
                            ? (int) ((double) processor.getValue() / processor.getCount()) : processor.getValue();
                    DBTransaction.addValueToDB(columns.get(index), processor, dbValue);
                }
            }
        }
    }

    /**
     * Returns the list itself, not a copy, so changes by the caller reach processValue and
     * addOpenBlocks.
     */
    public static ArrayList<AbstractPreprocessor> getPREPROCESSORS() {
        return PREPROCESSORS;
    }
}
