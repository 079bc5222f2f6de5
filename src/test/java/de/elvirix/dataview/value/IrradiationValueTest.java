/*
 * Checks IrradiationValue's color, its fixed axis label, its constants and which names count as
 * irradiation.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class IrradiationValueTest {

	@Test
	public void testGetColor() {
		// With one color in the array the counter wraps back to 0 on every call, so both calls
		// return ORANGE whatever ran before.
		Color result = IrradiationValue.getColor();
		assertEquals(Color.ORANGE, result);
		result = IrradiationValue.getColor();
		assertEquals(Color.ORANGE, result);
	}

	@Test
	public void testGetAxisLabel() {
		assertEquals("Einstrahlung [W/m\u00b2]", IrradiationValue.getAxisLabel(1));
		assertEquals("Einstrahlung [W/m\u00b2]", IrradiationValue.getAxisLabel(2));
	}

	@Test
	public void testGetTypeString() {
		assertEquals("IRRADIATION", IrradiationValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(1f, IrradiationValue.getSTORE_FACTOR(), 0f);
	}

	@Test
	public void testIsIrradiationValue() {
		// Names that Value.isRSCString accepts are decided only by the lowercased
		// Value.getRSCString result, which must equal "w/m²" or "w/qm".
		assertTrue(IrradiationValue.isIrradiationValue("Sensor [W/m\u00b2]"));
		assertTrue(IrradiationValue.isIrradiationValue("Sensor [ W/m\u00b2]"));
		assertTrue(IrradiationValue.isIrradiationValue("Sensor [ W/qm]"));
		assertTrue(IrradiationValue.isIrradiationValue("Einstrahlung"));
		assertTrue(IrradiationValue.isIrradiationValue("Irradiation"));
		assertTrue(IrradiationValue.isIrradiationValue("Einstrahlungs Sensor"));
	}

}
