/*
 * A checked exception that carries only a message string.
 */
package de.elvirix.dataview.value;

public class ValueFormatException extends Exception {

    public ValueFormatException (String message) {
        super(message);
    }

}
