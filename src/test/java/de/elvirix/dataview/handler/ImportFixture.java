package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.models.DataLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * Test helper: imports a log file into a new device as DBController.readDataToDB
 * joins the import, and removes what a test left.
 */
public class ImportFixture {

    /** creates the device's database, imports the file and returns its loggers */
    public static ArrayList<DataLogger> importLog(String db, File log) throws Exception {
        // The database must exist before the import. The creating connection is closed at once.
        DBConnection.closeConnection(DBConnection.createConnection(db), true);
        // The target database is a static of the handler and must be set before parsing.
        DataImportHandler.setDB_NAME(db);
        ArrayList<DataLogger> list = DataImportHandler.parseFileList(new File[] {log});
        // A listener that does nothing lets the import run with no progress dialog.
        DataImportHandler.setPropertyChangeListener(evt -> { });
        new DataImportHandler().parseLoggers(list);
        return list;
    }

    /** deletes the file or the folder with all it holds */
    public static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file. Children are deleted first, because File.delete
        // does not remove a directory that is not empty.
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
