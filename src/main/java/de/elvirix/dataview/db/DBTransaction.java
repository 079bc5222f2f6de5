/*
 * Runs SQL against the H2 connection: plain statement lists for the schema, scrollable queries for
 * reads, and batched prepared inserts for values. A value goes into a preprocessor's prepared
 * merge statement through addValueToDB and reaches the database only when the executeBatch methods
 * run, and becomes permanent only after a commit. Read queries return open result sets whose
 * statements the caller must close.
 */
package de.elvirix.dataview.db;

import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.preprocessor.AbstractPreprocessor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * stellt Datenbankabfragen bereit um Daten in eine H2-Datenbank abzuspeichern
 * und auch bereit haltem zu können
 *
 */
public class DBTransaction {
        
    /**
     * liest statement und führt diese auf der H2-Datenbank aus
     */
    public static void executeStatement(Connection c, ArrayList<String> statement) {
        try {
            // A missing or closed connection only prints a message, and nothing is run.
            if (c == null || c.isClosed()) {
                System.out.println("[DBTransaction] Keine Verbindung zur DB!");
            } else {
                for (String sql : statement) {
                    // Each statement has its own try, so one failing statement, for example a
                    // table that already exists, does not stop the rest.
                    try {
                        Statement s = c.createStatement();
                        s.execute(sql);
                        s.close();
                    } catch (SQLException e) {
                        System.out.println("[DBTransaction] Statement not created: " + sql);
                        System.out.println(e.getMessage());
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(DBTransaction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * sendet eine abfrage an die datenbank und liefert das ergebnis zurück
     */
    public static ResultSet sendStatement(Connection c, String statement) throws SQLException {
        Statement s;
        ResultSet result = null;
        try {
            // The type and concurrency come from DBProperties, so the result can be counted with
            // last and then rewound.
            s = c.createStatement(DBProperties.RESULT_SET_TYPE, DBProperties.RESULT_SET_CONCURRENCY);
            result = s.executeQuery(statement);
        } catch (SQLException e) {
            System.out.println("[DBTransaction] Statement not created: " + statement);
            System.out.println(e.getMessage());
            // The failure is printed and then rethrown to the caller; on success the statement
            // stays open until the caller closes it.
            throw e;
        }
        return result;
    }

    /**
     * führt einfügung von neuen daten aus
     */
    public static int executeUpdate(Connection c, String statement) {
        int result = 0;
        try {
            Statement s = c.createStatement();
            // Commits right away, whatever the connection's auto-commit setting; on failure 0 is
            // returned.
            result = s.executeUpdate(statement);
            s.close();
            c.commit();
        } catch (SQLException e) {
            System.out.println("[DBTransaction] Statement not created: " + statement);
            System.out.println(e.getMessage());
        }
        return result;
    }

    public static PreparedStatement createPreparedInsertStatement(Connection c, String range) {
        try {
            // Returns null if preparing fails, and addValueToDB would then fail on that null.
            return c.prepareStatement(DBProperties.getPreparedInsertStatement(range));
        } catch (SQLException ex) {
            Logger.getLogger(DBTransaction.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public static void executeBatchDBColumns(ArrayList<DBColumn> columnList) throws SQLException {
        for (DBColumn dbc : columnList) {
            // Columns without an insert statement are skipped.
            if (dbc.getInsertStatement() != null) {
                dbc.getInsertStatement().executeBatch();
            }
        }
    }

    public static void executeBatchPreprocessors(ArrayList<AbstractPreprocessor> preprocessorList) throws SQLException {
        for (AbstractPreprocessor preprocessor : preprocessorList) {
            executeBatchParentPreprocessor(preprocessor);
        }
    }

    /**
     * Runs the preprocessor's batch and then, recursively, the batch of each parent up to the
     * root.
     */
    private static void executeBatchParentPreprocessor(AbstractPreprocessor preprocessor) throws SQLException {
        preprocessor.getInsertStatement().executeBatch();
        if (preprocessor.getParent() != null) {
            executeBatchParentPreprocessor(preprocessor.getParent());
        }
    }

    public static void addValueToDB(DBColumn column, AbstractPreprocessor processor, int value) {
        PreparedStatement state = processor.getInsertStatement();
        try {
            state.setInt(1, column.getId());
            // The preprocessor's start time becomes the row key, so values added for one column in
            // the same interval merge into a single row.
            state.setLong(2, processor.getStartTime());
            state.setInt(3, value);
            // Only queued; nothing is sent until executeBatchPreprocessors runs.
            state.addBatch();
        } catch (SQLException ex) {
            Logger.getLogger(DBTransaction.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * liefert die anzahl von gefundenen daten in result zurück
     */
    public static int getResultSetValueCount(ResultSet result) throws SQLException {
        // last returns false for an empty result; otherwise the last row number is the count, for
        // example 42 for 42 rows, and the cursor is left on that row.
        if (result.last()) {
            return result.getRow();
        } else {
            return -1;
        }
    }    
}
