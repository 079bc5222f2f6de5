package de.elvirix.dataview.preprocessor;

import de.elvirix.dataview.db.DBTransaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Date;

/**
 * Verdichtet die Werte einer Spalte in Zeitblöcken der Länge range (ms) und
 * hält das Insert-Statement der Tabelle "Value" + range/1000.
 * Der Eltern-Preprocessor verdichtet denselben Wert im nächst größeren Block.
 */
public abstract class AbstractPreprocessor {

    private int unit;
    private long range;
    private PreparedStatement insertStatement;
    private long startTime;
    private AbstractPreprocessor parent;
    protected int value;
    protected int count;

    public AbstractPreprocessor(int unit, long range, Connection con) {
        this.unit = unit;
        this.range = range;
        insertStatement = DBTransaction.createPreparedInsertStatement(con, String.valueOf(range / 1000));
        if (PreprocessorProperties.DEBUG) {
            System.out.println("[Preprocessor] Created " + toString());
        }
    }

    public PreparedStatement getInsertStatement() {
        return insertStatement;
    }

    public AbstractPreprocessor getParent() {
        return parent;
    }

    public void setParent(AbstractPreprocessor parent) {
        this.parent = parent;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @return true, falls timestamp im aktuellen Block liegt
     */
    public boolean checkRange(long timestamp) {
        return timestamp >= startTime && timestamp < startTime + range;
    }

    /**
     * nimmt einen Wert in den Block auf (Summe der Werte)
     */
    public void addValue(int value) {
        this.value += value;
        count++;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    /**
     * @return true, falls der Block mindestens einen Wert enthält
     */
    public boolean isValid() {
        return count > 0;
    }

    /**
     * beginnt einen neuen Block bei timestamp mit dem Wert value
     */
    public void resetPreprocessor(long timestamp, int value) {
        startTime = timestamp;
        this.value = value;
        count = 1;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [" + (range / 1000) + "s, unit " + unit + "] "
                + new Date(startTime) + ": " + value + " (" + count + ")";
    }
}
