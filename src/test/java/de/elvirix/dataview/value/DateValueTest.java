/*
 * Checks DateValue's constants and its two name tests, which match differently: isDateRow needs
 * the lowercased row to start with "date" or "datum", while isDateValue accepts either word
 * anywhere in the name.
 */
package de.elvirix.dataview.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateValueTest {

	@Test
	public void testGetTypeString() {
		assertEquals("DATE", DateValue.getTypeString());
	}

	@Test
	public void testGetSTORE_FACTOR() {
		assertEquals(1, DateValue.getSTORE_FACTOR());
	}

	@Test
	public void testIsDateRow() {
		// "Date\tS1" lowercases to "date\ts1", which starts with "date"; upper-case input passes
		// the same way.
		assertTrue(DateValue.isDateRow("Date\tS1"));
		assertTrue(DateValue.isDateRow("DATE\tS1"));
		assertTrue(DateValue.isDateRow("Datum\tS1"));
		assertTrue(DateValue.isDateRow("DATUM\tS1"));
	}

	@Test
	public void testIsDateValue() {
		assertTrue(DateValue.isDateValue("Date"));
		assertTrue(DateValue.isDateValue("DATE"));
		assertTrue(DateValue.isDateValue("Date/Time"));
		assertTrue(DateValue.isDateValue("DATE/TIME"));
		// Passes without trimming because isDateValue uses contains, so the surrounding spaces
		// never matter.
		assertTrue(DateValue.isDateValue(" Date/Time "));
		assertTrue(DateValue.isDateValue("Datum"));
		assertTrue(DateValue.isDateValue("DATUM"));
		assertTrue(DateValue.isDateValue("Datum/Uhrzeit"));
		assertTrue(DateValue.isDateValue("DATUM/UHRZEIT"));
		assertTrue(DateValue.isDateValue(" Datum/Uhrzeit "));
	}

}
