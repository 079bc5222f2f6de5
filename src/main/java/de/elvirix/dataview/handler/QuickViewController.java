/*
 * Runs a one-off quick view: files are chosen, loggers and their values picked, the data imported
 * into a fresh temporary database, and one day of it shown. initializeQuickView removes earlier
 * quick-view files and creates matching database and view settings. runQuickView then chains the
 * dialogs, and a null result from any dialog ends the run. Import and view loading each run in a
 * SwingWorker behind a progress dialog, and each done() continues on the event thread only if
 * MainHandler.workerSucceeded reports no error. DB_SETTING and VIEW_SETTING are shared by these
 * steps and replaced on each start.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.gui.dialog.InvalidValuesDialog;
import de.elvirix.dataview.gui.dialog.ProgressDialog;
import de.elvirix.dataview.gui.dialog.QuickViewSettingsDialog;
import de.elvirix.dataview.gui.dialog.ResolFileChooserDialog;
import de.elvirix.dataview.gui.dialog.SelectLoggerValuesDialog;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.settings.helper.SettingsShredder;
import de.elvirix.dataview.value.Value;
import de.elvirix.dataview.view.ViewRange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.xml.bind.JAXBException;

public class QuickViewController {
    public static boolean DEBUG = false;
    /**
     * Prefix of every quick-view database name, the word followed by the separator from
     * PropertiesHandler; initializeQuickView appends the current time in milliseconds so each run
     * gets a new name.
     */
    private static String TEMP_DB_NAME = "QUICK_VIEW" + PropertiesHandler.getFileSeparator();
    private static DBSetting DB_SETTING;
    private static ViewSetting VIEW_SETTING;
    private static Language LANGUAGE = Language.getInstance();
    
    public static void initializeQuickView() {
        //delete quickview files
        deleteQuickViewFiles();
        // Clears any earlier view from the main window before the new settings are created.
        MainHandler.resetContentPanel();
        //create dbsetting
        QuickViewController.DB_SETTING = DBSetting.createDBSetting(TEMP_DB_NAME + System.currentTimeMillis());
        //create viewsetting
        QuickViewController.VIEW_SETTING = ViewSetting.createViewSetting("Quick View", DB_SETTING.getName());
        // The import handler writes into the database named here, so this must happen before any
        // file is parsed.
        DataImportHandler.setDB_NAME(DB_SETTING.getName());
        DBConnection.closeConnection(DBConnection.createConnection(DB_SETTING.getName()), true);
        runQuickView();
    }
    
    private static void runQuickView() {
        //select files
        File fileList[] = selectFiles();
        // Each step returns null when its dialog is left unfinished, which ends the quick view
        // without importing.
        if (fileList != null) {
            //parse files & select loggers
            ArrayList<DataLogger> loggers = selectSensors(DataImportHandler.parseFileList(fileList));
            if (loggers != null) {
                //parse selected sensors
                parseSelectedLoggers(loggers);
            }
        }
    }
    
    private static File[] selectFiles() {
        ResolFileChooserDialog dlg = new ResolFileChooserDialog(MainHandler.getMainFrame(), true);
        if (dlg.isDone()) {
            File fileList[] = dlg.getFileList();
            dlg.dispose();
            return fileList;
        }
        return null;
    }
    
    private static ArrayList<DataLogger> selectSensors(ArrayList<DataLogger> loggers) {
        SelectLoggerValuesDialog dlg = new SelectLoggerValuesDialog(MainHandler.getMainFrame(), true);
        dlg.initDialog(loggers);
        if (dlg.isDone()) {
            if (DEBUG)
                debugOutput(dlg.getDataLoggers());
            return dlg.getDataLoggers();
        }
        return null;
    }
    
    private static void parseSelectedLoggers(final ArrayList<DataLogger> loggers) {
        final DataImportHandler importHandler = new DataImportHandler();
        final long startTime = System.currentTimeMillis();
        // The total row count of the selected loggers is the progress bar's maximum, and the
        // import handler reports progress to the dialog through the listener set below.
        final int rowCount = DataLogger.getRowcount(loggers);
        final ProgressDialog dialog = new ProgressDialog(MainHandler.getMainFrame(), false);
        dialog.initDialog(LANGUAGE.getText("readdata"), LANGUAGE.getText("readdataMsg"), 0, rowCount);
        dialog.getProgressBar().setValue(1);
        DataImportHandler.setPropertyChangeListener(dialog);
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                importHandler.parseLoggers(loggers);
                //set dbsetting
                long latestDate = DataLogger.checkForLatestDay(loggers, 0);
                // A result of 0 or less leaves the setting's date unchanged.
                if (latestDate > 0)
                    DB_SETTING.setLatestDate(latestDate);
                long earliestDate = DataLogger.checkForEarliestDay(loggers, 0);
                if (earliestDate > 0)
                    DB_SETTING.setEarliestDate(earliestDate);
                if (DEBUG)
                    System.out.println("[QuickViewController] Laufzeit: " + ((System.currentTimeMillis() - startTime) / 1000) + "s");
                return null;
            }
            
            @Override
            protected void done() {
                super.done();
                //close dialog
                dialog.dispose();
                // The progress dialog is disposed before the result is checked, so it closes on
                // failure too; a failed import shows the "dataNotRead" message and stops the run.
                if (!MainHandler.workerSucceeded(this, "dataNotRead")) {
                    return;
                }
                //handle invalid values
                if (DataImportHandler.hasInvalidValues()) {
                    // Invalid values found during import are listed before the view opens.
                    InvalidValuesDialog dlg = new InvalidValuesDialog(MainHandler.getMainFrame(), true);
                    dlg.initDialog(DataImportHandler.getInvalidValues());
                }
                //show quick view
                showQuickView(loggers);
            }
        };
        worker.execute();
    }
    
    private static void showQuickView(ArrayList<DataLogger> loggers) {
        MainHandler.resetContentPanel();
        final ViewHandler handler = new ViewHandler();
        handler.initializeViewHandler(VIEW_SETTING);
        // The settings dialog decides whether the view is shown; if it is not finished, the
        // content panel stays empty.
        if (setViewSettings(handler.initializeSettingsListPanel(true))) {
            MainHandler.setMainFrameTitle(VIEW_SETTING.getName() + " (" + VIEW_SETTING.getDbName() + ")");
            final long time = DB_SETTING.getEarliestDate();
            // Without a positive earliest date nothing is loaded. Otherwise exactly one day is
            // shown: 86400000 ms is 24 hours, so an earliest date T gives the range T to T +
            // 86400000.
            if (time > 0) {
                final ProgressDialog pDialog = new ProgressDialog(MainHandler.getMainFrame(), false);
                pDialog.initDialog(LANGUAGE.getText("dataShow"), LANGUAGE.getText("loadingView"), 0, 0);
                SwingWorker worker = new SwingWorker() {
                    @Override
                    protected Object doInBackground() throws Exception {
                        //show one day starting at the earliest date
                        handler.setView(time, time + 86400000L, ViewRange.DAY_STR);
                        return null;
                    }

                    @Override
                    protected void done() {
                        pDialog.dispose();
                        // The view panel is placed only after loading succeeded; on failure
                        // "viewNotLoaded" is shown and the cleared panel stays.
                        if (MainHandler.workerSucceeded(this, "viewNotLoaded")) {
                            MainHandler.updateContentPanel(handler.getViewPanel());
                        }
                    }
                };
                worker.execute();
            }
        }
    }
    
    private static boolean setViewSettings(JPanel settingPanels) {
        QuickViewSettingsDialog dlg = new QuickViewSettingsDialog(MainHandler.getMainFrame(), true);
        dlg.initDialog(settingPanels);
        // True only when the dialog was completed, which lets showQuickView go on.
        return dlg.isDone();
    }
    
    private static void debugOutput(ArrayList<DataLogger> loggers) {
        for (DataLogger logger : loggers)
            for (Value value : logger.getValues())
                System.out.println("[QuickViewController] " + value.toString());
    }
    
    public static void deleteQuickViewFiles() {
        try {
            //delete quickview files
            SettingsShredder.deleteSettings(TEMP_DB_NAME, 3);
        } catch (IOException ex) {
            // Failures are logged, not rethrown, so a quick view still starts when old files
            // cannot be removed.
            Logger.getLogger(QuickViewController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JAXBException ex) {
            Logger.getLogger(QuickViewController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
