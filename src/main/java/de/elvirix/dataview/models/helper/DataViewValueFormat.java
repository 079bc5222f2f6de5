/*
 * Checks a value string against the format expected for a Value type constant and reports any
 * failure by throwing DataViewValueFormatException instead of returning false.
 */
package de.elvirix.dataview.models.helper;

import de.elvirix.dataview.value.Value;

public class DataViewValueFormat {
    
    /**
     * UNDEFINED and DATE accept any text. TEMPERATURE needs a decimal number, and PERCENT, LOGIC
     * and HEAT need an optionally negative integer. Unlisted types leave validation false and
     * throw, so a normal return is always true.
     */
    public static boolean validateValueFormat(int valueType, String value) throws DataViewValueFormatException {
        boolean validation = false;
        switch (valueType) {
            case Value.UNDEFINED: {
                validation = true;
                break;
            }
            case Value.DATE: {
                validation = true;
                break;
            }
            case Value.TEMPERATURE: {
                validation = validateDoubleValue(value);
                break;
            }
            case Value.PERCENT: {
                validation = validateIntegerValue(value);
                break;
            }
            case Value.LOGIC: {
                validation = validateIntegerValue(value);
                break;
            }
            case Value.HEAT: {
                validation = validateIntegerValue(value);
                break;
            }
        }
        
        if(!validation) {
            throw new DataViewValueFormatException("Undefined value: " + value);
        }
        
        return validation;
    }
    
    private static boolean validateDoubleValue(String value) {
        // "-12.5" passes; "12" and "12." fail because digits are required on both sides of the
        // point.
        return value.matches("-?\\d+?\\.\\d+");
    }
    
    private static boolean validateIntegerValue(String value) {
        return value.matches("-?\\d+");
    }
}
