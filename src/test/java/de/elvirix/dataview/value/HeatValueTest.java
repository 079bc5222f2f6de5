/*
 * Checks HeatValue's single-color cycle, its unit-dependent axis label and conversion, its
 * constants and heat column detection.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class HeatValueTest {

	@Test
	public void testGetColor() {
		Color result = HeatValue.getColor();
		assertEquals(Color.CYAN, result);
		result = HeatValue.getColor();
		assertEquals(Color.CYAN, result);
	}

	@Test
	public void testGetAxisLabel() {
		assertEquals("W\u00e4rmemenge [Wh]", HeatValue.getAxisLabel(1));
		assertEquals("W\u00e4rmemenge [BTU]", HeatValue.getAxisLabel(2));
	}

	@Test
	public void testConvertValue() {
		// Unit type 2 multiplies by 3.41214163, so 21 gives about 71.65497, inside the 0.01
		// tolerance; unit type 1 returns the value unchanged, so 100 stays exactly 100.0.
		assertEquals(71.655, HeatValue.convertValue(2, 21), .01d);
		assertEquals(0, HeatValue.convertValue(2, 0), 0.0d);
		assertEquals(100.0, HeatValue.convertValue(1, 100), 0.0d);
	}

	@Test
	public void testGetTypeString() {
		assertEquals("HEAT", HeatValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(1f, HeatValue.getSTORE_FACTOR(), 0f);
	}

	@Test
	public void testIsHeatValue() {
		assertTrue(HeatValue.isHeatValue("Heat [Wh]"));
		assertTrue(HeatValue.isHeatValue("Heat [BTU]"));
		assertTrue(HeatValue.isHeatValue("W\u00e4rmemenge"));
		// Matches because the lowercased name contains "wärmemenge"; a longer name needs no
		// equality with the language label.
		assertTrue(HeatValue.isHeatValue("W\u00e4rmemenge Kollektor"));
	}

}
