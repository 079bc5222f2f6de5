package de.elvirix.dataview.value;

import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;

public class FlowValue {

	/**
	 * NAME is read from Language once, when the class loads, so a later language change does not
	 * alter the label or the exact-name match.
	 */
	private static String NAME = Language.getInstance().getText("flow") + " [l/h]";
	private static String TYPE = "FLOW";
	private static Color[] COLOR = {Color.DARK_GRAY, Color.GREEN};
	/**
	 * Starting at -1 makes the first getColor call return COLOR[0].
	 */
	private static int COLOR_CNT = -1;
	private static int STORE_FACTOR = 1;

	/**
	 * Provides the color which is used to draw a Flow value; cycles through the available colors.
	 * @return the color which has to be used for show this value in the target view.
	 */
	public static Color getColor() {
		// The counter is static and shared, so every caller advances the same cycle: DARK_GRAY,
		// GREEN, DARK_GRAY, and so on.
		COLOR_CNT++;
		if(COLOR_CNT == COLOR.length) {
			COLOR_CNT = 0;
		}
		return COLOR[COLOR_CNT];
	}

	/**
	 * Returns the label for a target view y axis, to show the Flow unit with a Flow value.
	 * @return the label which is used to describe the units value display.
	 */
	public static String getAxisLabel(int unitType) {
		// unitType is ignored because flow has one label for every unit system.
		return NAME;
	}

	/**
	 * Returns the string which is used to identify a value with a Flow unit.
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
	 * Checks if a .rsc Matrix[0] column name represents a Flow
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names a Flow value, otherwise false.
	 */
	public static boolean isFlowValue(String name) {
		// An RSC-form name is decided only by its unit. Other names match on the localized NAME or
		// a case-insensitive substring.
		if(Value.isRSCString(name)) {
			return (Value.getRSCString(name).toLowerCase().equals("l/h"));
		} else if(name.equals(NAME) ||
				name.toLowerCase().contains("flow") ||
				name.toLowerCase().contains("volumenstrom")) {
			return true;
		} else {
			return false;
		}
	}
}
