package de.elvirix.dataview.value;

import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;

public class PercentValue {

	/**
	 * NAME already carries " [%]", so the axis label and the exact-name check both include the
	 * unit.
	 */
	private static String NAME = Language.getInstance().getText("percent") + " [%]";
	private static String TYPE = "PERCENT";
	private static Color[] COLOR = {Color.BLACK, Color.MAGENTA};
	private static int COLOR_CNT = -1;
	private static int STORE_FACTOR = 1;

	/**
	 * Provides the color which is used to draw a Percent value; cycles through the available colors.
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
	 * Returns the label for a target view y axis, to show the Percent unit with a Percent value.
	 * @return the label which is used to describe the units value display.
	 */
	public static String getAxisLabel(int unitType) {
		return NAME;
	}

	/**
	 * Returns the string which is used to identify a value with a Percent unit.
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
	 * Checks if a .rsc Matrix[0] column name represents a Percent
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names a Percent value, otherwise false.
	 */
	public static boolean isPercentValue(String name) {
		if(Value.isRSCString(name)) {
			// The RSC unit must be exactly "%".
			return (Value.getRSCString(name).toLowerCase().equals("%"));
		} else if(name.equals(NAME) ||
				name.matches("R\\d+") ||
				name.matches("Regler Ausgang \\d+") ||
				name.matches("Drehzahl Relais \\d+") ||
				name.toLowerCase().contains("drehzahl")) {
			return true;
		} else {
			return false;
		}
	}
}
