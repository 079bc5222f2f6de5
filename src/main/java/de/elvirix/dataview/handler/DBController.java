/*
 * Drives the database menu actions from the Swing GUI: creating a database, importing logger files
 * into one, and opening the delete dialog. Creation ends by handing the new setting to the import
 * path, so a fresh database is offered for filling straight away. The import parses the files on
 * the calling thread. A SwingWorker then inserts the rows and updates the stored earliest and
 * latest dates. Meanwhile a non-modal progress dialog, registered as the import's property change
 * listener, shows progress until the worker's done step closes it and reports any invalid values.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.db.DBProperties;
import de.elvirix.dataview.gui.dialog.CreateDBDialog;
import de.elvirix.dataview.gui.dialog.DeleteDBDialog;
import de.elvirix.dataview.gui.dialog.InvalidValuesDialog;
import de.elvirix.dataview.gui.dialog.ProgressDialog;
import de.elvirix.dataview.gui.dialog.ReadDataDialog;
import de.elvirix.dataview.gui.listener.DBEventListener;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.xml.bind.JAXBException;

/**
 * Handler zum Steuern von Datenbankeingriffen durch Swing-GUI.
 */
public class DBController implements DBEventListener
{
    /**
     * Import instance whose parseLoggers runs inside the worker; file parsing and the database
     * name setup go through the class's static methods instead.
     */
    private DataImportHandler importHandler = new DataImportHandler();
    /**
     * Shared text lookup for dialog titles and messages, the same for every instance.
     */
    private static Language LANGUAGE = Language.getInstance();
    
    @Override
    public void createDB()
    {
        // Modal dialog, so the constructor returns only after the user closes it, and isDone then
        // tells whether creation was confirmed.
        final CreateDBDialog dlg = new CreateDBDialog(
                MainHandler.getMainFrame(),
                true);
        if(dlg.isDone())
        {
            
            String dbName = dlg.getDBName();
            
            DBSetting newSetting = DBSetting.createDBSetting(dbName);
            newSetting.setType(dlg.getDBType());
            // The connection is only opened under the new name and closed again; no statement runs
            // on it here.
            DBConnection.closeConnection(
                    DBConnection.createConnection(dbName),
                    true);
            
            try
            {
                // The setting is stored under its name; if saving fails, the import below is
                // skipped and only an error message is shown.
                Settings.setDBSettings(newSetting.getName(), newSetting);
                JOptionPane.showMessageDialog(
                        null,
                        LANGUAGE.getText("created")+" ("+newSetting.getName()
                                +")",
                        LANGUAGE.getText("message"),
                        JOptionPane.INFORMATION_MESSAGE);
                
                // Passing the new setting offers it as the suggested target in the import dialog.
                this.readDataToDB(newSetting);
            }
            catch(JAXBException ex)
            {
                Logger.getLogger(
                        DBController.class.getName()).log(Level.SEVERE, null,
                        ex);
                MainHandler.showErrorMessage("propertiesNotSaved");
            }
            catch(IOException ex)
            {
                Logger.getLogger(
                        DBController.class.getName()).log(Level.SEVERE, null,
                        ex);
                MainHandler.showErrorMessage("propertiesNotSaved");
            }
            // Reached after both the success and the error paths, but only when the dialog was
            // confirmed.
            dlg.dispose();
        }
    }
    
    @Override
    public void readDataToDB(DBSetting lastSetting)
    {
        final ReadDataDialog dialog = new ReadDataDialog(
                MainHandler.getMainFrame(),
                true);
        dialog.initDialog(
                Settings.getDBSettingsList(),
                lastSetting);
        if(dialog.isDone())
        {
            final DBSetting setting =
                    dialog.getSelectedDBSetting();
            
            // Must come before any parsing: besides naming the target database, it replaces the
            // invalid value list, so values from an earlier import are not reported again.
            DataImportHandler.setDB_NAME(setting.getName());
            
            final long startTime = System.currentTimeMillis();
            // Files are parsed here, before the worker starts and before the progress dialog
            // exists; a file that fails to parse is logged and contributes nothing to the list.
            final ArrayList<DataLogger> list =
                    DataImportHandler.parseFileList(
                            dialog.getFileList());
            
            // Total rows of all loggers become the upper bound of the progress bar.
            final int rowCount = DataLogger.getRowcount(list);
            
            final ProgressDialog pDialog = new ProgressDialog(
                    MainHandler.getMainFrame(),
                    false);
            
            pDialog.initDialog(
                    LANGUAGE.getText("readdata"),
                    LANGUAGE.getText("readdataMsg"),
                    0,
                    rowCount);
            pDialog.getProgressBar().setValue(1);
            
            // Static registration: the import sends its progress events to this dialog, and a
            // later import replaces it.
            DataImportHandler.setPropertyChangeListener(
                    pDialog);
            SwingWorker worker = new SwingWorker()
            {
                @Override
                protected Object doInBackground() throws Exception
                {
                    // Inserts all rows through the DataImportHandler callbacks; an IOException
                    // propagates out of doInBackground, so the date updates below are skipped.
                    importHandler.parseLoggers(
                            list);
                    
                    try
                    {
                        // Only a positive result is written back and saved; otherwise the stored
                        // latest date stays as it was.
                        long latestDate =
                                DataLogger.checkForLatestDay(
                                        list,
                                        setting.getLatestDate());
                        if(latestDate>0)
                        {
                            setting.setLatestDate(latestDate);
                            Settings.setDBSettings(
                                    setting.getName(),
                                    setting);
                        }
                        
                        // Same rule for the earliest date, so one import can save the setting
                        // twice.
                        long earliestDate =
                                DataLogger
                                        .checkForEarliestDay(
                                                list,
                                                setting.getEarliestDate());
                        
                        if(earliestDate>0)
                        {
                            setting.setEarliestDate(earliestDate);
                            Settings.setDBSettings(
                                    setting.getName(),
                                    setting);
                        }
                    }
                    catch(JAXBException ex)
                    {
                        Logger.getLogger(
                                DBController.class.getName()).log(Level.SEVERE,
                                null,
                                ex);
                    }
                    catch(IOException ex)
                    {
                        Logger.getLogger(
                                DBController.class.getName()).log(Level.SEVERE,
                                null,
                                ex);
                    }
                    
                    // Elapsed time is printed in whole seconds, truncated by integer division:
                    // 2500 ms prints 2s.
                    if(DBProperties.DEBUG)
                    {
                        System.out.println(
                                "[DBController] Laufzeit: "
                                        + ((System
                                                .currentTimeMillis()-startTime)/1000)
                                        + "s");
                    }
                    return null;
                }
                
                @Override
                protected void done()
                {
                    super.done();
                    // The progress dialog closes before the worker's result is checked, so it does
                    // not stay open after a failure.
                    pDialog.dispose();
                    MainHandler.workerSucceeded(this, "dataNotRead");
                    // This check also writes the collected invalid values to their text file
                    // before the dialog lists them.
                    if(DataImportHandler.hasInvalidValues())
                    {
                        InvalidValuesDialog dlg = new InvalidValuesDialog(
                                MainHandler.getMainFrame(),
                                true);
                        
                        dlg.initDialog(
                                DataImportHandler
                                        .getInvalidValues());
                    }
                }
            };
            worker.execute();
        }
    }
    
    @Override
    public void deleteDB()
    {
        DeleteDBDialog dialog = new DeleteDBDialog(
                MainHandler.getMainFrame(),
                true);
        // Only opens the dialog with all stored settings; this method deletes nothing itself.
        dialog.initDialog(
                Settings.getDBSettingsList());
    }
}
