package de.elvirix.dataview.preprocessor;

import java.sql.Connection;

/**
 * Verdichtet Wärmemengen (Zählerstände): der Wert ist die im Block gewonnene
 * Wärme, der letzte Zählerstand minus dem Zählerstand zu Beginn des Blocks.
 */
public class BarChartPreprocessor extends AbstractPreprocessor {

    private int startValue;

    public BarChartPreprocessor(int unit, long range, Connection con) {
        super(unit, range, con);
    }

    /**
     * beginnt den ersten Block bei timestamp mit dem Zählerstand value
     */
    public void initializePreprocessor(long timestamp, int value) {
        setStartTime(timestamp);
        startValue = value;
    }

    /**
     * nimmt den Zählerstand als letzten Stand des Blocks auf
     */
    @Override
    public void addValue(int value) {
        this.value = value;
        count++;
    }

    @Override
    public int getValue() {
        return value - startValue;
    }

    /**
     * der neue Block zählt ab dem letzten Zählerstand des vorigen Blocks
     */
    @Override
    public void resetPreprocessor(long timestamp, int value) {
        startValue = this.value;
        super.resetPreprocessor(timestamp, value);
    }
}
