/*
 * Runs a live view of a data logger. It connects to the logger, converts its current data stream
 * to a file, lets the user pick values and view settings, and then shows a one-day view whose data
 * file is regenerated in the background every five seconds. All state is static and shared: the
 * provider, the selected loggers, the view setting and the timer. A second start therefore
 * replaces the first one's provider and cancels the old timer before scheduling a new one. Other
 * classes read the selected loggers and the mock database through the static getters.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBMock;
import de.elvirix.dataview.gui.dialog.QuickViewSettingsDialog;
import de.elvirix.dataview.gui.dialog.SelectLoggerValuesDialog;
import de.elvirix.dataview.live.DL2Connection;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.settings.xml.DL2XMLConverter;
import de.elvirix.dataview.settings.xml.DL2XMLConverterProperties;
import de.elvirix.dataview.value.Value;
import de.elvirix.dataview.view.ViewRange;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.xml.stream.XMLStreamException;

public class LiveViewController
{
    private static String ONLINE_URL =
            "http://datalogger.example/dl2/download/download?output_type=xml&source=current";
    private static ViewSetting VIEW_SETTING;
    /**
     * Values chosen by the user; null before any selection or after the selection dialog was
     * cancelled.
     */
    private static ArrayList<DataLogger> LOGGERS;
    /**
     * Created once and reused, so its columns are initialized again on each live view start.
     */
    private static DBMock MOCK = new DBMock();
    private static DL2DataProvider PROVIDER;
    /**
     * At most one polling timer runs through this field; the previous one is cancelled before a
     * new one is scheduled.
     */
    private static Timer TIMER;
    
    public static void initLiveView() throws IOException,
            FileNotFoundException,
            XMLStreamException {
        // A new provider on each call matters, because a TimerTask can be scheduled only once.
        PROVIDER = new DL2DataProvider();

        // Only a failed connect shows an error; a failed stream conversion or a cancelled
        // selection ends without a message.
        if (PROVIDER.connect()) {
            if (PROVIDER.initInputStream()) {
                // The values offered come from a parsed local log file, not from the provider
                // object.
                LOGGERS = selectSensors(
                        DataImportHandler
                                .parseFileList(new File[] { new File("test.log") }));
                if (LOGGERS != null) {
                    showSelectedLoggers(LOGGERS);
                }
            }
        }
        else
        {
            JOptionPane.showMessageDialog(
                    MainHandler.getMainFrame(),
                    "Keine Verbindung zu DL2.",
                    "Verbindungs-Fehler",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    
    private static ArrayList<DataLogger> selectSensors(
            ArrayList<DataLogger> loggers) {
        SelectLoggerValuesDialog dlg = new SelectLoggerValuesDialog(
                MainHandler.getMainFrame(),
                true);
        dlg.initDialog(loggers);

        // Returning null tells initLiveView that the user cancelled.
        if (dlg.isDone()) {
            if (DL2XMLConverterProperties.DEBUG) {
                debugOutput(dlg.getDataLoggers());
            }
            return dlg.getDataLoggers();
        }
        return null;
    }
    
    private static void showSelectedLoggers(ArrayList<DataLogger> loggers) {
        MainHandler.resetContentPanel();

        final ViewHandler handler = new ViewHandler();
        // Columns come from the first logger of the static selection.
        MOCK.initializeColumns(LOGGERS.get(0));
        VIEW_SETTING = ViewSetting.createViewSetting("Live View", "Live View");
        handler.initializeViewHandler(VIEW_SETTING);
        JPanel settingPanels = handler.initializeSettingsListPanel(true);
        
        // Nothing is scheduled unless the settings dialog is confirmed.
        if (setViewSettings(settingPanels)) {
            MainHandler.setMainFrameTitle(VIEW_SETTING.getName() + " ("
                    + VIEW_SETTING.getDbName() + ")");
            SwingWorker worker = new SwingWorker() {

                @Override
                protected Object doInBackground() throws Exception {
                    try {
                        // die Abfrage des vorigen Starts endet
                        if (TIMER != null) {
                            TIMER.cancel();
                        }
                        // Daemon timer, so it does not keep the application running; the first
                        // fetch comes after one second, then one every five seconds.
                        TIMER = new Timer(true);
                        TIMER.schedule(PROVIDER, 1000L, 5000L);
                        // ein Tag in Millisekunden
                        handler.setView(0L,
                                86400000L,
                                ViewRange.DAY_STR);
                    } catch (ParseException ex) {
                        Logger.getLogger(
                                ViewController.class.getName())
                                .log(Level.SEVERE, null, ex);
                    }
                    return null;
                }

                @Override
                protected void done() {
                    // The panel is swapped in only when the worker is reported as successful.
                    if (MainHandler.workerSucceeded(this, "viewNotLoaded")) {
                        MainHandler
                                .updateContentPanel(handler.getViewPanel());
                    }
                }
            };
            worker.execute();

        }
    }
    
    private static boolean setViewSettings(JPanel settingPanels) {
        QuickViewSettingsDialog dlg = new QuickViewSettingsDialog(
                MainHandler.getMainFrame(), true);
        dlg.initDialog(settingPanels);
        
        return dlg.isDone();
    }
    
    public static ArrayList<DataLogger> getLOGGERS() {
        return LOGGERS;
    }
    
    public static DBMock getMOCK() {
        return MOCK;
    }
    
    private static void debugOutput(ArrayList<DataLogger> loggers) {
        for (DataLogger logger : loggers) {
            for (Value value : logger.getValues()) {
                System.out.println("[QuickViewController] "
                        + value.toString());
            }
        }
    }
    
    private static class DL2DataProvider extends TimerTask
    {
        private DL2Connection connection;
        
        public DL2DataProvider()
        {
            // The converter debug flag is set here, before selectSensors reads it.
            DL2XMLConverterProperties.DEBUG = true;
            connection = new DL2Connection();
        }
        
        public boolean connect() throws IOException
        {
            return connection.connect();
        }
        
        public boolean initInputStream() throws IOException
        {
            // Returns the converter's result, which decides whether initLiveView goes on to the
            // selection.
            return DL2XMLConverter.generateFile(connection
                    .getDL2InputStream());
        }
        
        @Override
        public void run()
        {
            // Runs on the timer thread; an IOException is only logged, so later ticks still run.
            try
            {
                DL2XMLConverter.generateFile(connection
                        .getDL2InputStream());
            }
            catch(IOException ex)
            {
                Logger.getLogger(LiveViewController.class.getName()).log(
                        Level.SEVERE,
                        null,
                        ex);
            }
        }
    }
}
