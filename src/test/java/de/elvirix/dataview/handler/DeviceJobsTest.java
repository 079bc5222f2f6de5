/*
 * Starts the main window once on the event thread, then works each job through the menu events and
 * dialogs a user meets. DialogDriver waits for the windows, clicks the buttons and answers the
 * messages. Each result is then checked in the settings, the DATA folder, the properties file or
 * the shown chart. The logs have one row per hour, so dates, row counts and temperatures follow
 * from STEP and temperature(i). Before each test the main window's content is reset, and after
 * each the delimiter is set back and any open dialog is disposed, so leftovers of one test cannot
 * block the next.
 */
package de.elvirix.dataview.handler;

import static de.elvirix.dataview.DialogDriver.*;
import static org.junit.Assert.*;

import de.elvirix.dataview.customer.CustomerDevice;
import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.db.DBHelper;
import de.elvirix.dataview.gui.dialog.*;
import de.elvirix.dataview.gui.frame.MainFrameWithMenu;
import de.elvirix.dataview.gui.panel.*;
import de.elvirix.dataview.models.*;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.*;
import de.elvirix.dataview.settings.helper.SettingsShredder;
import de.elvirix.dataview.view.ViewRange;

import java.awt.Window;
import java.io.*;
import java.nio.file.Files;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Callable;

import javax.swing.*;
import javax.swing.text.Document;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * The device jobs and the program's own jobs, worked from the main window as
 * a user does: create + import, delete, quick view + quit, wizard, program
 * settings and info.
 */
public class DeviceJobsTest {

    /**
     * Each test uses its own device or view name, so tests share no data; cleanUp deletes the
     * devices by these names.
     */
    private static final String DEV = "DeviceJobsTest_Dev", DEL = "DeviceJobsTest_Del", WIZ = "DeviceJobsTest_Wiz",
            SEMI = "DeviceJobsTest_Semi", REF = "DeviceJobsTest_Ref", FAIL = "DeviceJobsTest_Fail", VIEW = "DeviceJobsTest_View", DEL_VIEW = "DeviceJobsTest_DelView";
    private static final String TEMP = "S1 [\u00b0C]", HEAT = "W\u00e4rmemenge [Wh]", PERCENT = "R1 [%]";
    /**
     * 48 hourly rows cover two days; row 5 is malformed only when logFile is asked for it.
     */
    private static final int ROWS = 48, MALFORMED_ROW = 5;
    private static final long STEP = 3600000L;
    /**
     * Properties file in the working directory; quitting and the settings dialog write it, so its
     * earlier content is kept and put back.
     */
    private static final File PROPERTIES = new File("vbusview.properties");
    private static long T0;
    /**
     * Null when no properties file existed before the run; cleanUp then deletes the one the tests
     * wrote.
     */
    private static byte[] savedProperties;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Rises by 0.5 per hour: row 0 gives 20.0, row 24 gives 32.0 and row 47 gives 43.5.
     */
    private static double temperature(int i) {
        return 20 + i / 2.0;
    }

    /** hourly rows over two days; the malformed row holds "2x,5" as temperature */
    private static File logFile(String name, String delimiter, boolean malformed) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // Set on every call; each file starts at the same hour, so T0 keeps the same value.
        T0 = format.parse("14.03.2024 00:00:00").getTime();
        File log = folder.newFile(name);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(log), "ISO-8859-1")) {
            w.write(String.join(delimiter, "Datum", TEMP, HEAT, PERCENT) + "\r\n");
            for (int i = 0; i < ROWS; i++) {
                String temp = malformed && i == MALFORMED_ROW ? "2x,5" : String.valueOf(temperature(i)).replace('.', ',');
                // Heat is 1000 + 10 * i and percent is i; the same delimiter separates the header
                // cells and the cells of every row.
                w.write(String.join(delimiter, format.format(T0 + i * STEP), temp, "" + (1000 + 10 * i), "" + i) + "\r\n");
            }
        }
        return log;
    }

    @BeforeClass
    public static void startProgram() throws Exception {
        // Saved before the program can write the file, so that cleanUp can restore it.
        savedProperties = PROPERTIES.exists() ? Files.readAllBytes(PROPERTIES.toPath()) : null;
        // initialize builds Swing components, so it runs on the event thread, and the test waits
        // until it has finished.
        onEdt(MainHandler::initialize);
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        for (String device : new String[] {DEV, DEL, WIZ, SEMI, REF, FAIL}) {
            // Settings and DATA folder of each device are removed, whether or not its test got as
            // far as creating them.
            SettingsShredder.deleteSettings(device, 1);
            ImportFixture.delete(new File("DATA", device));
        }
        new File("DATA", "QUICK_VIEW").delete(); // only when the quit emptied it
        // Importing a malformed row writes this file.
        new File(DataImportHandler.INVALID_VALUES_FILENAME).delete();
        if (savedProperties != null) {
            Files.write(PROPERTIES.toPath(), savedProperties);
        } else {
            PROPERTIES.delete();
        }
    }


    @Before
    public void clearMainWindow() throws Exception {
        // Clears what a previous test left in the main window, on the event thread.
        onEdt(MainHandler::resetContentPanel);
    }

    /** a failed test leaves no dialog open for the next */
    @After
    public void closeDialogs() throws Exception {
        // The delimiter test switches the program to semicolons, but later imports expect tabs.
        ParserProperties.DELIMITER = "\t";
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                // Windows are disposed on the event thread; awaitClosed then waits until none of
                // the dialogs is showing.
                SwingUtilities.invokeLater(w::dispose);
            }
        }
        awaitClosed(JDialog.class);
    }

    private static String t(String key) {
        return Language.getInstance().getText(key);
    }

    /** a menu item or toolbar button */
    private static void event(int n) {
        // The numbers the tests use open: 1 create device, 2 delete device, 3 import, 9 quit, 11
        // wizard, 12 program settings, 13 quick view, 15 info.
        MainFrameWithMenu.notifyMainFrameListener(n);
    }

    /** clicks and lets the event thread work off the click */
    private static void clickNow(java.awt.Container c, String text) throws Exception {
        click(c, text);
        // click only queues doClick; an empty job queued after it returns once the click has run,
        // along with everything queued before it.
        onEdt(() -> { });
    }

    /** polls until the condition holds; an exception counts as not yet */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 400 polls of 50 ms give 20 seconds, the same as DialogDriver's timeout.
        for (int i = 0; i < 400; i++) {
            // find throws AssertionError while a component is absent, so that error is caught
            // along with exceptions, and the poll goes on.
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception | AssertionError notYet) {
            }
            Thread.sleep(50);
        }
        fail("no " + what);
    }

    private static void chooseFiles(File... files) throws Exception {
        // A one-element array lets the lambda store the chooser it finds.
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor("file chooser", () -> {
            for (Window w : Window.getWindows()) {
                // Keeps the chooser of the last showing window that has one; windows without one
                // leave an earlier find in place.
                chooser[0] = w.isShowing() && !findAll(w, JFileChooser.class).isEmpty() ? find(w, JFileChooser.class) : chooser[0];
            }
            return chooser[0] != null;
        });
        onEdt(() -> {
            // Selecting and approving in one event-thread job works like a user's approve click,
            // which ends the chooser's dialog.
            chooser[0].setSelectedFiles(files);
            chooser[0].approveSelection();
        });
    }

    /** a device made without the dialogs */
    private static void device(String name) throws Exception {
        // Opening and closing a connection creates the device's data folder under DATA, and
        // storing the setting makes the device appear in the dialogs.
        DBConnection.closeConnection(DBConnection.createConnection(name), true);
        Settings.setDBSettings(name, DBSetting.createDBSetting(name));
    }

    /** picks the device in the dialog's device list */
    private static void selectDevice(Window dialog, String name) throws Exception {
        int index = 0;
        // Assumes the dialog lists the devices in the order of Settings.getDBSettingsList; an
        // unknown name ends in IndexOutOfBoundsException.
        while (!Settings.getDBSettingsList().get(index).getName().equals(name)) {
            index++;
        }
        final int i = index;
        // Selected by index, on the event thread.
        onEdt(() -> find(dialog, JList.class).setSelectedIndex(i));
    }

    /** Device > Import: reads the file into the device */
    private static void readData(String device, File log) throws Exception {
        // Returns as soon as the import click is queued, not when the import has finished.
        event(3);
        ReadDataDialog read = await(ReadDataDialog.class);
        selectDevice(read, device);
        click(read, t("chooseFiles"));
        chooseFiles(log);
        click(read, t("readdata"));
    }

    /** the series of the chart in the main window, once it is shown and no progress dialog is open */
    private static Map<String, TimeSeries> shownSeries() throws Exception {
        ChartPanel[] chart = new ChartPanel[1];
        waitFor("chart", () -> {
            for (Window w : Window.getWindows()) {
                // While a progress dialog is still displayable the poll returns false, so the
                // chart is taken only after it is gone.
                if (w instanceof ProgressDialog && w.isDisplayable()) {
                    return false;
                }
            }
            // find throws until the main window holds a chart, and waitFor counts that as not yet.
            onEdt(() -> chart[0] = find(MainHandler.getMainFrame(), ChartPanel.class));
            return true;
        });
        Map<String, TimeSeries> series = new HashMap<String, TimeSeries>();
        XYPlot plot = chart[0].getChart().getXYPlot();
        for (int k = 0; k < plot.getDatasetCount(); k++) {
            // Each dataset holds one series keyed by the column header, so the map goes from
            // header to shown values.
            TimeSeries ts = ((TimeSeriesCollection) plot.getDataset(k)).getSeries(0);
            series.put(ts.getKey().toString(), ts);
        }
        return series;
    }

    private static void assertTemperatures(TimeSeries series, int rows) {
        assertEquals(rows, series.getItemCount());
        for (int i = 0; i < rows; i++) {
            // The i-th item is expected at T0 + i hours with row i's temperature.
            assertEquals(T0 + i * STEP, series.getTimePeriod(i).getFirstMillisecond());
            assertEquals(temperature(i), series.getValue(i).doubleValue(), 1e-6);
        }
    }

    @Test
    public void testCreateDeviceImportsChosenFileAndReportsMalformedValue() throws Exception {
        // Tab-separated log with row 5 malformed.
        File log = logFile("create.log", "\t", true);
        event(1);
        CreateDBDialog create = await(CreateDBDialog.class);
        onEdt(() -> {
            find(create, JTextField.class).setText(DEV);
            JComboBox<?> type = find(create, JComboBox.class);
            for (int i = 0; i < type.getItemCount(); i++) {
                // Picks the entry whose id is DL2; the saved setting must carry this type
                // afterwards.
                if (((CustomerDevice) type.getItemAt(i)).getId() == CustomerDevice.DL2) {
                    type.setSelectedIndex(i);
                }
            }
        });
        click(create, t("create"));
        // answer returns the message text and closes the message; the create dialog then opens the
        // import dialog.
        assertEquals(t("created") + " (" + DEV + ")", answer(JOptionPane.OK_OPTION));

        ReadDataDialog read = await(ReadDataDialog.class);
        int[] selected = new int[1];
        onEdt(() -> selected[0] = find(read, JList.class).getSelectedIndex());
        // The new device is preselected in the import dialog's list.
        assertEquals(DEV, Settings.getDBSettingsList().get(selected[0]).getName());
        click(read, t("chooseFiles"));
        chooseFiles(log);
        click(read, t("readdata"));

        InvalidValuesDialog invalid = await(InvalidValuesDialog.class);
        // One line per invalid value, so the one malformed cell gives one line.
        String[] lines = find(invalid, JTextArea.class).getText().split("\n");
        assertEquals(1, lines.length);
        assertTrue(lines[0], lines[0].contains(TEMP) && lines[0].contains("raw value 2x"));
        click(invalid, t("ok"));
        awaitClosed(InvalidValuesDialog.class);

        DBSetting setting = Settings.getDBSettings(DEV);
        assertEquals(CustomerDevice.DL2, setting.getType());
        // Earliest and latest date come from the first and last row, T0 and T0 + 47 hours; the
        // malformed row in between does not change them.
        assertEquals(T0, setting.getEarliestDate());
        assertEquals(T0 + (ROWS - 1) * STEP, setting.getLatestDate());
        assertTrue(new File("DATA", DEV).isDirectory());
    }

    @Test
    public void testCreateWithoutNameAndImportWithoutFilesAreRefused() throws Exception {
        event(1);
        CreateDBDialog create = await(CreateDBDialog.class);
        // Create with an empty name is refused with a message, and the dialog stays open.
        click(create, t("create"));
        assertEquals(t("nameNotSelected"), answer(JOptionPane.OK_OPTION));
        assertTrue(create.isShowing());
        click(create, t("cancel"));
        awaitClosed(CreateDBDialog.class);
        // Nothing was saved under the empty name.
        assertFalse(Settings.getSettingsFile("", 1).exists());

        device(REF);
        // The existing device's settings bytes, compared after the refused duplicate create to
        // show that it left them untouched.
        byte[] settings = Files.readAllBytes(Settings.getSettingsFile(REF, 1).toPath());
        event(1);
        CreateDBDialog again = await(CreateDBDialog.class);
        onEdt(() -> find(again, JTextField.class).setText(REF));
        click(again, t("create"));
        assertEquals(t("nameInUse"), answer(JOptionPane.OK_OPTION));
        assertTrue(again.isShowing());
        click(again, t("cancel"));
        awaitClosed(CreateDBDialog.class);
        assertArrayEquals(settings, Files.readAllBytes(Settings.getSettingsFile(REF, 1).toPath()));

        event(3);
        ReadDataDialog read = await(ReadDataDialog.class);
        // Import without chosen files is refused in the same way.
        click(read, t("readdata"));
        assertEquals(t("filesNotSelected"), answer(JOptionPane.OK_OPTION));
        assertTrue(read.isShowing());
        click(read, t("cancel"));
        awaitClosed(ReadDataDialog.class);
    }

    /** a column name longer than the database keeps (100 characters) fails the import: it is told and nothing is shown */
    @Test
    public void testFailedImportIsToldByImportAndQuickView() throws Exception {
        File log = folder.newFile("long.log");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(log), "ISO-8859-1")) {
            // A single data row is enough, because the import fails on the header's column name.
            w.write("Datum\t" + "S".repeat(101) + " [\u00b0C]\r\n14.03.2024 00:00:00\t20,5\r\n");
        }
        device(FAIL);
        readData(FAIL, log);
        assertEquals(t("dataNotRead"), answer(JOptionPane.OK_OPTION));
        // The progress dialog closes after the failure message.
        awaitClosed(ProgressDialog.class);

        // The same file goes through the quick view; the logger values dialog still opens, and the
        // import then fails with the same message.
        event(13);
        chooseFiles(log);
        click(await(SelectLoggerValuesDialog.class), t("ok"));
        assertEquals(t("dataNotRead"), answer(JOptionPane.OK_OPTION));
        awaitClosed(ProgressDialog.class);
        // no quick view follows
        onEdt(() -> { });
        // Checked after the queued events have run, so a quick view dialog that the failure still
        // queued would be seen here.
        awaitClosed(QuickViewSettingsDialog.class);
        // Removes whatever the failed quick view import left under QUICK_VIEW.
        QuickViewController.deleteQuickViewFiles();
    }

    @Test
    public void testDeleteDeviceRemovesSettingsDataAndViews() throws Exception {
        device(DEL);
        // A view that uses the device, to check that deleting the device takes the view with it.
        Settings.setViewSettings(DEL_VIEW, ViewSetting.createViewSetting(DEL_VIEW, DEL));

        event(2);
        DeleteDBDialog dialog = await(DeleteDBDialog.class);
        selectDevice(dialog, DEL);
        click(dialog, t("delete"));
        // The confirmation ends with the device name in brackets; YES confirms the delete.
        assertTrue(answer(JOptionPane.YES_OPTION).endsWith("(" + DEL + ")"));
        awaitClosed(DeleteDBDialog.class);

        assertFalse(Settings.isDBSettingsNameAlreadyInUse(DEL));
        assertFalse(new File("DATA", DEL).exists());
        assertFalse(Settings.isViewSettingsNameAlreadyInUse(DEL_VIEW));
    }

    @Test
    public void testQuickViewShowsTickedSensorsOfFirstDayAndQuitRemovesIt() throws Exception {
        File log = logFile("quick.log", "\t", false);
        event(13);
        chooseFiles(log);
        SelectLoggerValuesDialog select = await(SelectLoggerValuesDialog.class);
        // Unticks the percent column, so only temperature and heat are shown.
        for (JCheckBox box : findAll(select, JCheckBox.class)) {
            if (box.getText().equals(PERCENT)) {
                onEdt(() -> box.setSelected(false));
            }
        }
        click(select, t("ok"));
        click(await(QuickViewSettingsDialog.class), t("show"));

        Map<String, TimeSeries> series = shownSeries();
        assertEquals(new HashSet<String>(Arrays.asList(TEMP, HEAT)), series.keySet());
        // one day from the first row, both ends included
        assertTemperatures(series.get(TEMP), 25);
        // The quick view's data stay under DATA/QUICK_VIEW while it is shown.
        File quickView = new File("DATA", "QUICK_VIEW");
        assertTrue(quickView.list().length > 0);

        // Deleted first, so the check below shows that quitting wrote it anew.
        PROPERTIES.delete();
        event(9);
        // Waits until the quit queued by the event has been worked off.
        onEdt(() -> { });
        assertEquals(0, quickView.list().length);
        assertTrue(PROPERTIES.exists());
    }

    @Test
    public void testWizardCreatesDeviceAndViewAndShowsTheChart() throws Exception {
        File log = logFile("wizard.log", "\t", false);
        event(11);
        ProjektWizardDialog wizard = await(ProjektWizardDialog.class);
        // First wizard page: the device name.
        onEdt(() -> find(wizard, GuidedCreateDBPanel.class).getDBTextField().setText(WIZ));
        clickNow(wizard, t("next"));
        click(wizard, t("chooseFiles"));
        chooseFiles(log);
        // a second Next while the import runs would find no page 3 yet
        JButton readData = findAll(wizard, JButton.class).stream().filter(b -> b.getText().equals(t("readdata"))).findFirst().get();
        boolean[] enabled = new boolean[1];
        // Clicking and reading the state in one event-thread job shows that the button is disabled
        // at once, before the import can finish.
        onEdt(() -> {
            readData.doClick();
            enabled[0] = readData.isEnabled();
        });
        assertFalse(enabled[0]);
        // The view name page appears only after the import is done.
        waitFor("view name page", () -> !findAll(wizard, GuidedCreateViewPanel.class).isEmpty());
        onEdt(() -> find(wizard, GuidedCreateViewPanel.class).getViewTextField().setText(VIEW));
        clickNow(wizard, t("next"));
        onEdt(() -> {
            // Each SettingPanel row holds the column header in its text field and a tick box; only
            // temperature and heat are ticked.
            for (SettingPanel row : findAll(wizard, SettingPanel.class)) {
                String name = find(row, JTextField.class).getText();
                find(row, JCheckBox.class).setSelected(name.equals(TEMP) || name.equals(HEAT));
            }
        });
        click(wizard, t("show"));

        Map<String, TimeSeries> series = shownSeries();
        assertEquals(new HashSet<String>(Arrays.asList(TEMP, HEAT)), series.keySet());
        // Unlike the quick view's first day, the wizard chart shows all 48 rows.
        assertTemperatures(series.get(TEMP), ROWS);

        DBSetting device = Settings.getDBSettings(WIZ);
        assertEquals(T0, device.getEarliestDate());
        assertEquals(T0 + (ROWS - 1) * STEP, device.getLatestDate());
        ViewSetting view = Settings.getViewSettingsList().stream().filter(v -> v.getName().equals(VIEW)).findFirst().get();
        assertEquals(WIZ, view.getDbName());
        // The ticks are kept in the saved view's chart settings.
        assertTrue(ChartSetting.getChartSetting(view.getChartSettingList(), HEAT).isSelected());
        assertFalse(ChartSetting.getChartSetting(view.getChartSettingList(), PERCENT).isSelected());
    }

    @Test
    public void testDelimiterChosenInSettingsIsUsedByNextImportAndAfterRestart() throws Exception {
        event(12);
        DataViewSettingsDialog dialog = await(DataViewSettingsDialog.class);
        onEdt(() -> {
            for (JComboBox<?> combo : findAll(dialog, JComboBox.class)) {
                // The combo whose first item is the tab label is the delimiter choice; it is set
                // to a semicolon, and every other combo keeps its item.
                combo.setSelectedItem(combo.getItemAt(0).equals(t("tab")) ? ";" : combo.getSelectedItem());
            }
        });
        click(dialog, t("save"));
        awaitClosed(DataViewSettingsDialog.class);
        Properties saved = new Properties();
        try (FileReader reader = new FileReader(PROPERTIES)) {
            saved.load(reader);
        }
        // The chosen delimiter is saved under the DELIMITER key.
        assertEquals(";", saved.getProperty("DELIMITER"));

        // the next start
        ParserProperties.DELIMITER = "\t";
        // The tab was set back first, so after the reload the semicolon can only come from the
        // saved file.
        ParserProperties.loadProperties();
        assertEquals(";", ParserProperties.DELIMITER);

        device(SEMI);
        File log = logFile("semicolon.csv", ";", false);
        readData(SEMI, log);
        // The import has finished once the device's latest date reaches the last row.
        waitFor("import", () -> Settings.getDBSettings(SEMI).getLatestDate() == T0 + (ROWS - 1) * STEP);
        Connection con = DBConnection.connect(SEMI);
        try {
            // DAY_STR gives every stored row, so all 48 semicolon-separated rows must be back, the
            // last with 43.5.
            ArrayList<DBValueSet> temps = DBHelper.getLineChartData(con, DBColumn.getColumn(con, TEMP), T0, T0 + ROWS * STEP,
                    ViewRange.DAY_STR);
            assertEquals(ROWS, temps.size());
            assertEquals(temperature(ROWS - 1), (Double) temps.get(ROWS - 1).getValue(), 1e-9);
        } finally {
            DBConnection.closeConnection(con, true);
        }
    }

    @Test
    public void testInfoShowsCustomerInfoText() throws Exception {
        event(15);
        InfoDialog info = await(InfoDialog.class);
        // The expected text is the customer's info HTML parsed by a JEditorPane the same way, so
        // the comparison is on the shown text, not on the markup.
        Document expected = new JEditorPane("text/html", PropertiesHandler.CUSTOMER.getInfoText()).getDocument();
        Document shown = find(info, JEditorPane.class).getDocument();
        assertEquals(expected.getText(0, expected.getLength()), shown.getText(0, shown.getLength()));
        assertTrue(shown.getText(0, shown.getLength()).contains("Solarco"));
        click(info, t("close"));
        awaitClosed(InfoDialog.class);
    }
}
