package de.elvirix.dataview.preprocessor;

import java.sql.Connection;

/**
 * Verdichtet Logik- und unbekannte Werte: der Block behält seinen letzten Wert.
 */
public class UndefinedPreprocessor extends AbstractPreprocessor {

    public UndefinedPreprocessor(int unit, long range, Connection con) {
        super(unit, range, con);
    }

    public void setValue(int value) {
        this.value = value;
        count++;
    }
}
