/*
 * Maps the unit-system names "SI" and "EMP" to int codes and back, with SI as the fallback for
 * anything unrecognized. It also rewrites column display names between the two systems. Both
 * conversion methods test a name against TemperatureValue, PercentValue, HeatValue and LogicValue
 * in a fixed order, and only temperature and heat names have their unit text replaced.
 */
package de.elvirix.dataview.value;

public class UnitSystem {

    public final static int SI_UNIT = 1;
    public final static int EMP_UNIT = 2;

    /**
     * A null value throws NullPointerException, and any string other than "SI" or "EMP" yields
     * SI_UNIT.
     */
    public static int getUnitValue(String value) {
        if (value.equals("SI")) {
            return SI_UNIT;
        } else if (value.equals("EMP")) {
            return EMP_UNIT;
        } else {
            return SI_UNIT;
        }
    }

    public static String getUnit(int unit) {
        switch (unit) {
            case SI_UNIT:
                return "SI";
            case EMP_UNIT:
                return "EMP";
            default:
                return "SI";
        }
    }

    public static String convertToSIUnit(String name) {
        // percent, logic and date columns keep an empty display name
        String displayName = "";
        if (TemperatureValue.isTemperatureValue(name)) {
            displayName = name.replace("°F", "°C");
        } else if (PercentValue.isPercentValue(name)) {
        } else if (HeatValue.isHeatValue(name)) {
            displayName = name.replace("BTU", "Wh");
        } else if (LogicValue.isLogicValue(name)) {
        } else if (name.contains("Date") || name.contains("Datum")) {
        } else {
            displayName = name;
        }
        return displayName;
    }

    /**
     * Unlike the SI direction, this replaces only the bracketed forms "[ °C]" and "[ Wh]", so a
     * name without that exact spacing comes back unchanged.
     */
    public static String convertToEMPUnit(String name) {
        // percent, logic and date columns keep an empty display name
        String displayName = "";
        if (TemperatureValue.isTemperatureValue(name)) {
            displayName = name.replace("[ °C]", "[ °F]");
        } else if (PercentValue.isPercentValue(name)) {
        } else if (HeatValue.isHeatValue(name)) {
            displayName = name.replace("[ Wh]", "[ BTU]");
        } else if (LogicValue.isLogicValue(name)) {
        } else if (name.contains("Date") || name.contains("Datum")) {
        } else {
            displayName = name;
        }
        return displayName;
    }

    public static String[] getUnitSystemStringArray() {
        // Each index plus one equals that system's code, so index 0 is SI_UNIT.
        String [] units = {"SI", "EMP"};
        return units;
    }
}
