package de.elvirix.dataview.value;

import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;

public class HeatValue {

	private static String NAME = Language.getInstance().getText("heat");
	private static String TYPE = "HEAT";
	private static Color[] COLOR = {Color.CYAN};
	private static int COLOR_CNT = -1;
	private static int STORE_FACTOR = 1;

	/**
	 * Provides the color which is used to draw a Heat value; cycles through the available colors.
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
	 * Returns the label for a target view y axis, to show the Heat unit with a Heat value.
	 * @return the label which is used to describe the units value display.
	 */
	public static String getAxisLabel(int unitType) {
		// Unit types other than SI_UNIT and EMP_UNIT get no unit suffix.
		String retVal = NAME;
		//add unit
		switch (unitType) {
		case UnitSystem.SI_UNIT:
			retVal += " [Wh]";
			break;
		case UnitSystem.EMP_UNIT:
			retVal += " [BTU]";
			break;
		}
		return retVal;
	}

	/**
	 * Converts a value into the given unit type (1 = Wh, 2 = BTU); other types yield 0.
	 */
	public static double convertValue(int unitType, double value) {
		// Any unit type other than SI_UNIT or EMP_UNIT returns 0, not the input value.
		double retVal = 0;
		switch(unitType) {
		case UnitSystem.SI_UNIT:
			retVal = value;
			break;
		case UnitSystem.EMP_UNIT:
			// 1 Wh is about 3.41214163 BTU, so 10 Wh gives 34.12 BTU.
			retVal = value * 3.41214163;
			break;
		}
		return retVal;
	}

	/**
	 * Returns the string which is used to identify a value with a Heat unit.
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
	 * Checks if a .rsc Matrix[0] column name represents a Heat
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names a Heat value, otherwise false.
	 */
	public static boolean isHeatValue(String name) {
		if(Value.isRSCString(name)) {
			// Lowercasing makes "Wh", "WH" and "BTU" all count as heat.
			String rscStr = Value.getRSCString(name).toLowerCase();
			if(rscStr.equals("wh") || rscStr.equals("btu"))
				return true;
			else
				return false;
		} else if(name.equals(NAME) ||
				name.toLowerCase().contains("w\u00e4rmemenge")) {
			return true;
		} else {
			return false;
		}
	}
}
