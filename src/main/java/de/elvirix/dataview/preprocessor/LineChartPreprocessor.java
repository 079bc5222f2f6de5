package de.elvirix.dataview.preprocessor;

import java.sql.Connection;

/**
 * Verdichtet Temperatur, Prozent, Volumenstrom, Druck und Einstrahlung: der
 * Wert ist die Summe des Blocks, PreprocesserHandler speichert sie geteilt
 * durch die Anzahl (Mittelwert).
 */
public class LineChartPreprocessor extends AbstractPreprocessor {

    public LineChartPreprocessor(int unit, long range, Connection con) {
        super(unit, range, con);
    }
}
