/*
 * Holds parser settings as mutable static fields shared across the program and stores three of
 * them in vbusview.properties in the working directory. loadProperties replaces DELIMITER,
 * ISO_NAME and PARSER_IMPORT_DIR with stored values, keeping current ones for missing keys.
 * saveProperties writes those same three back. DEBUG and EMPTY_LINES are neither loaded nor saved.
 */
package de.elvirix.dataview.parser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class ParserProperties {
    
    public static String DELIMITER = "\t";
    /**
     * DELIMITER is passed to String.split, so it is read as a regular expression.
     */
    public static String[] SUPPORTED_DELIMITER = {"\t", ";", ","};
    public static String ISO_NAME = "ISO-8859-1";
    public static String[] SUPPORTED_ISO = {"ISO-8859-1", "CP1252", "UTF-8"};
    public static boolean DEBUG = false;
    public static boolean EMPTY_LINES = false;
    public static String PARSER_IMPORT_DIR = "";
    
    public static void loadProperties() throws IOException {
        File f = new File("vbusview.properties");
        
        // On first run an empty file is created and the defaults stay in effect.
        if(!f.exists()) {
            f.createNewFile();
        } else {
            Properties p = new Properties();
            try (FileReader reader = new FileReader(f)) {
                p.load(reader);
            }

            DELIMITER = p.getProperty("DELIMITER", DELIMITER);
            ISO_NAME = p.getProperty("ISO_NAME", ISO_NAME);
            PARSER_IMPORT_DIR = p.getProperty("PARSER_IMPORT_DIR", PARSER_IMPORT_DIR);
        }
    }
    
    public static void saveProperties() throws IOException {
        Properties p = new Properties();
        p.setProperty("DELIMITER", DELIMITER);
        p.setProperty("ISO_NAME", ISO_NAME);
        p.setProperty("PARSER_IMPORT_DIR", PARSER_IMPORT_DIR);
        // Rewrites the whole file with only these three keys.
        try (FileWriter writer = new FileWriter(new File("vbusview.properties"))) {
            p.store(writer, "ParserProperties");
        }
    }
    
}
