/*
 * Writes parsed logger rows into the database through one prepared insert statement per column.
 * The constructor loads the existing columns, and initializeColumns must run next to add any
 * missing columns and prepare their statements. After that, each addRowValue binds one value into
 * its column's batch and flushes all batches at fixed row intervals and at the end of a day.
 * completeTransaction flushes what remains. When preprocessing is active, every stored value also
 * goes to the preprocessors, whose batches are flushed together with the column batches.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.db.DBConnector;
import de.elvirix.dataview.db.DBHelper;
import de.elvirix.dataview.db.DBProperties;
import de.elvirix.dataview.db.DBTransaction;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.models.Day;
import de.elvirix.dataview.preprocessor.PreprocessorProperties;
import de.elvirix.dataview.value.Value;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DB-Helfer-Klasse zum initialisieren, ergänzen und terminiern eines
 * Spalten-Eintrages in der Datenbank.
 * geparsten Zeilenwerte werden hier zum einfügen durch ein Batch vorbereitet.
 * Bei Abschluss des Parsens werden die Daten geschrieben.
 */
public class DBHandler implements DBConnector
{
    /**
     * Connection supplied by the caller; this class never closes it.
     */
    private Connection con;
    /**
     * Columns of the target database; grows when initializeColumns meets an unknown value name,
     * and its order gives the index passed to the preprocessors.
     */
    private ArrayList<DBColumn> columnList;
    
    /**
     * Konstruktor mit bestehender DB-Connection, initialisiert DBColumns der DB
     * 
     * @param con Connection
     */
    public DBHandler(Connection con)
    {
        this.con = con;
        columnList = DBColumn.getColumns(con);
    }
    
    /**
     * Wird vor dem Einlesen aufgerufen. Legt neue DBColumns für erkannte Werte
     * an
     * 
     * @param logger
     */
    @Override
    public void initializeColumns(DataLogger logger)
    {
        // Values at position 0 are skipped: they get neither a column nor an insert statement.
        for(Value value : logger.getValues())
        {
            if(value.getPosition() != 0)
            {
                if(!DBColumn.containsColumn(
                        columnList,
                        value.getName()))
                {
                    // The new column is created in the database and appended to the list, so a
                    // later logger with the same value name reuses it.
                    this.columnList.add(DBColumn.addColumn(
                            con,
                            value.getName(),
                            value.getType()));
                    
                    if(DBProperties.DEBUG)
                    {
                        System.out
                                .println(
                                        "[DBHandler] Added value "
                                                + value.toString());
                    }
                }
                // Every handled column, new or existing, has its insert statement prepared here,
                // before any row is added.
                DBHelper.getColumn(
                        columnList,
                        value.getName()).setInsertStatement(
                        con,
                        "");
            }
        }
        
        // Preprocessors are set up after all columns exist, because they receive the complete
        // column list.
        if(PreprocessorProperties.ACTIVE)
        {
            PreprocesserHandler.initializePreprocessors(
                    con,
                    columnList);
        }
    }
    
    /**
     * fügt eine geparste Rohzeile in die Datenbank ein
     * 
     * @param day Day
     * @param value Value
     * @param timestamp long
     * @param rowValue String
     * @param rowcount int
     * @return true, falls kein Fehler aufgetreten ist
     */
    @Override
    public boolean addRowValue(
            Day day,
            Value value,
            long timestamp,
            String rowValue,
            int rowcount)
    {
        // The value is always queued first; whether a flush follows depends only on rowcount.
        boolean added = addValue(
                DBHelper.getColumn(
                        columnList,
                        value.getName()),
                timestamp,
                rowValue);
        
        // Row 0 never triggers a flush, even though 0 modulo the batch count would match.
        if(rowcount == 0)
        {
            return added;
        }
        else
        {
            // Flushes at every multiple of the batch count and at the day's last row: with a batch
            // count of 500 and a day ending at row 1234, flushes happen after rows 500, 1000 and
            // 1234.
            if(rowcount %
                    DBProperties.BATCH_COUNT == 0
                    || day.getRowcountEnd() == rowcount)
            {
                // executeBatch is evaluated before added, so a failed insert does not prevent the
                // flush.
                return executeBatch() && added;
            }
            else
            {
                return added;
            }
        }
    }
    
    private boolean addValue(
            DBColumn column,
            long timestamp,
            String rowValue)
    {
        try
        {
            // Stays -8888 when the column's unit matches no case below.
            int value = -8888;
            // Parameters are bound as 1 column id, 2 timestamp, 3 scaled integer value.
            PreparedStatement state = column.getInsertStatement();
            state.setInt(
                    1,
                    column.getId());
            state.setLong(
                    2,
                    timestamp);
            
            // A zero timestamp only prints a warning; the row is still queued.
            if(timestamp == 0)
            {
                System.out.println(
                        "[Warning][DBHandler] Timestamp = 0! Check selected Values...");
            }
            
            // Each known unit converts the raw text to an integer with that unit's store factor;
            // only UNDEFINED uses a factor of 1.
            switch(column.getUnit())
            {
                case Value.TEMPERATURE:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
                case Value.PERCENT:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
                case Value.UNDEFINED:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            1);
                    break;
                }
                case Value.LOGIC:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
                case Value.HEAT:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
                case Value.FLOW:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
                case Value.PRESSURE:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
                case Value.IRRADIATION:
                {
                    value = Value.convertStringToInt(
                            rowValue,
                            Value.getStoreFactor(column.getUnit()));
                    break;
                }
            }
            
            state.setInt(
                    3,
                    value);
            // Queued only; nothing reaches the database until executeBatch runs.
            state.addBatch();
            
            if(PreprocessorProperties.ACTIVE)
            {
                // The preprocessor receives the column's list index and the already converted
                // integer, not the raw text.
                PreprocesserHandler.processValue(
                        column,
                        columnList.indexOf(column),
                        timestamp,
                        value);
            }
            return true;
        }
        catch(SQLException ex)
        {
            // If any bind fails, addBatch is not reached, the row is not queued, and the SQL error
            // code is printed before false is returned.
            System.out.println(
                    "[DBHandler] Error-Code: " + ex.getErrorCode());
            Logger.getLogger(DBHandler.class.getName()).log(
                    Level.SEVERE,
                    null,
                    ex);
            return false;
        }
    }
    
    private boolean executeBatch()
    {
        try
        {
            // Column batches run before preprocessor batches; a failure in either is logged and
            // reported as false.
            DBTransaction.executeBatchDBColumns(columnList);
            if(PreprocessorProperties.ACTIVE)
            {
                DBTransaction.executeBatchPreprocessors(
                        PreprocesserHandler.getPREPROCESSORS());
            }
            return true;
        }
        catch(SQLException ex)
        {
            Logger.getLogger(DBHandler.class.getName()).log(
                    Level.SEVERE,
                    null,
                    ex);
            return false;
        }
    }
    
    /**
     * wird aufgerufen, wenn primär extern geparste Daten alle eingefügt wurden
     * führt dann die Transaktion auf Ihre Tabellen aus
     * 
     */
    @Override
    public void completeTransaction()
    {
        if(PreprocessorProperties.ACTIVE)
        {
            // Open preprocessor blocks are added before the last flush so that it includes them.
            PreprocesserHandler.addOpenBlocks(columnList);
        }
        // The boolean result is ignored here; errors show up only in the log.
        executeBatch();
    }

    @Override
    public Connection getConnection()
    {
        return con;
    }

    @Override
    public ArrayList<DBColumn> getDBColumns()
    {
        // Returns the handler's own list, not a copy.
        return columnList;
    }
}
