/*
 * Checks the mapping between unit-system names and their numeric codes, and the rewriting of the
 * bracketed unit in a column header between SI and EMP units.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitSystemTest {

    @Test
    public void testGetUnitValue() {
        assertEquals(1, UnitSystem.getUnitValue("SI"));
        assertEquals(2, UnitSystem.getUnitValue("EMP"));
    }

    @Test
    public void testGetUnit() {
        assertEquals("SI", UnitSystem.getUnit(1));
        assertEquals("EMP", UnitSystem.getUnit(2));
        // A code with no system of its own falls back to "SI".
        assertEquals("SI", UnitSystem.getUnit(500));
    }

    @Test
    public void testConvertToSIUnit() {
        // Only the unit inside the brackets changes; the label and the space after '[' are kept.
        assertEquals("Temp [ \u00b0C]", UnitSystem.convertToSIUnit("Temp [ \u00b0F]"));
        assertEquals("Heat [ Wh]", UnitSystem.convertToSIUnit("Heat [ BTU]"));
    }

    @Test
    public void testConvertToEMPUnit() {
        assertEquals("Temp [ \u00b0F]", UnitSystem.convertToEMPUnit("Temp [ \u00b0C]"));
        assertEquals("Heat [ BTU]", UnitSystem.convertToEMPUnit("Heat [ Wh]"));
    }

    @Test
    public void testGetUnitSystemStringArray() {
        String [] units = {"SI", "EMP"};
        assertArrayEquals(units, UnitSystem.getUnitSystemStringArray());
    }
}
