package de.elvirix.dataview.value;

public class DateValue {

	private static String TYPE = "DATE";
	private static int STORE_FACTOR = 1;

	/**
	 * Returns the string which is used to identify a value with a Date unit.
	 * @return the value of TYPE.
	 */
	public static String getTypeString() {
		return TYPE;
	}

	/**
	 * Returns the factor with which values with this unit have to be multiplied before they are stored as integer.
	 * @return the value of STORE_FACTOR.
	 */
	public static int getSTORE_FACTOR() {
		return STORE_FACTOR;
	}

	/**
	 * Checks if a .rsc file Matrix[0] contains the values of this unit
	 * @param row a row from .rsc Matrix[0]
	 * @return true, if the given parameter represents a row with Date values, otherwise false.
	 */
	public static boolean isDateRow(String row) {
		if (row.toLowerCase().startsWith("date") || row.toLowerCase().startsWith("datum")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if a .rsc Matrix[0] column name represents a Date
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names a Date value, otherwise false.
	 */
	public static boolean isDateValue(String name) {
		if (name.toLowerCase().contains("date") || name.toLowerCase().contains("datum") || name.toLowerCase().contains("systemdatum")) {
			return true;
		} else {
			return false;
		}
	}
}
