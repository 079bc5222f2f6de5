/*
 * Maps rows of the ColumnValue table (id, name, unit id) to objects. Static helpers insert a
 * column, look one up by name and list all columns, each using the Connection passed in and
 * closing its own statement. An instance can also hold a prepared insert statement that
 * DBTransaction builds for a given range. SQL errors are logged and yield null rather than an
 * exception.
 */
package de.elvirix.dataview.models;

import de.elvirix.dataview.db.DBTransaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBColumn {

    private int id;
    private String name;
    private int unit;
    /**
     * Null until setInsertStatement is called; it is kept per column so it can be reused.
     */
    private PreparedStatement insertStatement;

    public DBColumn(int id, String name, int unit) {
        this.id = id;
        this.name = name;
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public PreparedStatement getInsertStatement() {
        return insertStatement;
    }

    /**
     * The statement is built by DBTransaction from the connection and range.
     */
    public void setInsertStatement(Connection con, String range) {
        insertStatement = DBTransaction.createPreparedInsertStatement(con, range);
    }

    /**
     * Inserts the row, then reads it back by name so the returned object carries the Column_ID the
     * database assigned. Returns null if the insert throws or changes any row count other than
     * one.
     */
    public static DBColumn addColumn(Connection c, String name, int unit) {
        String sql = "insert into ColumnValue (Name, Unit_ID) values (?, ?)";
        int result = 0;

        try {
            PreparedStatement statement = c.prepareStatement(sql);
            try {
                statement.setString(1, name);
                statement.setInt(2, unit);
                result = statement.executeUpdate();
            } finally {
                statement.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(DBColumn.class.getName()).log(Level.SEVERE, null, ex);
        }

        // executeUpdate returns the affected row count; after an exception result stays 0, so the
        // lookup is skipped.
        if (result == 1) {
            return getColumn(c, name);
        }
        return null;
    }

    /**
     * Exact Name match in SQL; if several rows share the name only the first row of the result is
     * used, and no row gives null.
     */
    public static DBColumn getColumn(Connection c, String name) {
        String sql = "select Column_ID, Name, Unit_ID from ColumnValue where Name = ?";

        try {
            // A scrollable result type is requested because first() is called below, which a
            // forward-only result set does not allow.
            PreparedStatement statement = c.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            try {
                statement.setString(1, name);
                ResultSet result = statement.executeQuery();
                if (result.first()) {
                    return new DBColumn(result.getInt(1), result.getString(2), result.getInt(3));
                }
            } finally {
                statement.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(DBColumn.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    /**
     * Returns columns in Column_ID order, an empty list for an empty table, and null on an SQL
     * error.
     */
    public static ArrayList<DBColumn> getColumns(Connection c) {
        String sql = "select Column_ID, Name, Unit_ID from ColumnValue order by Column_ID";
        try {
            ResultSet result = DBTransaction.sendStatement(c, sql);
            ArrayList<DBColumn> columnList = new ArrayList<DBColumn>();
            // Moves the cursor before the first row so the loop starts at row one wherever the
            // returned set stands; this needs a scrollable result set.
            result.beforeFirst();

            while (result.next()) {
                columnList.add(new DBColumn(result.getInt(1), result.getString(2), result.getInt(3)));
            }

            result.close();
            return columnList;
        } catch (SQLException ex) {
            Logger.getLogger(DBColumn.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    /**
     * Case-insensitive in-memory match, e.g. "Temp" matches a column named "TEMP".
     */
    public static boolean containsColumn(ArrayList<DBColumn> columnList, String name) {
        for (DBColumn column : columnList){
            if(column.getName().equalsIgnoreCase(name))
                return true;
        }
        
        return false;
    }
}
