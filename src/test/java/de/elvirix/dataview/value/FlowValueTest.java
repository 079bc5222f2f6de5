/*
 * Checks FlowValue's color cycle, its unit-independent axis label, its constants and which column
 * names count as flow.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class FlowValueTest {

	@Test
	public void testGetColor() {
		// COLOR_CNT is static and starts at -1, so the first call in the JVM yields index 0
		// (DARK_GRAY) and the next index 1 (GREEN); any earlier getColor call would shift this
		// order.
		Color result = FlowValue.getColor();
		assertEquals(Color.DARK_GRAY, result);
		result = FlowValue.getColor();
		assertEquals(Color.GREEN, result);
	}

	@Test
	public void testGetAxisLabel() {
		assertEquals("Volumenstrom [l/h]", FlowValue.getAxisLabel(1));
		assertEquals("Volumenstrom [l/h]", FlowValue.getAxisLabel(2));
	}

	@Test
	public void testGetTypeString() {
		assertEquals("FLOW", FlowValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(1f, FlowValue.getSTORE_FACTOR(), 0f);
	}

	@Test
	public void testIsFlowValue() {
		assertTrue(FlowValue.isFlowValue("Flow [l/h]"));
		assertTrue(FlowValue.isFlowValue("Flow [ l/h]"));
		assertTrue(FlowValue.isFlowValue("Flow"));
		assertTrue(FlowValue.isFlowValue("FLOW"));
		assertTrue(FlowValue.isFlowValue("Volumenstrom Sensor"));
	}

}
