package de.elvirix.dataview.db;

import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.models.Day;
import de.elvirix.dataview.value.Value;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Dieses Objekt kann zu testzwecken verwendet werden um das Programm ohne
 * angeschlossene Datenbank starten zu können.
 *
 */
public class DBMock implements DBConnector {

    /**
     * Filled only by initializeColumns, and calling it twice adds the columns again.
     */
    private ArrayList<DBColumn> columnList = new ArrayList<DBColumn>();

    public void initializeColumns(DataLogger logger) {
        System.out.println("[DBMock] initializeColumns");
        for (Value v : logger.getValues()) {
            // Values at position 0 get no column.
            if (v.getPosition() != 0) {
                // Every mock column gets id 1.
                columnList.add(new DBColumn(1, v.getName(), Value.searchType(v.getName())));
            }
        }
    }

    public boolean addRowValue(Day day, Value value, long timestamp, String rowValue, int rowcount) {
        System.out.println("[DBMock] addRowValue");
        return false;
    }

    public void completeTransaction() {
        System.out.println("[DBMock] completeTransaction");
    }

    public Connection getConnection() {
        System.out.println("[DBMock] getConnection");
        // Callers must cope with a null connection.
        return null;
    }

    public ArrayList<DBColumn> getDBColumns() {
        System.out.println("[DBMock] getDBColumns");
        return this.columnList;
    }
}
