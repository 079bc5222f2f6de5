/*
 * Unit tests for the static helpers of Value, each feeding small literal inputs and checking the
 * returned type codes, strings or numbers. Several expectations, such as which header names count
 * as temperature or percent, rest on the per-type classes that Value hands work to.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ValueTest {

    @Test
    public void testSearchValues() {

        // Header names without brackets; the expected types rely on the per-type unit checks
        // recognising these names.
        String[] row = {"Date", "S1", "S2", "R1", "R2"};
        ArrayList<Value> result = Value.searchValues(row);

        // The third argument selects the delta overload, so the size is compared as a double.
        assertEquals(5, result.size(), 0);
        assertEquals(Value.DATE, result.get(0).getType());
        assertEquals(Value.TEMPERATURE, result.get(1).getType());
        assertEquals(Value.TEMPERATURE, result.get(2).getType());
        assertEquals(Value.PERCENT, result.get(3).getType());
        assertEquals(Value.PERCENT, result.get(4).getType());
    }

    @Test
    public void testGetValueString() {

        assertEquals("2.0", Value.getValueString("2.0"));
        assertEquals("2.0", Value.getValueString("2,0"));
        assertEquals("100", Value.getValueString("100"));
    }

    @Test
    public void testConvertStringToInt() {
        assertEquals(0, Value.convertStringToInt("0",1), 0);
        // 100.0 times 10 is 1000; "10.00" shows that two decimals are accepted, giving 10.0 × 10 =
        // 100.
        assertEquals(1000, Value.convertStringToInt("100.0",10), 0);
        assertEquals(100, Value.convertStringToInt("10.00",10), 0);
    }

    @Test
    public void testCalculateValue() {
        // Unit type 2 converts temperature and heat; 69.8 equals 21 × 1.8 + 32, and the heat case
        // allows a 0.01 tolerance.
        assertEquals(69.8, Value.calculateValue(Value.TEMPERATURE,2,21), 0);
        assertEquals(71.655, Value.calculateValue(Value.HEAT,2,21), 0.01);
        // Every other type, DATE and UNDEFINED included, must return 21 unchanged.
        assertEquals(21, Value.calculateValue(Value.DATE,2,21), 0);
        assertEquals(21, Value.calculateValue(Value.FLOW,2,21), 0);
        assertEquals(21, Value.calculateValue(Value.LOGIC,2,21), 0);
        assertEquals(21, Value.calculateValue(Value.PERCENT,2,21), 0);
        assertEquals(21, Value.calculateValue(Value.PRESSURE,2,21), 0);
        assertEquals(21, Value.calculateValue(Value.IRRADIATION,2,21), 0);
        assertEquals(21, Value.calculateValue(Value.UNDEFINED,2,21), 0);
    }

    @Test
    public void testValidateValueFormat() throws ValueFormatException {
        // An empty string passes for DATE and UNDEFINED because those types skip format checks.
        assertTrue(Value.validateValueFormat(Value.DATE, ""));
        assertTrue(Value.validateValueFormat(Value.TEMPERATURE, "2.0"));
        assertTrue(Value.validateValueFormat(Value.TEMPERATURE, "2"));
        assertFalse(Value.validateValueFormat(Value.PERCENT, "2.0"));
        assertTrue(Value.validateValueFormat(Value.PERCENT, "2"));
        assertFalse(Value.validateValueFormat(Value.LOGIC, "2.0"));
        assertTrue(Value.validateValueFormat(Value.LOGIC, "2"));
        assertFalse(Value.validateValueFormat(Value.HEAT, "2.0"));
        assertTrue(Value.validateValueFormat(Value.HEAT, "2"));
        assertTrue(Value.validateValueFormat(Value.FLOW, "2.0"));
        assertTrue(Value.validateValueFormat(Value.FLOW, "2"));
        // Only pressure requires two decimals, while temperature and flow allow at most one and
        // the remaining numeric types only integers.
        assertTrue(Value.validateValueFormat(Value.PRESSURE, "2.00"));
        assertFalse(Value.validateValueFormat(Value.PRESSURE, "2.0"));
        assertFalse(Value.validateValueFormat(Value.PRESSURE, "2"));
        assertFalse(Value.validateValueFormat(Value.IRRADIATION, "2.0"));
        assertTrue(Value.validateValueFormat(Value.IRRADIATION, "2"));
        assertTrue(Value.validateValueFormat(Value.UNDEFINED, ""));
    }

    @Test
    public void testIsRSCString() {
        assertTrue(Value.isRSCString("Sensor []"));
        assertTrue(Value.isRSCString("Sensor [ ]"));
        assertTrue(Value.isRSCString("Sensor [unit]"));
        assertTrue(Value.isRSCString("Sensor [ unit]"));
        // An empty string has no brackets and is rejected.
        assertFalse(Value.isRSCString(""));
    }

    @Test
    public void testGetRSCString () {
        assertEquals("", Value.getRSCString("Sensor []"));
        assertEquals("", Value.getRSCString("Sensor [ ]"));
        assertEquals("unit", Value.getRSCString("Sensor [unit]"));
        assertEquals("unit", Value.getRSCString("Sensor [ unit]"));
        // Non-ASCII content between the brackets, here U+FFFD, is returned as is, with surrounding
        // spaces trimmed.
        assertEquals("\ufffdF", Value.getRSCString("Sensor [\ufffdF]"));
        assertEquals("\ufffdC", Value.getRSCString("Sensor [ \ufffdC]"));
    }

}
