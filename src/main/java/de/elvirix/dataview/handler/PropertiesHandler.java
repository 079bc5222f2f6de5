/*
 * Exposes application-wide static settings, filled once at class load from the language and
 * customer singletons, and switches the preprocessor flags.
 */
package de.elvirix.dataview.handler;

import de.elvirix.dataview.customer.Customer;
import de.elvirix.dataview.customer.CustomerHandler;
import de.elvirix.dataview.preprocessor.PreprocessorProperties;
import de.elvirix.dataview.resource.language.Language;

public class PropertiesHandler {
    private static Language LANGUAGE = Language.getInstance();
    /**
     * Static fields initialize in textual order, so LANGUAGE must stay declared above this line or
     * it would still be null here.
     */
    public static String TITLE = LANGUAGE.getText("title");
    public static String VERSION = "";
    public static Customer CUSTOMER = CustomerHandler.getCustomer();
    
    public static String getFileSeparator() {
        return System.getProperty("file.separator");
    }
    
    public static void setPreprocessorActive(boolean active) {
        // Debug mode is tied to activation, so it cannot be toggled separately through this
        // method.
        PreprocessorProperties.ACTIVE = active;
        PreprocessorProperties.DEBUG = active;
    }
    
    public static boolean isPreprocessorActive() {
        return PreprocessorProperties.ACTIVE;
    }
}
