/*
 * Checks TemperatureValue's red/blue color cycle, its Celsius-to-Fahrenheit conversion, its
 * unit-dependent label, its constants and temperature name detection.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class TemperatureValueTest {

	@Test
	public void testGetColor() {
		Color result = TemperatureValue.getColor();
		assertEquals(Color.RED, result);
		result = TemperatureValue.getColor();
		assertEquals(Color.BLUE, result);
	}

	@Test
	public void testConvertValue() {
		// Unit type 2 works in integer tenths: 21 becomes 210, times 18 is 3780, plus 3200 is
		// 6980, divided by 100 gives 69.8; 0 gives 3200/100 = 32. Unit type 1 returns the value
		// unchanged.
		assertEquals(69.8, TemperatureValue.convertValue(2, 21), 0.0d);
		assertEquals(32, TemperatureValue.convertValue(2, 0), 0.0d);
		assertEquals(21.0, TemperatureValue.convertValue(1, 21), 0.0d);
	}

	@Test
	public void testGetAxisLabel() {
		assertEquals("Temperatur [\u00b0C]", TemperatureValue.getAxisLabel(1));
		assertEquals("Temperatur [\u00b0F]", TemperatureValue.getAxisLabel(2));
	}

	@Test
	public void testGetTypeString() {
		assertEquals("TEMPERATURE", TemperatureValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(10, TemperatureValue.getSTORE_FACTOR());
	}

	@Test
	public void testIsTemperatureValue() {
		assertTrue(TemperatureValue.isTemperatureValue("Sensor [\u00b0C]"));
		assertTrue(TemperatureValue.isTemperatureValue("Sensor [\u00b0F]"));
		assertTrue(TemperatureValue.isTemperatureValue("Sensor \u00b0C"));
		assertTrue(TemperatureValue.isTemperatureValue("Sensor \u00b0F"));
		assertTrue(TemperatureValue.isTemperatureValue("Temperature Sensor 1"));
		assertTrue(TemperatureValue.isTemperatureValue("Temperatur Sensor 1"));
		// String.matches takes the whole name, so "S1" fits "S\d+"; "Temperature Sensor 1" passes
		// through its lowercase "temperatur" substring instead.
		assertTrue(TemperatureValue.isTemperatureValue("S1"));
	}

}
