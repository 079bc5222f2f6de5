/*
 * Holds the database settings as mutable static fields and builds the SQL strings used by
 * DBConnection, DBTransaction and DBHelper. Tables are named Value plus the range in seconds, and
 * the empty range selects the base table.
 */
package de.elvirix.dataview.db;

import java.sql.ResultSet;
import java.util.ArrayList;

public class DBProperties {
    public static String DB_HOME_DIR = "DATA";
    public static boolean AUTO_COMMIT = false;
    /**
     * A scrollable type is required because getResultSetValueCount calls last and DBHelper calls
     * beforeFirst.
     */
    public static int RESULT_SET_TYPE = ResultSet.TYPE_SCROLL_SENSITIVE;
    public static int RESULT_SET_CONCURRENCY = ResultSet.CONCUR_UPDATABLE;
    public static int BATCH_COUNT = 100;
    public static String SQL_INSERT_INTEGRITY_ERROR = "ERROR 23505";
    public static boolean DEBUG = true;
    
    /** 
     *  liefert eine Liste von SQL-Befehlen, um die Datenbank zur Speicherung von
     *  Werten in abgestuften Zeitbereichen zu initialisieren
     *  Der Zeitbereich in Sekunden steht jeweil im Tablenamen
     */
    public static ArrayList<String> getDataBaseStructure(String range) {
        ArrayList<String> sqlCMD = new ArrayList<String>();
        // Only the empty range creates the ColumnValue header table, so it must run before the
        // others.
        if (range.equals("")) {
            //Datenkopf
            sqlCMD.add("CREATE TABLE ColumnValue (Column_ID INTEGER generated always as identity PRIMARY KEY, Unit_ID INTEGER NOT NULL, Name VARCHAR(100) NOT NULL UNIQUE)");
        }
        //Datenbody
        sqlCMD.add("CREATE TABLE Value" + range + " (Column_ID INTEGER NOT NULL, ValueSet_ID BIGINT NOT NULL, Value INTEGER NOT NULL)");
        // One value per column and timestamp.
        sqlCMD.add("ALTER TABLE Value" + range + " ADD PRIMARY KEY (Column_ID, ValueSet_ID)");
        // Deleting a ColumnValue row removes all of its values in this table.
        sqlCMD.add("ALTER TABLE Value" + range + " ADD FOREIGN KEY (Column_ID) REFERENCES ColumnValue (Column_ID) on delete cascade");
        return sqlCMD;
    }
    
    /**
     * liefert das SQL-Statement zum merken von Werten
     */
    public static String getPreparedInsertStatement(String range) {
        // H2's merge matches on the primary key, so a repeated column and timestamp updates the
        // value instead of failing.
        return "merge into Value" + range + " (Column_ID, ValueSet_ID, Value) values (?,?,?)";
    }
    
    public static String getDBData(String range, int columnId, long beginTimestamp, long endTimestamp){
        // BETWEEN includes both bounds; getDBData("600", 3, 1000, 2000) selects column 3 from
        // Value600 for timestamps 1000 to 2000.
        return "select Valueset_id, value from Value"+ range + " where column_id = " + columnId + " and valueset_id between " + beginTimestamp + " and " + endTimestamp + " order by valueset_id";
    }

}
