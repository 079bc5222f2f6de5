/*
 * Checked exception that carries only a message text passed to Exception, so callers must catch or
 * declare it.
 */
package de.elvirix.dataview.models.helper;

public class DataViewValueFormatException extends Exception {
    
    public DataViewValueFormatException(String text) {
        super(text);
    }
    
}
