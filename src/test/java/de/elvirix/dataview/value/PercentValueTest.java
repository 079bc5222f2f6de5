/*
 * Checks PercentValue's two-color cycle, its fixed label, its constants and the bracketed, exact,
 * regex and substring routes by which a name counts as percent.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class PercentValueTest {

	@Test
	public void testGetColor() {
		Color result = PercentValue.getColor();
		assertEquals(Color.BLACK, result);
		result = PercentValue.getColor();
		assertEquals(Color.MAGENTA, result);
	}

	@Test
	public void testGetAxisLabel() {
		assertEquals("Prozent [%]", PercentValue.getAxisLabel(1));
		assertEquals("Prozent [%]", PercentValue.getAxisLabel(2));
	}

	@Test
	public void testGetTypeString() {
		assertEquals("PERCENT", PercentValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(1f, PercentValue.getSTORE_FACTOR(), 0f);
	}

	@Test
	public void testIsPercentValue() {
		assertTrue(PercentValue.isPercentValue("Sensor [%]"));
		assertTrue(PercentValue.isPercentValue("Sensor [ %]"));
		assertTrue(PercentValue.isPercentValue("Drehzahl"));
		assertTrue(PercentValue.isPercentValue("Prozent [%]"));
		// String.matches needs the whole name to fit "R\d+", so "R1" and "R2" pass while a name
		// like "R1 out" would not pass by this rule.
		assertTrue(PercentValue.isPercentValue("R1"));
		assertTrue(PercentValue.isPercentValue("R2"));
	}

}
