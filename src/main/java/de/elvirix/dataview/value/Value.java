/*
 * Classifies the columns of a parsed data row by their header text and turns cell strings of those
 * columns into scaled integers. searchValues builds one Value per header, holding the type code
 * from searchType, the raw header as name and the zero-based column position. The static helpers
 * take a type code to pick a display name, a store factor, a unit conversion or a format check,
 * and hand the type-specific work to the per-type value classes. Parsing expects dot decimals,
 * which getValueString makes from comma decimals.
 */
package de.elvirix.dataview.value;

import de.elvirix.dataview.parser.ParserProperties;

import java.util.ArrayList;

public class Value {

    private int type;
    private String name;
    private int position;

    /**
     * Type codes shared by all static helpers; UNDEFINED (-1) is the fallback when no unit check
     * matches.
     */
    public final static int UNDEFINED = -1;
    public final static int DATE = 0;
    public final static int TEMPERATURE = 1;
    public final static int PERCENT = 2;
    public final static int LOGIC = 3;
    public final static int HEAT = 4;
    public final static int FLOW = 5;
    public final static int PRESSURE = 6;
    public final static int IRRADIATION = 7;

    public Value(int type, String name, int position) {
        this.type = type;
        this.name = name;
        this.position = position;
    }

    // get / set

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // other functions

    public static int searchType(String unit) {

        // The checks run in a fixed order and the first match wins, so a unit string that several
        // checks accept gets the earliest type, for example temperature before date; reordering
        // the chain can change results.
        int value = UNDEFINED;

        if (TemperatureValue.isTemperatureValue(unit)) {
            value = TEMPERATURE;
        } else if (PercentValue.isPercentValue(unit)) {
            value = PERCENT;
        } else if (HeatValue.isHeatValue(unit)) {
            value = HEAT;
        } else if (LogicValue.isLogicValue(unit)) {
            value = LOGIC;
        } else if (FlowValue.isFlowValue(unit)) {
            value = FLOW;
        } else if (PressureValue.isPressureValue(unit)) {
            value = PRESSURE;
        } else if (IrradiationValue.isIrradiationValue(unit)) {
            value = IRRADIATION;
        } else if (DateValue.isDateValue(unit)) {
            value = DATE;
        } else {
            value = UNDEFINED;
        }

        return value;
    }

    public static String searchTypeString(int type) {
        switch (type) {
            case TEMPERATURE:
                return TemperatureValue.getTypeString();
            case PERCENT:
                return PercentValue.getTypeString();
            case HEAT:
                return HeatValue.getTypeString();
            case LOGIC:
                return LogicValue.getTypeString();
            case FLOW:
                return FlowValue.getTypeString();
            case PRESSURE:
                return PressureValue.getTypeString();
            case IRRADIATION:
                return IrradiationValue.getTypeString();
            // DATE and the default have fixed names instead of a per-type lookup; UNDEFINED and
            // any unknown code yield "UNDEFINED".
            case DATE:
                return "DATE";
            default:
                return "UNDEFINED";
        }
    }

    public static int getStoreFactor(int type) {
        switch (type) {
            case TEMPERATURE:
                return TemperatureValue.getSTORE_FACTOR();
            case PERCENT:
                return PercentValue.getSTORE_FACTOR();
            case HEAT:
                return HeatValue.getSTORE_FACTOR();
            case LOGIC:
                return LogicValue.getSTORE_FACTOR();
            case FLOW:
                return FlowValue.getSTORE_FACTOR();
            case PRESSURE:
                return PressureValue.getSTORE_FACTOR();
            case IRRADIATION:
                return IrradiationValue.getSTORE_FACTOR();
            // DATE, UNDEFINED and unknown codes get factor 1, so their values are stored unscaled.
            default:
                return 1;
        }
    }

    public static ArrayList<Value> searchValues(String[] splitRow) {

        // One Value per entry, in input order; an empty array gives an empty list.
        ArrayList<Value> values = new ArrayList<Value>();
        int index = 0;
        for (String type : splitRow) {
            values.add(new Value(searchType(type), type, index++));
        }
        return values;
    }

    public static String getValueString(String value) {
        return value.replace(",", ".");
    }

    public static int convertStringToInt(String value, int factor) {
        // Accepts an optional minus and digits with zero, one or two decimals; anything else,
        // including comma decimals, spaces or an empty string, returns -777 instead of throwing.
        if (!value.matches("\\-?\\d+") && !value.matches("\\-?\\d+\\.\\d{1}") && !value.matches("\\-?\\d+\\.\\d{2}")) {
            if (ParserProperties.DEBUG) System.out.println("[Parser] Invalid -> " + value);
            return -777;
        }
        double dValue = Double.parseDouble(value);
        if (ParserProperties.DEBUG) System.out.println(((int) (dValue * factor)) + " - " + dValue + ", " + factor);
        // The cast truncates toward zero: "100.0" with factor 10 gives 1000, and "-1.25" with
        // factor 10 gives -12.5, stored as -12.
        return (int) (dValue * factor);
    }

    public static double calculateValue(int unit, int unitType, double value) {
        // Only temperature and heat are converted, with unitType passed on; every other code
        // returns value unchanged.
        switch (unit) {
            case TEMPERATURE:
                return TemperatureValue.convertValue(unitType, value);
            case HEAT:
                return HeatValue.convertValue(unitType, value);
            default:
                return value;
        }
    }

    public static boolean validateValueFormat(int type, String value) throws ValueFormatException {

        boolean valid = false;

        // DATE and UNDEFINED accept any text, even an empty string, while a code outside the
        // constants is rejected.
        switch (type) {
            case DATE:
                valid = true;
                break;
            case TEMPERATURE:
                valid = validateDoubleValue(value);
                break;
            case PERCENT:
                valid = validateIntegerValue(value);
                break;
            case LOGIC:
                valid = validateIntegerValue(value);
                break;
            case HEAT:
                valid = validateIntegerValue(value);
                break;
            case FLOW:
                valid = validateDoubleValue(value);
                break;
            case PRESSURE:
                valid = validatePressureValue(value);
                break;
            case IRRADIATION:
                valid = validateIntegerValue(value);
                break;
            case UNDEFINED:
                valid = true;
                break;
            default:
                valid = false;
        }

        return valid;
    }

    /**
     * "2.00" passes here, while "2.0" and "2" fail.
     */
    private static boolean validatePressureValue(String value) {
        // two decimals
        return value.matches("-?\\d+?\\.\\d{2}");
    }

    private static boolean validateDoubleValue(String value) {
        // Integer or exactly one decimal: "2" and "2.0" pass, "2.00" fails.
        return value.matches("-?\\d+(\\.\\d{1})?");
    }

    private static boolean validateIntegerValue(String value) {
        return value.matches("-?\\d+");
    }

    public static boolean isRSCString(String str) {
        // Only checks that both brackets occur somewhere; their order is not checked.
        if (str.indexOf('[') != -1 && str.indexOf(']') != -1) {
            return true;
        } else {
            return false;
        }
    }

    public static String getRSCString(String str) {
        // Takes the text between the first '[' and the first ']' and trims it, so "Sensor [ unit]"
        // gives "unit"; a missing ']' or one before the first '[' makes substring throw
        // StringIndexOutOfBoundsException.
        return str.substring(str.indexOf('[') + 1, str.indexOf(']')).trim();
    }

    @Override
    public String toString() {
        // For example a DATE column at position 0 named "Date" prints as "0.Date DATE".
        return this.getPosition() + "." + this.getName() + " " + searchTypeString(this.getType());
    }

}
