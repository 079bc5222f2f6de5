/*
 * Starts the desktop application and owns its one main window. main sets the language, first from
 * locale.properties and then from command-line arguments, sets the default time zone and queues
 * initialize on the Swing event thread. initialize builds the frame around the shared MainPanel.
 * The other static methods use that frame and panel to swap content, set the title and show
 * localized errors, so they rely on initialize having run.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.gui.frame.MainFrameWithMenu;
import de.elvirix.dataview.gui.panel.MainPanel;
import de.elvirix.dataview.resource.language.Language;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class MainHandler {
    private static DataViewHandler DATAVIEW_HANDLER = new DataViewHandler();
    private static MainPanel MAIN_PANEL = new MainPanel();
    /**
     * Null until initialize runs; before that, resetContentPanel and setMainFrameTitle throw
     * NullPointerException and getMainFrame returns null.
     */
    private static MainFrameWithMenu FRAME;
    
    public static void initialize() {
        DATAVIEW_HANDLER.initialize();
        FRAME = new MainFrameWithMenu(MAIN_PANEL);
        FRAME.setTitle(getTitleStr());
        setMainFrameLookAndFeel(FRAME);
        FRAME.setVisible(true);
    }
    
    public static void updateContentPanel(JComponent cmp) {
        MAIN_PANEL.setContentPanel(cmp);
    }
    
    public static void resetContentPanel() {
        MAIN_PANEL.resetContentPanel();
        FRAME.setTitle(getTitleStr());
    }
    
    public static String getTitleStr() {
        return (PropertiesHandler.CUSTOMER.getName() + " " + PropertiesHandler.TITLE + " " + PropertiesHandler.VERSION);
    }
    
    public static void setMainFrameTitle(String title) {
        // The suffix is added to the base title rather than the current one, so repeated calls
        // replace it: "Quick View (db)" gives the base title plus " - Quick View (db)".
        FRAME.setTitle(getTitleStr() + " - " + title);
    }
    
    public static JFrame getMainFrame() {
        return FRAME;
    }
    
    public static void showErrorMessage(String textKey) {
        Language language = Language.getInstance();
        JOptionPane.showMessageDialog(FRAME, language.getText(textKey), language.getText("error"), JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Called when a background job is done: a job that ended with an exception
     * is logged and its error text shown.
     *
     * @return true, if the job ended without an exception
     */
    public static boolean workerSucceeded(SwingWorker<?, ?> worker, String errorTextKey) {
        try {
            // Called from done(), the job has finished, so get() returns at once; an exception
            // thrown in doInBackground arrives wrapped in ExecutionException.
            worker.get();
            return true;
        } catch (InterruptedException | ExecutionException ex) {
            Logger.getLogger(MainHandler.class.getName()).log(Level.SEVERE, null, ex);
            showErrorMessage(errorTextKey);
            return false;
        }
    }
    
    public static void setMainFrameLookAndFeel(JFrame frame) {
        try {
            // Only a look and feel named "Windows" is applied; where none is installed the loop
            // ends and the default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    // The frame's components were built under the earlier look and feel and are
                    // refreshed to the new one.
                    SwingUtilities.updateComponentTreeUI(frame);
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MainHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ViewController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public static void main(String args[]) {
        //set default language
        setLanguage();
        //Parameters
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // Arguments match anywhere in the string and override the language read from the file.
            // For "--language=de-AT" the text after the first "=" splits on "-" into "de" and
            // "AT"; "--language=en" passes "en" with an empty country.
            if (arg.indexOf("--language=") != -1) {
                String[] lang = arg.split("=", 2)[1].split("-");
                Language.getInstance().setLanguage(lang[0], lang.length > 1 ? lang[1] : "");
            }
            // Prints the title and exits before any window exists; arguments after it are not
            // read.
            if (arg.indexOf("--version") != -1) {
                System.out.println(getTitleStr());
                System.exit(0);
            }
        }
        //set default timezone
        TimeZone.setDefault(TimeZone.getTimeZone("ENGLAND"));
        //show mainframe
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Runs on the event dispatch thread, after the language and default time zone are
                // set.
                MainHandler.initialize();
            }
        });
    }
    
    private static void setLanguage() {
        Properties properties = new Properties();
        // Read from the working directory; a missing or unreadable file only prints a stack trace
        // and leaves the language as it was.
        try (FileReader reader = new FileReader(new File("locale.properties"))) {
            properties.load(reader);
            // A value without "-" gets an empty country; a missing LOCALE key gives one empty
            // element, so both parts are set empty.
            String[] lang = properties.getProperty("LOCALE", "").split("-");
            Language.getInstance().setLanguage(lang[0], lang.length > 1 ? lang[1] : "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private static boolean isMac() {
        String os = System.getProperty("os.name");
        
        if (os.toLowerCase().indexOf("mac") >= 0) {
            return true;
        }
        return false;
    }
}
