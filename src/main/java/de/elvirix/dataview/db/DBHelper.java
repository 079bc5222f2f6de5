/*
 * Reads stored measurement series back out of the H2 tables for charts. The chart query builds its
 * SQL with DBProperties, runs it through DBTransaction and turns each row into a DBValueSet.
 */
package de.elvirix.dataview.db;

import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.DBValueSet;
import de.elvirix.dataview.value.Value;
import de.elvirix.dataview.view.ViewRange;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Stellt Hilfsmethoden bereit um abgespeicherte Daten aus der Datenbank zu
 * lesen
 *
 */
public class DBHelper {

    /**
     * Gibt eine DBColumn für den entsprechenden Spaltennamen aus der Liste von
     * DBColumn zurück.
     */
    public static DBColumn getColumn(ArrayList<DBColumn> columnList, String name) {
        // Linear scan with exact, case-sensitive name matching; returns the first match, or null
        // when no column has the name.
        for (DBColumn column : columnList) {
            if (column.getName().equals(name)) {
                return column;
            }
        }
        return null;
    }

    /**
     * Returns rows of one column whose timestamps lie in [start, end], read from the table for the
     * given range.
     */
    public static ArrayList<DBValueSet> getLineChartData(Connection con, DBColumn column, long start, long end, String range) throws SQLException {
        
        // "alle" is mapped to the empty range before ViewRange converts it.
        if (range.equals("alle")) {
            range = "";
        }
        long lStart = System.currentTimeMillis();
        if (DBProperties.DEBUG) {
            System.out.println("[DBHelper] " + range + ", " + new Date(start) + " : " + new Date(end));
        }
        ResultSet result = DBTransaction.sendStatement(con, DBProperties.getDBData(ViewRange.getRangeDBString(range), column.getId(), start, end));
        // Counting moves the cursor to the last row, so it has to be reset before iterating; this
        // needs the scrollable result type from DBProperties.
        int i = DBTransaction.getResultSetValueCount(result);
        result.beforeFirst();
        if (DBProperties.DEBUG) {
            System.out.println("[DBHelper] Selected values: " + i);
        }
        ArrayList<DBValueSet> valueSets = new ArrayList<DBValueSet>();
        // An empty result gives -1 and the loop is skipped.
        if (i > -1) {
            while (result.next()) {
                // Values are stored as scaled integers; if the factor is 10, a stored 235 becomes
                // 23.5, and the cast avoids integer division.
                valueSets.add(new DBValueSet(result.getLong(1), (double) result.getInt(2) / Value.getStoreFactor(column.getUnit())));
            }
        }
        // Closing the statement also closes its result set.
        result.getStatement().close();
        if (DBProperties.DEBUG) {
            System.out.println("[DBHelper] Laufzeit: " + (System.currentTimeMillis() - lStart) / 1000 + "s");
        }
        return valueSets;
    }
}
