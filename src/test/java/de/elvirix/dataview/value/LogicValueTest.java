/*
 * Checks LogicValue's color, label, constants and name detection.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class LogicValueTest {

	@Test
	public void testGetColor() {
		Color result = LogicValue.getColor();
		assertEquals(Color.GRAY, result);
		result = LogicValue.getColor();
		assertEquals(Color.GRAY, result);
	}

	@Test
	public void testGetAxisLabel() {
		// getAxisLabel ignores unitType, so both unit types return the plain language text with no
		// bracketed unit.
		assertEquals("Logik", LogicValue.getAxisLabel(1));
		assertEquals("Logik", LogicValue.getAxisLabel(2));
	}

	@Test
	public void testGetTypeString() {
		assertEquals("LOGIC", LogicValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(1f, LogicValue.getSTORE_FACTOR(), 0f);
	}

	@Test
	public void testIsLogicValue() {
		assertTrue(LogicValue.isLogicValue("Sensor []"));
		assertTrue(LogicValue.isLogicValue("Sensor [ ]"));
		// Plain names match only by exact, case-sensitive equality with the language label; logic
		// has no contains test.
		assertTrue(LogicValue.isLogicValue("Logik"));
	}

}
