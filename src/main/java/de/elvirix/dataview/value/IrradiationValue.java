package de.elvirix.dataview.value;

import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;

public class IrradiationValue {

	private static String NAME = Language.getInstance().getText("irradiation");
	private static String TYPE = "IRRADIATION";
	/**
	 * With a single color the counter wraps on every call, so getColor always returns ORANGE.
	 */
	private static Color[] COLOR = {Color.ORANGE};
	private static int COLOR_CNT = -1;
	private static int STORE_FACTOR = 1;

	/**
	 * Provides the color which is used to draw an Irradiation value; cycles through the available colors.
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
	 * Returns the label for a target view y axis, to show the Irradiation unit with a Irradiation value.
	 * @return the label which is used to describe the units value display.
	 */
	public static String getAxisLabel(int unitType) {
		// unitType is ignored, and irradiation is always labelled in W/m².
		return NAME + " [W/m\u00b2]";
	}

	/**
	 * Returns the string which is used to identify a value with an Irradiation unit.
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
	 * Checks if a .rsc Matrix[0] column name represents a Irradiation
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names an Irradiation value, otherwise false.
	 */
	public static boolean isIrradiationValue(String name) {
		if(Value.isRSCString(name)) {
			String rscStr = Value.getRSCString(name).toLowerCase();
			// Both unit spellings are accepted, compared after lowercasing.
			if(rscStr.equals("w/m\u00b2") || rscStr.equals("w/qm"))
				return true;
			else
				return false;
		} else if(name.equals("CS10") ||
				name.toLowerCase().contains("einstrahlung") ||
				name.toLowerCase().contains("irradiation") ||
				name.equals(NAME)) {
			return true;
		} else {
			return false;
		}
	}
}
