package de.elvirix.dataview.preprocessor;

/**
 * Einstellungen der Vorverarbeitung (Verdichtung der Werte in die Tabellen
 * Value600, Value3600 und Value21600).
 */
public class PreprocessorProperties {
    public static boolean ACTIVE = true;
    public static boolean DEBUG = false;
    public static boolean RANGE_VALIDATION = true;
}
