/*
 * Maps a name and a type number to a file "name.xml" in the DBSettings or ViewSettings folder of
 * the working directory. Reading and writing go through one JAXB context that knows both setting
 * classes and is created on first use. The list methods read every .xml file of a folder. The name
 * is used as the file name unchanged, so the "already in use" checks just test whether that file
 * exists.
 */
package de.elvirix.dataview.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Stores device (DB) and view settings as one XML file each, in a folder per
 * type in the working directory
 */
public class Settings {

    /** folders of the types 1 (device/DB settings) and 2 (view settings) */
    private static final String DB_SETTINGS_DIR = "DBSettings";
    private static final String VIEW_SETTINGS_DIR = "ViewSettings";

    private static JAXBContext CONTEXT;

    public static ArrayList<DBSetting> getDBSettingsList() {
        return getSettingsList(DBSetting.class, 1);
    }

    public static ArrayList<ViewSetting> getViewSettingsList() {
        return getSettingsList(ViewSetting.class, 2);
    }

    public static DBSetting getDBSettings(String name) throws IOException, JAXBException {
        // The cast expects a DBSetting root; a file holding a view setting throws
        // ClassCastException.
        return (DBSetting) readSettings(getSettingsFile(name, 1));
    }

    public static void setDBSettings(String name, DBSetting setting) throws IOException, JAXBException {
        writeSettings(getSettingsFile(name, 1), setting);
    }

    public static void setViewSettings(String name, ViewSetting setting) throws IOException, JAXBException {
        writeSettings(getSettingsFile(name, 2), setting);
    }

    public static boolean isDBSettingsNameAlreadyInUse(String name) {
        return getSettingsFile(name, 1).exists();
    }

    public static boolean isViewSettingsNameAlreadyInUse(String name) {
        return getSettingsFile(name, 2).exists();
    }

    /**
     * @param type 1 = device (DB) setting, 2 = view setting
     */
    public static File getSettingsFile(String name, int type) {
        return new File(getSettingsDir(type), name + ".xml");
    }

    private static File getSettingsDir(int type) {
        // Any type other than 1 maps to the view folder.
        return new File(type == 1 ? DB_SETTINGS_DIR : VIEW_SETTINGS_DIR);
    }

    private static JAXBContext getContext() throws JAXBException {
        // The context is built once and reused for every later read and write.
        if (CONTEXT == null) {
            CONTEXT = JAXBContext.newInstance(DBSetting.class, ViewSetting.class);
        }
        return CONTEXT;
    }

    private static Object readSettings(File file) throws IOException, JAXBException {
        try (InputStream in = new FileInputStream(file)) {
            // try-with-resources closes the stream even when unmarshalling fails.
            return getContext().createUnmarshaller().unmarshal(in);
        }
    }

    private static void writeSettings(File file, Object setting) throws IOException, JAXBException {
        // This creates the folder on the first save. The result of mkdirs is not checked; if the
        // folder is still missing, FileOutputStream throws FileNotFoundException.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Marshaller marshaller = getContext().createMarshaller();
            // Formatted output writes indented XML with line breaks.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(setting, out);
        }
    }

    /**
     * Reads every setting file of the type, sorted by file name; a file that
     * cannot be read is logged and left out
     */
    private static <T> ArrayList<T> getSettingsList(Class<T> settingClass, int type) {
        ArrayList<T> list = new ArrayList<T>();
        File[] files = getSettingsDir(type).listFiles();
        // listFiles returns null when the folder does not exist yet, for example before the first
        // save, which yields an empty list.
        if (files == null) {
            return list;
        }
        // Files sort by abstract path, so the list order follows the names, e.g. "A.xml" before
        // "B.xml".
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".xml")) {
                try {
                    // A file holding the other setting type fails the cast and is logged like an
                    // unreadable file.
                    list.add(settingClass.cast(readSettings(file)));
                } catch (Exception ex) {
                    Logger.getLogger(Settings.class.getName()).log(Level.SEVERE, file.getPath(), ex);
                }
            }
        }
        return list;
    }
}
