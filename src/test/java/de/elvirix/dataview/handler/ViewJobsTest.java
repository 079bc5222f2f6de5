/*
 * Drives the started program's main window like a user: a menu event is raised by its number, the
 * dialog it opens is awaited, its fields are set on the event thread, and its buttons are clicked
 * by their localized labels. The class imports a three-hour log once, registers the device's
 * settings with its earliest and latest day, and starts MainHandler. Before each test the view
 * VIEW is stored afresh with S1 and heat selected. Results are checked both in what the
 * ViewPanel's chart draws and in the view settings read back through Settings. Confirmation boxes
 * are answered through answer, which returns the shown message.
 */
package de.elvirix.dataview.handler;

import static de.elvirix.dataview.DialogDriver.*;
import static org.junit.Assert.*;

import de.elvirix.dataview.gui.dialog.*;
import de.elvirix.dataview.gui.frame.MainFrameWithMenu;
import de.elvirix.dataview.gui.panel.ChartPanelImpl;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.gui.panel.SettingPanel;
import de.elvirix.dataview.gui.panel.ViewPanel;
import de.elvirix.dataview.models.DataLogger;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.ChartSetting;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.Settings;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.view.ViewRange;

import java.awt.Component;
import java.awt.Container;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.*;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The view jobs of the main window (create, show, settings, save, delete, zoom, export),
 * each worked through its menu event, dialogs and handlers on a device imported here.
 */
public class ViewJobsTest {

    /**
     * Device and view names are unique to this class, so its setting files and DATA folder can be
     * deleted without touching others.
     */
    private static final String DB = "ViewJobsTest_DB", VIEW = "ViewJobsTest_View", NEW_VIEW = "ViewJobsTest_New";
    private static final String S1 = "S1 [\u00b0C]", S2 = "S2 [\u00b0C]", HEAT = "W\u00e4rmemenge [Wh]", PERCENT = "R1 [%]";
    private static final int ROWS = 36;
    private static final long STEP = 300000L;
    private static long T0;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Button labels and messages come from Language, so lookups follow whatever language the
     * program runs in.
     */
    private static String text(String key) {
        return Language.getInstance().getText(key);
    }

    /** S1 = 20 + i, S2 = 20 + 2i, heat = 1000 + 10i every 5 minutes for three hours; the program is started */
    @BeforeClass
    public static void importAndStart() throws Exception {
        // Clears what an aborted earlier run may have left, so the import and the stored settings
        // start empty.
        cleanUp();
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        T0 = format.parse("14.03.2024 00:00:00").getTime();
        File log = folder.newFile("2024-03-14.log");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(log), "ISO-8859-1")) {
            w.write("Datum\t" + S1 + "\t" + S2 + "\t" + HEAT + "\t" + PERCENT + "\r\n");
            for (int i = 0; i < ROWS; i++) {
                // Row i holds S1 = 20 + i, S2 = 20 + 2i, heat = 1000 + 10i and R1 = i, at T0 + i ×
                // 5 minutes.
                w.write(format.format(T0 + i * STEP) + "\t" + (20 + i) + "\t" + (20 + 2 * i) + "\t" + (1000 + 10 * i) + "\t" + i + "\r\n");
            }
        }
        ArrayList<DataLogger> list = ImportFixture.importLog(DB, log);
        DBSetting device = DBSetting.createDBSetting(DB);
        // Both days are taken from the imported loggers, so the device's date range covers the log
        // before the program starts.
        device.setEarliestDate(DataLogger.checkForEarliestDay(list, 0));
        device.setLatestDate(DataLogger.checkForLatestDay(list, 0));
        Settings.setDBSettings(DB, device);
        // MainHandler.initialize runs on the event thread, where the GUI it builds is to be
        // created.
        onEdt(MainHandler::initialize);
    }

    @AfterClass
    public static void cleanUp() {
        ImportFixture.delete(new File("DATA", DB));
        Settings.getSettingsFile(DB, 1).delete();
        Settings.getSettingsFile(VIEW, 2).delete();
        Settings.getSettingsFile(NEW_VIEW, 2).delete();
    }


    /** a stored view of S1 and heat (not S2, not R1), a day in SI */
    @Before
    public void storeView() throws Exception {
        // Looking up a chart setting by name adds it to the list, so the stored view holds exactly
        // the two selected series; the create test relies on this count.
        ViewSetting setting = ViewSetting.createViewSetting(VIEW, DB);
        ChartSetting.getChartSetting(setting.getChartSettingList(), S1).setSelected(true);
        ChartSetting.getChartSetting(setting.getChartSettingList(), HEAT).setSelected(true);
        // Stored before each test, overwriting any change an earlier test saved, such as EMP or
        // the delete.
        Settings.setViewSettings(VIEW, setting);
    }

    /**
     * Linear search of the stored views by name; returns null when none matches, as after a
     * delete.
     */
    private static ViewSetting stored(String name) {
        for (ViewSetting setting : Settings.getViewSettingsList()) {
            if (setting.getName().equals(name)) {
                return setting;
            }
        }
        return null;
    }

    /** picks the view by its name in the list of a LoadViewDialog (or DeleteViewDialog) and confirms */
    private static void pick(LoadViewDialog dialog, String button) throws Exception {
        // List items are matched by the text their renderer shows, not by the model value, so each
        // item is rendered and its labels are searched for VIEW; if none matches, nothing is
        // selected.
        onEdt(() -> {
            JList<?> list = find(dialog, JList.class);
            for (int i = 0; i < list.getModel().getSize(); i++) {
                @SuppressWarnings({"unchecked", "rawtypes"})
                Component item = ((ListCellRenderer) list.getCellRenderer()).getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false);
                for (JLabel label : findAll((Container) item, JLabel.class)) {
                    if (VIEW.equals(label.getText())) {
                        list.setSelectedIndex(i);
                    }
                }
            }
        });
        // Clicked only after the selection has been made on the event thread.
        click(dialog, button);
    }

    /** in the open ShowViewDialog: a day from T0, show; returns the ViewPanel then in the main window */
    private static ViewPanel showDayFromT0() throws Exception {
        // Expects the preceding step to have opened a ShowViewDialog.
        ShowViewDialog dialog = await(ShowViewDialog.class);
        onEdt(() -> {
            find(dialog, JComboBox.class).setSelectedItem(ViewRange.DAY_STR);
            find(dialog, JSpinner.class).setValue(new Date(T0));
        });
        click(dialog, text("show"));
        // The panel appears first; then its data-load progress dialog must close before the chart
        // holds the day's data.
        waitFor(() -> !findAll(MainHandler.getMainFrame(), ViewPanel.class).isEmpty());
        awaitClosed(ProgressDialog.class);
        return find(MainHandler.getMainFrame(), ViewPanel.class);
    }

    /** View > Show of the stored view */
    private static ViewPanel showView() throws Exception {
        // Event 8 must open a LoadViewDialog; the view picked there is confirmed with the load
        // button.
        MainFrameWithMenu.notifyMainFrameListener(8);
        pick(await(LoadViewDialog.class), text("load"));
        return showDayFromT0();
    }

    /** the unit system box of the container set to EMP */
    private static void selectEMP(Container container) {
        for (JComboBox<?> combo : findAll(container, JComboBox.class)) {
            // A combo box whose model lists EMP is taken as the unit system box, and every such
            // box in the container is set.
            if (((DefaultComboBoxModel<?>) combo.getModel()).getIndexOf("EMP") >= 0) {
                combo.setSelectedItem("EMP");
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 200 × 50 ms and then asserts once more, so a condition still false after
        // about ten seconds fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Map<String, TimeSeries> shownSeries(ViewPanel panel) {
        Map<String, TimeSeries> series = new HashMap<String, TimeSeries>();
        XYPlot plot = find(panel, ChartPanelImpl.class).getChart().getXYPlot();
        for (int i = 0; i < plot.getDatasetCount(); i++) {
            // There is one series per dataset, keyed by its display name, so a renamed series is
            // found under its new name.
            TimeSeries ts = ((TimeSeriesCollection) plot.getDataset(i)).getSeries(0);
            series.put(ts.getKey().toString(), ts);
        }
        return series;
    }

    private static void assertItem(TimeSeries series, int index, double value) {
        // Index i is expected at T0 + i × 5 minutes, so these checks hold only for a day view
        // starting at T0, where each raw row is one item.
        assertEquals(T0 + index * STEP, series.getTimePeriod(index).getFirstMillisecond());
        assertEquals(value, series.getValue(index).doubleValue(), 1e-6);
    }

    @Test
    public void testCreateSavesTheViewAndOpensItsSettingsAndRefusesANameInUse() throws Exception {
        // Event 4 must open a CreateViewDialog.
        MainFrameWithMenu.notifyMainFrameListener(4);
        CreateViewDialog create = await(CreateViewDialog.class);
        onEdt(() -> {
            find(create, JTextField.class).setText(NEW_VIEW);
            JComboBox<?> devices = find(create, JComboBox.class);
            for (int i = 0; i < devices.getItemCount(); i++) {
                // Device entries are DBSetting objects, and the one named DB is selected.
                if (((DBSetting) devices.getItemAt(i)).getName().equals(DB)) {
                    devices.setSelectedIndex(i);
                }
            }
        });
        click(create, text("create"));
        // The saved message names the new view, and answer confirms it with OK.
        assertEquals(text("saved") + " (" + NEW_VIEW + ")", answer(JOptionPane.OK_OPTION));
        ViewSettingsDialog settings = await(ViewSettingsDialog.class);
        assertTrue(settings.getTitle().endsWith(NEW_VIEW));
        click(settings, text("save"));
        awaitClosed(ViewSettingsDialog.class);
        ViewSetting saved = stored(NEW_VIEW);
        assertEquals(DB, saved.getDbName());
        // A new view gets a chart setting for each of the log's four value columns.
        assertEquals(4, saved.getChartSettingList().size());

        MainFrameWithMenu.notifyMainFrameListener(4);
        CreateViewDialog again = await(CreateViewDialog.class);
        onEdt(() -> find(again, JTextField.class).setText(VIEW));
        final boolean[] invalid = new boolean[1];
        // The invalid flag is read on the event thread through a one-element array, since a lambda
        // can't assign a local. A name already in use must mark the panel invalid before creating
        // is tried.
        onEdt(() -> invalid[0] = find(again, ImagePanel.class).isInvalid());
        assertTrue(invalid[0]);
        click(again, text("create"));
        // Creating with a used name is refused with a message, and the dialog stays open.
        assertEquals(text("nameInUse"), answer(JOptionPane.OK_OPTION));
        assertTrue(again.isShowing());
        click(again, text("cancel"));
        awaitClosed(CreateViewDialog.class);
        // The refused attempt left the stored view as it was, still with its two chart settings.
        assertEquals(2, stored(VIEW).getChartSettingList().size());
    }

    @Test
    public void testShowDrawsTheSelectedSeriesWithTheStoredValues() throws Exception {
        // Only the two selected series are drawn, and each row's stored value appears at its own
        // time.
        Map<String, TimeSeries> series = shownSeries(showView());
        assertEquals(2, series.size());
        for (int i = 0; i < ROWS; i++) {
            assertItem(series.get(S1), i, 20 + i);
            assertItem(series.get(HEAT), i, 1000 + 10 * i);
        }
    }

    /** S2 ticked and renamed, unit system EMP: shown in °F under the new name, stored, and shown so again */
    @Test
    public void testSettingsChangeSeriesAndUnitSystemAndAreKept() throws Exception {
        // Event 7 opens the settings of the picked view.
        MainFrameWithMenu.notifyMainFrameListener(7);
        pick(await(LoadViewDialog.class), text("load"));
        ViewSettingsDialog dialog = await(ViewSettingsDialog.class);
        onEdt(() -> {
            // Each SettingPanel row has a name field holding the column's name, and the row for S2
            // is ticked and renamed.
            for (SettingPanel row : findAll(dialog, SettingPanel.class)) {
                JTextField name = find(row, JTextField.class);
                if (name.getText().equals(S2)) {
                    find(row, JCheckBox.class).setSelected(true);
                    name.setText("Vorlauf");
                }
            }
            selectEMP(dialog);
        });
        // Show opens the ShowViewDialog that showDayFromT0 fills in.
        click(dialog, text("show"));
        Map<String, TimeSeries> series = shownSeries(showDayFromT0());
        // S2's row 0 of 20 °C becomes 68 °F and row 1 of 22 °C becomes 71.6 °F; S1's row 1 of 21
        // °C becomes 69.8 °F.
        assertItem(series.get("Vorlauf"), 0, 68.0);
        assertItem(series.get("Vorlauf"), 1, 71.6);
        assertItem(series.get(S1), 1, 69.8);

        // Showing also stored the changes: the unit system, the tick, and the display name under
        // the column's own name.
        ViewSetting saved = stored(VIEW);
        assertEquals("EMP", saved.getUnitSystem());
        ChartSetting s2 = ChartSetting.getChartSetting(saved.getChartSettingList(), S2);
        assertTrue(s2.isSelected());
        assertEquals("Vorlauf", s2.getDisplayName());
        // Shown again from storage, the renamed series still reads in °F.
        assertItem(shownSeries(showView()).get("Vorlauf"), 0, 68.0);
    }

    /** the unit system changed on the shown view is written by View > Save */
    @Test
    public void testSaveWritesTheShownViewsChanges() throws Exception {
        ViewPanel panel = showView();
        // Changing the unit box on the shown panel alone does not write the stored view.
        onEdt(() -> selectEMP(panel));
        assertEquals("SI", stored(VIEW).getUnitSystem());
        // Event 6 saves the shown view, after which the stored unit system is EMP.
        MainFrameWithMenu.notifyMainFrameListener(6);
        assertEquals(text("saved") + " (" + VIEW + ")", answer(JOptionPane.OK_OPTION));
        assertEquals("EMP", stored(VIEW).getUnitSystem());
    }

    @Test
    public void testDeleteRemovesTheViewAndKeepsTheDevice() throws Exception {
        MainFrameWithMenu.notifyMainFrameListener(10);
        // Event 10 opens a DeleteViewDialog, and the yes answer confirms the delete.
        pick(await(DeleteViewDialog.class), text("delete"));
        assertTrue(answer(JOptionPane.YES_OPTION).startsWith(text("deleteViewConfirm")));
        // Polled rather than checked at once, so the delete may finish after the answer returns.
        waitFor(() -> stored(VIEW) == null);
        assertFalse(Settings.isViewSettingsNameAlreadyInUse(VIEW));
        // Only the view goes; the device's settings and its DATA folder remain.
        assertTrue(Settings.isDBSettingsNameAlreadyInUse(DB));
        assertTrue(new File("DATA", DB).isDirectory());
    }

    /** a mouse zoom on the first quarter of the chart moves the view's centre label to the zoomed centre */
    @Test
    public void testZoomMovesTheCentre() throws Exception {
        ViewPanel panel = showView();
        ChartPanelImpl chart = find(panel, ChartPanelImpl.class);
        // The data area has no width until the chart is laid out, and the zoom rectangle is built
        // from it.
        waitFor(() -> chart.getScreenDataArea().getWidth() > 0);
        JLabel centre = null;
        // The centre label is the one showing T0's day in day.month.year form; if several match,
        // the last one wins.
        for (JLabel label : findAll(panel, JLabel.class)) {
            centre = "14.03.2024".equals(label.getText()) ? label : centre;
        }
        assertNotNull(centre);
        onEdt(() -> {
            Rectangle2D area = chart.getScreenDataArea();
            // Zooms to the left quarter of the data area, a quarter of the 24-hour day, so the
            // upper bound stays well under T0 + 12 h.
            chart.zoom(new Rectangle2D.Double(area.getX(), area.getY(), area.getWidth() / 4, area.getHeight()));
        });
        long lower = (long) chart.getChart().getXYPlot().getDomainAxis().getLowerBound();
        long upper = (long) chart.getChart().getXYPlot().getDomainAxis().getUpperBound();
        assertTrue(upper < T0 + 12 * 3600000L);
        // The label must show the midpoint of the zoomed range as Date.toString gives it.
        assertEquals(new Date(lower + (upper - lower) / 2).toString(), centre.getText());
    }

    /** the export button writes <folder>/<name>.pdf; cancelled, it writes nothing */
    @Test
    public void testExportWritesThePdfAndCancelWritesNothing() throws Exception {
        File dir = folder.newFolder("export");
        ViewPanel panel = showView();
        // The first pass exports chart.pdf; the second fills in the name cancelled and cancels.
        for (String name : new String[] {"chart", "cancelled"}) {
            click(panel, text("export"));
            ExportDialog dialog = await(ExportDialog.class);
            onEdt(() -> {
                // The first text field is the folder and the second is the file name.
                findAll(dialog, JTextField.class).get(0).setText(dir.getPath());
                findAll(dialog, JTextField.class).get(1).setText(name);
            });
            if (name.equals("chart")) {
                click(dialog, text("export"));
                assertTrue(answer(JOptionPane.OK_OPTION).startsWith(text("created")));
            } else {
                click(dialog, text("cancel"));
                awaitClosed(ExportDialog.class);
            }
        }
        byte[] bytes = Files.readAllBytes(new File(dir, "chart.pdf").toPath());
        // A PDF file begins with the four bytes %PDF.
        assertEquals("%PDF", new String(bytes, 0, 4, "ISO-8859-1"));
        // Only chart.pdf is in the folder, so the cancelled export wrote no file.
        assertArrayEquals(new String[] {"chart.pdf"}, dir.list());
    }
}
