/*
 * Opens JDBC connections to embedded H2 databases kept under DBProperties.DB_HOME_DIR, each
 * database in a folder named after itself. connect only opens the database, while createConnection
 * also runs the schema statements for the base table set and the three range tables. Both load the
 * driver first and return null if the driver or the connection fails, so callers must check for
 * null. closeConnection commits pending work before it closes.
 */
package de.elvirix.dataview.db;

import de.elvirix.dataview.handler.PropertiesHandler;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DBConnection {
    
    /**
     * Loading the class registers the H2 driver with DriverManager; any reflection failure is
     * logged and reported as false, and then no connection is attempted.
     */
    private static boolean loadConnectionProperties(){
        try {
            Class.forName("org.h2.Driver").newInstance();
            return true;
        } catch (InstantiationException ex) {
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after one of the catch blocks has logged the failure.
        return false;
    }
        
    /**
     * If the database does not exist yet, H2 creates it empty, but none of the tables exist until
     * createConnection has run.
     */
    public static Connection connect(String dbName) {
        Connection con;
        try {
            if (loadConnectionProperties()) {
                // With DB_HOME_DIR "DATA", separator "/" and name "log1", the URL is
                // jdbc:h2:DATA/log1/log1.
                con = DriverManager.getConnection("jdbc:h2:" + DBProperties.DB_HOME_DIR + PropertiesHandler.getFileSeparator() + dbName + PropertiesHandler.getFileSeparator() + dbName, "sa", "");
                if (DBProperties.DEBUG) {
                    System.out.println("[DBConnection] Connected(conDB)... " + dbName);
                }
                // With AUTO_COMMIT false, changes stay pending until a commit, such as the one in
                // closeConnection.
                con.setAutoCommit(DBProperties.AUTO_COMMIT);
                return con;
            }
        } catch (SQLException e) {
            System.out.println("[DBConnection] DB not connected: " + e);
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, e);
        }
        // Returned on a driver failure as well as on an SQL failure.
        return null;
    }

    /**
     * The schema must be built only once per database; on a later call each CREATE fails and
     * executeStatement just prints it.
     */
    public static Connection createConnection(String dbName) {
        Connection con;
        try {
            if (loadConnectionProperties()) {
                con = DriverManager.getConnection("jdbc:h2:" + DBProperties.DB_HOME_DIR + PropertiesHandler.getFileSeparator() + dbName + PropertiesHandler.getFileSeparator() + dbName, "sa", "");
                if (DBProperties.DEBUG) {
                    System.out.println("[DBConnection] Connected(createDB)... " + dbName);
                }
                // The empty range must come first because it creates ColumnValue, which the
                // foreign keys of the range tables refer to.
                DBTransaction.executeStatement(con, DBProperties.getDataBaseStructure(""));
                DBTransaction.executeStatement(con, DBProperties.getDataBaseStructure("600"));
                DBTransaction.executeStatement(con, DBProperties.getDataBaseStructure("3600"));
                DBTransaction.executeStatement(con, DBProperties.getDataBaseStructure("21600"));
                // Set only after the schema is built, so the DDL runs under the driver's default
                // auto-commit mode.
                con.setAutoCommit(DBProperties.AUTO_COMMIT);
                return con;
            }
        } catch (SQLException e) {
            System.out.println("[DBConnection] DB not connected: " + e);
            Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }

    /**
     * A null connection is ignored.
     */
    public static void closeConnection(Connection c, boolean shutdown) {
        if (c != null) {
            try {
                // If the commit throws, the close is skipped and the exception is only logged.
                c.commit();
                c.close();
                System.out.println("[DBConnection] Connection closed!");
            } catch (SQLException ex) {
                Logger.getLogger(DBConnection.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }    
}
