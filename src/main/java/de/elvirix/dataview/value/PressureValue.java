package de.elvirix.dataview.value;

import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;

public class PressureValue {

	/**
	 * NAME already includes " [bar]". The axis label ignores unitType and never changes unit.
	 */
	private static String NAME = Language.getInstance().getText("pressure") + " [bar]";
	private static String TYPE = "PRESSURE";
	/**
	 * Two colors alternate: GRAY on the first call, LIGHT_GRAY on the second, then GRAY again.
	 */
	private static Color[] COLOR = {Color.GRAY, Color.LIGHT_GRAY};
	private static int COLOR_CNT = -1;
	/**
	 * Pressure is stored times 10 as an integer, which keeps one decimal: 2.5 bar is stored as 25.
	 */
	private static int STORE_FACTOR = 10;

	/**
	 * Provides the color which is used to draw a Pressure value; cycles through the available colors.
	 * @return the color which has to be used for show this value in the target view.
	 */
	public static Color getColor() {
		COLOR_CNT++;
		if(COLOR_CNT == COLOR.length) {
			COLOR_CNT = 0;
		}
		return COLOR[COLOR_CNT];
	}

	/**
	 * Returns the label for a target view y axis, to show the Pressure unit with a Pressure value.
	 * @return the label which is used to describe the units value display.
	 */
	public static String getAxisLabel(int unitType) {
		return NAME;
	}

	/**
	 * Returns the string which is used to identify a value with a Pressure unit.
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
	 * Checks if a .rsc Matrix[0] column name represents a Pressure
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names a Pressure value, otherwise false.
	 */
	public static boolean isPressureValue(String name) {
		if(Value.isRSCString(name)) {
			// The RSC unit must be "bar", ignoring case.
			return (Value.getRSCString(name).toLowerCase().equals("bar"));
		} else if(name.equals(NAME) ||
				name.toLowerCase().contains("pressure") ||
				name.equals("Systemdruck") ||
				name.toLowerCase().contains("druck")) {
			return true;
		} else {
			return false;
		}
	}
}
