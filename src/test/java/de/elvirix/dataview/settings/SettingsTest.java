/*
 * Checks that device and view settings survive being written and read back through Settings. It
 * also checks that deleting a device through SettingsShredder takes its view settings and data
 * folder with it. Each test works on its own names, and cleanUp shreds the device and both views
 * afterwards so that no setting files are left behind.
 */
package de.elvirix.dataview.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.settings.helper.SettingsShredder;
import de.elvirix.dataview.view.ViewRange;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

public class SettingsTest {

    private static final String DB = "SettingsTest_DB";
    private static final String OTHER_DB = "SettingsTest_OtherDB";
    private static final String VIEW = "SettingsTest_View";
    private static final String OTHER_VIEW = "SettingsTest_OtherView";
    private static final String TEMP = "Temperatur Sensor 1 [\u00b0C]";
    private static final String HEAT = "W\u00e4rmemenge [Wh]";

    @After
    public void cleanUp() throws Exception {
        // Runs after every test, also for names that a test never created.
        SettingsShredder.deleteSettings(DB, 1);
        SettingsShredder.deleteSettings(VIEW, 2);
        SettingsShredder.deleteSettings(OTHER_VIEW, 2);
    }

    @Test
    public void testDeviceAndViewRoundTrip() throws Exception {
        DBSetting db = DBSetting.createDBSetting(DB);
        db.setType(2);
        // Two timestamps a day (86400000 ms) apart, which must come back unchanged.
        db.setEarliestDate(1300000000000L);
        db.setLatestDate(1300086400000L);
        Settings.setDBSettings(db.getName(), db);

        ViewSetting view = ViewSetting.createViewSetting(VIEW, DB);
        view.setRange(ViewRange.WEEK_STR);
        view.setUnitSystem("EMP");
        ChartSetting temp = ChartSetting.getChartSetting(view.getChartSettingList(), TEMP);
        // A second lookup by the same name returns the same object instead of adding another
        // entry.
        assertSame(temp, ChartSetting.getChartSetting(view.getChartSettingList(), TEMP));
        temp.setDisplayName("Kollektor");
        temp.setColor(new Color(10, 20, 30));
        temp.setStroke(2.5f);
        temp.setSelected(true);
        // left with its defaults, but added to the list and saved with the view
        ChartSetting.getChartSetting(view.getChartSettingList(), HEAT);
        // Saved after every chart setting change, so the file holds the edited values.
        Settings.setViewSettings(view.getName(), view);

        DBSetting readDB = Settings.getDBSettings(DB);
        assertEquals(2, readDB.getType());
        assertEquals(1300000000000L, readDB.getEarliestDate());
        assertEquals(1300086400000L, readDB.getLatestDate());
        assertNotNull(find(Settings.getDBSettingsList(), DB));

        ViewSetting readView = (ViewSetting) find(Settings.getViewSettingsList(), VIEW);
        assertEquals(DB, readView.getDbName());
        assertEquals(ViewRange.WEEK_STR, readView.getRange());
        assertEquals("EMP", readView.getUnitSystem());
        ArrayList<ChartSetting> charts = readView.getChartSettingList();
        // Exactly the two looked-up columns were stored.
        assertEquals(2, charts.size());
        ChartSetting readTemp = ChartSetting.getChartSetting(charts, TEMP);
        assertEquals("Kollektor", readTemp.getDisplayName());
        assertEquals(new Color(10, 20, 30), readTemp.getColor());
        assertEquals(2.5f, readTemp.getStroke(), 0f);
        assertTrue(readTemp.isSelected());
        ChartSetting readHeat = ChartSetting.getChartSetting(charts, HEAT);
        // An unedited chart setting shows the column name and stays unselected.
        assertEquals(HEAT, readHeat.getDisplayName());
        assertFalse(readHeat.isSelected());
        // The lookups above found existing entries and added none.
        assertEquals(2, charts.size());

        assertTrue(Settings.isDBSettingsNameAlreadyInUse(DB));
        assertTrue(Settings.isViewSettingsNameAlreadyInUse(VIEW));
        assertFalse(Settings.isDBSettingsNameAlreadyInUse(OTHER_DB));
        assertFalse(Settings.isViewSettingsNameAlreadyInUse(OTHER_VIEW));
    }

    @Test
    public void testDeleteDeviceRemovesItsViewsOnly() throws Exception {
        // Creates the device's database so that a DATA folder exists to be deleted.
        DBConnection.closeConnection(DBConnection.createConnection(DB), true);
        Settings.setDBSettings(DB, DBSetting.createDBSetting(DB));
        Settings.setViewSettings(VIEW, ViewSetting.createViewSetting(VIEW, DB));
        // OTHER_VIEW points at a device without stored settings, and it must survive deleting DB.
        Settings.setViewSettings(OTHER_VIEW, ViewSetting.createViewSetting(OTHER_VIEW, OTHER_DB));
        File dbDir = new File("DATA", DB);
        assertTrue(dbDir.isDirectory());

        SettingsShredder.deleteSettings(DB, 1);

        assertFalse(Settings.isDBSettingsNameAlreadyInUse(DB));
        assertNull(find(Settings.getDBSettingsList(), DB));
        // Deleting the device removes its folder under DATA and every view that uses it.
        assertFalse(dbDir.exists());
        assertNull(find(Settings.getViewSettingsList(), VIEW));
        assertNotNull(find(Settings.getViewSettingsList(), OTHER_VIEW));
    }

    /**
     * Matches by name; any element that isn't a DBSetting is cast to ViewSetting.
     */
    private static Object find(ArrayList<?> list, String name) {
        for (Object setting : list) {
            String settingName = setting instanceof DBSetting ? ((DBSetting) setting).getName()
                    : ((ViewSetting) setting).getName();
            if (settingName.equals(name)) {
                return setting;
            }
        }
        return null;
    }
}
