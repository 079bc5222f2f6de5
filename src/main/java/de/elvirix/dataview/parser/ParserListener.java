/*
 * Callbacks that Parser drives for one logger: initializeDataLogger first, then rowValue or
 * invalidValue per cell alongside progress events, and parserDone last.
 */
package de.elvirix.dataview.parser;

import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.models.Day;
import de.elvirix.dataview.value.Value;

public interface ParserListener {
    
    public void initializeDataLogger(DataLogger logger);
    
    public void rowValue(Day day, Value value, long timestamp, String valueString, int rowIndex);
    
    public void invalidValue(Day day, Value value, long timestamp, String valueString, int rowIndex);
    
    /**
     * Parser sends the property names "file" and "progress".
     */
    public void notifyPropertyChangeListener(String propertyName, Object oldValue, Object newValue);
    
    public void parserDone();
    
}
