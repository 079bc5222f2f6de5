/*
 * Checks PressureValue's color cycle, fixed label, constants and pressure name detection.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class PressureValueTest {

	@Test
	public void testGetColor() {
		Color result = PressureValue.getColor();
		assertEquals(Color.GRAY, result);
		result = PressureValue.getColor();
		assertEquals(Color.LIGHT_GRAY, result);
	}

	@Test
	public void testGetAxisLabel() {
		assertEquals("Druck [bar]", PressureValue.getAxisLabel(1));
		assertEquals("Druck [bar]", PressureValue.getAxisLabel(2));
	}

	@Test
	public void testGetTypeString() {
		assertEquals("PRESSURE", PressureValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		// The int factor 10 widens to float here, and the zero delta demands an exact match.
		assertEquals(10f, PressureValue.getSTORE_FACTOR(), 0f);
	}

	@Test
	public void testIsPressureValue() {
		assertTrue(PressureValue.isPressureValue("Sensor [bar]"));
		assertTrue(PressureValue.isPressureValue("Sensor [ bar]"));
		assertTrue(PressureValue.isPressureValue("Pressure"));
		// Both plain names pass through lowercase contains checks on "pressure" and "druck", so
		// longer names holding either word also count.
		assertTrue(PressureValue.isPressureValue("Druck"));
	}

}
