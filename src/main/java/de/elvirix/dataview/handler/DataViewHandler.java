/*
 * Receives numbered menu events from the main frame and routes them to the database controller,
 * the view controller or a dialog. initialize must be called first: it registers this handler with
 * the main frame, loads the parser properties and creates both controllers, which stay null until
 * then. Event 9 is the closing step, saving the parser properties and removing quick view files.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.gui.dialog.DataViewSettingsDialog;
import de.elvirix.dataview.gui.dialog.InfoDialog;
import de.elvirix.dataview.gui.dialog.ProjektWizardDialog;
import de.elvirix.dataview.gui.frame.MainFrameWithMenu;
import de.elvirix.dataview.gui.listener.MainFrameListener;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.resource.language.Language;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.stream.XMLStreamException;

/**
 * Controller-Klasse zum Steuern der GUI mit Requests der zentralen
 * MainFrame-GUI-Klasse.
 */
public class DataViewHandler implements MainFrameListener
{
    /**
     * Created in initialize; an event handled before that would find this null.
     */
    private ViewController viewController;
    private DBController dbController;
    /**
     * Static and set only in initialize, which closingMainFrame therefore depends on.
     */
    private static Language LANGUAGE;
    
    /**
     * initialisiert den Controller
     * 
     */
    public void initialize()
    {
        LANGUAGE = Language.getInstance();
        // Registration comes before the controllers are created, so they are not ready until
        // initialize returns.
        MainFrameWithMenu.addMainFrameListener(this);
        
        try
        {
            // A failed load only shows an error; initialization continues with the controllers.
            ParserProperties.loadProperties();
        }
        catch(IOException ex)
        {
            JOptionPane.showMessageDialog(
                    MainHandler.getMainFrame(),
                    LANGUAGE.getText("propertiesNotLoaded"),
                    LANGUAGE.getText("error"),
                    JOptionPane.ERROR_MESSAGE);
        }
        viewController = new ViewController();
        dbController = new DBController();
    }
    
    /**
     * wird durch MainFrame-Requests gefeuert und die dazu passenden Requests and
     * die DB- oder und VIEW-Handler weitergegeben
     * 
     * @param eventType
     */
    @Override
    public void fireMainFrameEvent(final int eventType)
    {
        // Codes 1 to 3 go to the database controller, 4 to 8 and 10 to the view controller, and
        // the others are handled here.
        switch(eventType)
        {
            case 1:
            {
                dbController.createDB();
                break;
            }
            case 2:
            {
                dbController.deleteDB();
                break;
            }
            case 3:
            {
                // Starts an import with no previous setting passed in.
                dbController.readDataToDB(null);
                break;
            }
            case 4:
            {
                viewController.createView();
                break;
            }
            case 5:
            {
                viewController.loadView();
                break;
            }
            case 6:
            {
                viewController.saveView();
                break;
            }
            case 7:
            {
                viewController.showSettings();
                break;
            }
            case 8:
            {
                viewController.showView();
                break;
            }
            case 9:
            {
                closingMainFrame();
                break;
            }
            case 10:
            {
                viewController.deleteView();
                break;
            }
            case 11:
            {
                // The dialog is constructed as modal, so setVisible blocks and isDone is read
                // after the user has closed it.
                ProjektWizardDialog tourDialog = new ProjektWizardDialog(
                        MainHandler.getMainFrame(),
                        true);
                tourDialog.setVisible(true);
                if(tourDialog.isDone())
                {
                    MainHandler.updateContentPanel(
                            tourDialog.getViewPanel());
                }
                break;
            }
            case 12:
            {
                // Only constructed; no reference to the dialog is kept.
                new DataViewSettingsDialog(
                        MainHandler.getMainFrame(),
                        true);
                break;
            }
            case 13:
            {
                QuickViewController
                        .initializeQuickView();
                break;
            }
            case 14:
            {
                try
                {
                    // The three checked exceptions are only logged; the user sees no message from
                    // here.
                    LiveViewController.initLiveView();
                }
                catch(FileNotFoundException ex)
                {
                    Logger.getLogger(DataViewHandler.class.getName()).log(
                            Level.SEVERE,
                            null,
                            ex);
                }
                catch(XMLStreamException ex)
                {
                    Logger.getLogger(DataViewHandler.class.getName()).log(
                            Level.SEVERE,
                            null,
                            ex);
                }
                catch(IOException ex)
                {
                    Logger.getLogger(DataViewHandler.class.getName()).log(
                            Level.SEVERE,
                            null,
                            ex);
                }
                break;
            }
            case 15:
            {
                InfoDialog infoDialog = new InfoDialog(MainHandler.getMainFrame(), true);
                infoDialog.setVisible(true);
                break;
            }
            default:
            {
                // Unknown codes are printed and otherwise ignored.
                System.out.println("[DataViewHandler] Unknown MainFrameEvent = "
                        + eventType);
            }
        }
    }
    
    /**
     * beim Beenden der Anwendung wird eine Persitierung der
     * Anwendungseinstellungen in einer *.properties-Datei vorgenommen
     * 
     */
    public void closingMainFrame()
    {
        try
        {
            // Properties are saved before quick view files are deleted; a save failure shows an
            // error, and deletion still runs.
            ParserProperties.saveProperties();
        }
        catch(IOException ex)
        {
            JOptionPane.showMessageDialog(
                    MainHandler.getMainFrame(),
                    LANGUAGE.getText("propertiesNotSaved"),
                    LANGUAGE.getText("error"),
                    JOptionPane.ERROR_MESSAGE);
        }
        QuickViewController.deleteQuickViewFiles();
    }
}
