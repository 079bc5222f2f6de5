package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.file.FileHandler;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.models.Day;
import de.elvirix.dataview.parser.Parser;
import de.elvirix.dataview.parser.ParserListener;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.value.Value;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Datenimporthandler. Enthält alle Listener für erstelle Parsing-Objekte.
 */
public class DataImportHandler implements ParserListener
{
    private static DBHandler DB_IMPORT_HANDLER;
    private static String DB_NAME = "DEFAULT";
    
    public static String INVALID_VALUES_FILENAME = "invalid_values.txt";
    private static ArrayList<String> INVALID_VALUE_LIST;
    private static PropertyChangeListener LISTENER;
    
    public static void setPropertyChangeListener(PropertyChangeListener listener)
    {
        LISTENER = listener;
    }
    
    /**
     * durchläuft eine Liste von Dateien und parsed die darin enthaltenen Daten
     * in DataLogger-Objekte
     * 
     * @param fileList File[]
     * @return Liste von DataLogger-Objekten mit allen geparsten Werten aller
     *         übergebenen Dateien
     */
    public static ArrayList<DataLogger> parseFileList(File[] fileList)
    {
        ArrayList<DataLogger> loggers = new ArrayList<DataLogger>();
        
        for(File file : fileList)
        {
            try
            {
                loggers.addAll(Parser.parseFile(file));
            }
            catch(FileNotFoundException ex)
            {
                Logger.getLogger(DataImportHandler.class.getName()).log(
                        Level.SEVERE,
                        null,
                        ex);
            }
            catch(IOException ex)
            {
                Logger.getLogger(DBController.class.getName()).log(
                        Level.SEVERE,
                        null,
                        ex);
            }
            catch(ParseException ex)
            {
                Logger.getLogger(DBController.class.getName()).log(
                        Level.SEVERE,
                        null,
                        ex);
            }
        }
        
        return loggers;
    }
    
    /**
     * setzt den Namen der Datenbank-Zieltabelle
     * legt invalide-Wert-Liste neu an.
     * 
     * @param name DB-Name
     */
    public static void setDB_NAME(String name)
    {
        DB_NAME = name;
        INVALID_VALUE_LIST = new ArrayList<String>();
    }
    
    /**
     * prüft, ob invalide Werte beim Parsen gefunden wurden
     * 
     * @return true, falls invalide Werte vorhanden sincd
     */
    public static boolean hasInvalidValues()
    {
        if(INVALID_VALUE_LIST != null
                && !INVALID_VALUE_LIST.isEmpty())
        {
            try
            {
                FileHandler.outputValues(
                        INVALID_VALUE_LIST,
                        INVALID_VALUES_FILENAME);
            }
            catch(IOException ex)
            {
                Logger.getLogger(DataImportHandler.class.getName()).log(
                        Level.SEVERE,
                        null,
                        ex);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Getter für invalide Werte
     * 
     * @return Liste invalider Werte
     */
    public static ArrayList<String> getInvalidValues()
    {
        return INVALID_VALUE_LIST;
    }
    
    /**
     * parst eine Liste von DataLogger-Objekten
     * 
     * @param loggers Liste von DataLogger-Objekten
     * @throws IOException im Fehlerfall
     */
    public void parseLoggers(ArrayList<DataLogger> loggers) throws IOException
    {
        for(DataLogger logger :
                loggers)
        {
            Parser.parseDataLogger(
                    logger,
                    this);
        }
    }
    
    /**
     * beim Initialieren des DataLogger-Objekts wird ein neuer DBHandler
     * angelegt und die DBColumns zum erfassen des Einzelwertes in der Tabelle
     * initialisiert
     * 
     * @param logger Logger
     */
    @Override
    public void initializeDataLogger(DataLogger logger)
    {
        DB_IMPORT_HANDLER =
                new DBHandler(
                        DBConnection.connect(DB_NAME));
        DB_IMPORT_HANDLER.initializeColumns(logger);
        
        if(ParserProperties.DEBUG)
        {
            System.out.println("[DataImportHandler] Initialized\n"
                    + logger.toString());
        }
    }
    
    /**
     * enthält eine ermittelte Rohzeile und gibt diese an den DBHandler weiter,
     * welcher die Daten in die Tabelle einfügt
     * 
     * @param day Day
     * @param value Value
     * @param timestamp long
     * @param rowValue String
     * @param rowcount int
     */
    @Override
    public void rowValue(Day day, Value value, long timestamp,
            String rowValue, int rowcount)
    {
        DB_IMPORT_HANDLER.addRowValue(day,
                value,
                timestamp,
                rowValue,
                rowcount);
    }
    
    /**
     * speichert invalide Werte in der entsprechenden Liste zum speichern als *.txt
     * 
     */
    @Override
    public void invalidValue(Day day, Value value, long timestamp,
            String rawValue, int rowcount)
    {
        INVALID_VALUE_LIST.add(new Date(System
                .currentTimeMillis()) + "\t"
                + new Date(timestamp).toString() + "\t"
                + value.toString() + "\traw value "
                + rawValue + "\trow: "
                + rowcount);
    }
    
    @Override
    public void notifyPropertyChangeListener(String propertyName, Object oldValue,
            Object newValue)
    {
        LISTENER.propertyChange(new PropertyChangeEvent(
                this,
                propertyName,
                oldValue,
                newValue));
    }
    
    /**
     * wird aufgerufen, wenn alle DataLogger-Objekte abgearbeitet wurden und
     * triggert die Transaktion in der Datenbank zum Beenden
     * 
     */
    @Override
    public void parserDone()
    {
        if(ParserProperties.DEBUG)
        {
            System.out
                    .println("[DataImportHandler] Parsing done, completing transaction...");
        }
        DB_IMPORT_HANDLER.completeTransaction();
        DBConnection.closeConnection(DB_IMPORT_HANDLER.getConnection(),
                true);
    }
}
