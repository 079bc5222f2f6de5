package de.elvirix.dataview.models;

/**
 * Ein aus der Datenbank gelesener Wert mit seinem Zeitstempel.
 */
public class DBValueSet {

    private long timestamp;
    private Object value;

    public DBValueSet(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Object getValue() {
        return value;
    }
}
