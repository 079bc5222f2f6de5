/*
 * Callbacks to create, delete or read data into a device database.
 */
package de.elvirix.dataview.gui.listener;

import de.elvirix.dataview.settings.DBSetting;

public interface DBEventListener {
    public void createDB();
    public void deleteDB();
    public void readDataToDB(DBSetting lastSetting);
}
