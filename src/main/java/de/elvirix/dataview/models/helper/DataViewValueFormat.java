package de.elvirix.dataview.models.helper;

public class DataViewValueFormat {
    
    public static boolean validateValueFormat(int valueType, String value) throws DataViewValueFormatException {
        boolean validation = false;
        switch (valueType) {
            case -1: {
                validation = true;
                break;
            }
            case 0: {
                validation = true;
                break;
            }
            case 1: {
                validation = validateDoubleValue(value);
                break;
            }
            case 2: {
                validation = validateIntegerValue(value);
                break;
            }
            case 3: {
                validation = validateIntegerValue(value);
                break;
            }
            case 4: {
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
        return value.matches("-?\\d+?\\.\\d+");
    }
    
    private static boolean validateIntegerValue(String value) {
        return value.matches("-?\\d+");
    }
}
