package de.elvirix.dataview.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Schreibt Textdateien.
 */
public class FileHandler {

    /**
     * schreibt die Zeilen in die Datei, eine Zeile je Eintrag
     *
     * @param lines Zeilen
     * @param fileName Dateiname
     * @throws IOException im Fehlerfall
     */
    public static void outputValues(ArrayList<String> lines, String fileName) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(new File(fileName)));
        try {
            for (String line : lines) {
                writer.write(line);
                writer.newLine();
            }
        } finally {
            writer.close();
        }
    }
}
