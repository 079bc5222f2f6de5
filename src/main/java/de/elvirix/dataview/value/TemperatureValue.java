package de.elvirix.dataview.value;

import de.elvirix.dataview.resource.language.Language;

import java.awt.Color;

public class TemperatureValue {

	private static String NAME = Language.getInstance().getText("temperature");
	private static String TYPE = "TEMPERATURE";
	private static Color[] COLOR = {Color.RED, Color.BLUE};
	private static int COLOR_CNT = -1;
	/**
	 * Temperatures are stored times 10 as integers, so 21.5 °C is stored as 215.
	 */
	private static int STORE_FACTOR = 10;

	/**
	 * Provides the color which is used to draw a Temperature value; cycles through the available colors.
	 * @return the color which has to be used for show this value in the target view.
	 */
	public static Color getColor() {
		COLOR_CNT++;
		if(COLOR_CNT == COLOR.length) {
			COLOR_CNT = 0;
		}
		return COLOR[COLOR_CNT];
	}

	public static double convertValue(int unitType, double value) {
		// Any unit type other than SI_UNIT or EMP_UNIT returns 0.
		double retVal = 0;
		switch(unitType) {
		case UnitSystem.SI_UNIT:
			//C
			//Data is already stored in celsius
			retVal = value;
			break;
		case UnitSystem.EMP_UNIT:
			//F
			int buf = (int) (value * 10);
			buf *= 18;

			// This is F = C * 1.8 + 32 in hundredths: 215 * 18 = 3870, and (3870 + 3200) / 100 =
			// 70.7 °F.
			retVal = (buf + 3200.0) / 100.0;
			break;
		}
		return retVal;
	}

	/**
	 * Returns the label for a target view y axis, to show the Temperature unit with a Temperature value.
	 * @return the label which is used to describe the units value display.
	 */
	public static String getAxisLabel(int unitType) {
		String retVal = NAME;
		//add unit
		switch (unitType) {
		case UnitSystem.SI_UNIT:
			retVal += " [\u00b0C]";
			break;
		case UnitSystem.EMP_UNIT:
			retVal += " [\u00b0F]";
			break;
		}
		return retVal;
	}

	/**
	 * Returns the string which is used to identify a value with a Temperature unit.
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
	 * Checks if a .rsc Matrix[0] column name represents a Temperature
	 * @param name a string out of the .rsc file
	 * @return true, if the given parameter names a Temperature value, otherwise false.
	 */
	public static boolean isTemperatureValue(String name) {
		if(Value.isRSCString(name)) {
			String rscStr = Value.getRSCString(name).toLowerCase();
			if(rscStr.equals("\u00b0c") || rscStr.equals("\u00b0f"))
				return true;
			else
				return false;
		} else if(name.toLowerCase().contains("\u00b0c") ||
				name.toLowerCase().contains("\u00b0f") ||
				name.equals(NAME) ||
				name.matches("S\\d+") ||
				name.matches("Temperatur Sensor \\d+") ||
				name.toLowerCase().contains("temperatur")) {
			return true;
		} else {
			return false;
		}
	}
}
