/*
 * Contract for the storage back end that loads logger columns, buffers row values, completes
 * transactions and exposes the connection and the column list.
 */
package de.elvirix.dataview.db;

import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.models.Day;
import de.elvirix.dataview.value.Value;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Diese Schnittstelle gibt Methoden vor, die z.B. DBMock implementiert
 *
 */

public interface DBConnector {

    /**
     * DBMock fills the list returned by getDBColumns only here.
     */
    public abstract void initializeColumns(DataLogger dataLogger);

    public abstract boolean addRowValue(Day day, Value value, long timestamp, String rowValue, int rowcount);

    public abstract void completeTransaction();

    public abstract Connection getConnection();

    public abstract ArrayList<DBColumn> getDBColumns();
    
}
