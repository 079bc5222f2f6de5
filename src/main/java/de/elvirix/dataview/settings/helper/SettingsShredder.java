/*
 * Deletes stored settings from disk according to a numeric type: 1 removes a DB settings file,
 * that DB's directory under DBProperties.DB_HOME_DIR and every view setting bound to that DB; 2
 * removes one view settings file; 3 empties the QUICK_VIEW directory. For type 1, deleteSettings
 * calls itself again with type 2 for each linked view.
 */
package de.elvirix.dataview.settings.helper;

import de.elvirix.dataview.db.DBProperties;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.settings.Settings;
import de.elvirix.dataview.settings.ViewSetting;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.bind.JAXBException;

public class SettingsShredder {

    /**
     * Types other than 1, 2 and 3 do nothing, and type 3 ignores name.
     */
    public static void deleteSettings(String name, int type)
            throws IOException, JAXBException {
        switch (type) {
        case 1:
            // DB settings: remove the settings file, the DB directory and all views using it
            Settings.getSettingsFile(name, type).delete();
            deleteDBDirectory(name);
            deleteLinkedViews(name);
            break;
        case 2:
            // view settings
            Settings.getSettingsFile(name, type).delete();
            break;
        case 3:
            // quick view settings
            deleteQuickViewDirectory();
            break;
        default:
            break;
        }
    }

    /**
     * Deletes only the directory's direct entries and then the directory; File.delete on a
     * directory succeeds only once it is empty.
     */
    private static void deleteDBDirectory(String name) {
        File dir = new File(DBProperties.DB_HOME_DIR
                + PropertiesHandler.getFileSeparator() + name);
        if (dir.exists()) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }

    /**
     * Empties QUICK_VIEW recursively but keeps the QUICK_VIEW directory itself, unlike
     * deleteDBDirectory.
     */
    private static void deleteQuickViewDirectory() {
        File dir = new File(DBProperties.DB_HOME_DIR
                + PropertiesHandler.getFileSeparator() + "QUICK_VIEW"
                + PropertiesHandler.getFileSeparator() + "");
        if (dir.exists()) {
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    deleteDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
    }
    
    /**
     * Works depth first, so that each child is gone before f is deleted.
     */
    private static void deleteDirectory(File f) {
        for (File d : f.listFiles()) {
            if (d.isDirectory()) {
                deleteDirectory(d);
            } else {
                d.delete();
            }
        }
        f.delete();
    }

    /**
     * Matching uses case-sensitive equals on the DB name, and each match goes through type 2,
     * which removes only that view's file.
     */
    private static void deleteLinkedViews(String dbName) throws IOException,
            JAXBException {
        ArrayList<ViewSetting> list = Settings.getViewSettingsList();
        for (ViewSetting viewSetting : list) {
            if (viewSetting.getDbName().equals(dbName)) {
                deleteSettings(viewSetting.getName(), 2);
            }
        }
    }
}
