/*
 * Imports a three-hour log once per class, then before each test builds a view of two of its
 * columns through ViewHandler and reads the JFreeChart plot back to check what is drawn. Each test
 * starts from a one-day view at T0 with temperature and heat selected. It calls one handler
 * operation and looks up the shown series by key in the plot's datasets. The handler's panel
 * starts its own range change, so setup waits for every ProgressDialog to close before a test
 * runs. closeView after each test tears the view down, and the device folders under DATA are
 * removed once all tests are done.
 */
package de.elvirix.dataview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.gui.dialog.ProgressDialog;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.settings.ChartSetting;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.value.UnitSystem;
import de.elvirix.dataview.view.ViewRange;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Shows a view of a device imported here through ViewHandler, as ViewController
 * does, and works the shown chart: range, unit system, scrolling and export.
 */
public class ViewHandlerTest {

    private static final String DB = "ViewHandlerTest_DB";
    private static final String OTHER_DB = "ViewHandlerTest_Other";
    private static final String TEMP = "S1 [\u00b0C]";
    private static final String HEAT = "W\u00e4rmemenge [Wh]";
    private static final String PERCENT = "R1 [%]";
    /**
     * 36 rows at 5-minute steps cover three hours, from T0 to T0 + 35 × 300000 ms.
     */
    private static final int ROWS = 36;
    private static final long STEP = 300000L;
    /**
     * Set in importLogFile; every expected timestamp is an offset from it.
     */
    private static long T0;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private ViewHandler handler;

    /**
     * Row i holds temperature 20 + i and heat 1000 + 10i, so an expected value can be computed
     * from the row it should come from.
     */
    private static int temperature(int i) {
        return 20 + i;
    }

    private static int heat(int i) {
        return 1000 + 10 * i;
    }

    /** rows every 5 minutes for three hours */
    @BeforeClass
    public static void importLogFile() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // T0 is parsed with the same formatter that writes the rows, so T0 and the logged times
        // agree in whatever time zone the tests run.
        T0 = format.parse("14.03.2024 00:00:00").getTime();
        File log = folder.newFile("2024-03-14.log");
        // The log is written as Latin-1 with tab separators and CRLF, so the header's ° and ä go
        // out as single bytes; row i lies i × 5 minutes after T0.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(log), "ISO-8859-1")) {
            w.write("Datum\t" + TEMP + "\t" + HEAT + "\t" + PERCENT + "\r\n");
            for (int i = 0; i < ROWS; i++) {
                w.write(format.format(T0 + i * STEP) + "\t" + temperature(i) + "\t" + heat(i) + "\t" + i + "\r\n");
            }
        }
        ImportFixture.importLog(DB, log);
    }

    @AfterClass
    public static void cleanUp() {
        // The import creates a folder named after the device under DATA; OTHER_DB's folder only
        // exists if the second-view test ran.
        ImportFixture.delete(new File("DATA", DB));
        ImportFixture.delete(new File("DATA", OTHER_DB));
    }


    /** the view shows temperature and heat, not the percent column, one day from T0 */
    @Before
    public void showView() throws Exception {
        ViewSetting setting = ViewSetting.createViewSetting("ViewHandlerTest_View", DB);
        ChartSetting.getChartSetting(setting.getChartSettingList(), TEMP).setSelected(true);
        ChartSetting.getChartSetting(setting.getChartSettingList(), HEAT).setSelected(true);
        handler = new ViewHandler();
        handler.initializeViewHandler(setting);
        // The view runs from T0 to the day range's end, so every test starts from a day view at
        // midnight of the log's day.
        handler.setView(T0, ViewRange.getViewRangeEnd(ViewRange.DAY_STR, T0), ViewRange.DAY_STR);
        awaitProgressDialogs();
    }

    @After
    public void closeView() {
        handler.closeView();
    }

    /** the new ViewPanel's range box runs its own change of range: let it end first */
    private static void awaitProgressDialogs() throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, until no displayable ProgressDialog
        // remains, and fails otherwise.
        for (int i = 0; i < 200; i++) {
            boolean open = false;
            for (Window window : Window.getWindows()) {
                open |= window instanceof ProgressDialog && window.isDisplayable();
            }
            if (!open) {
                return;
            }
            Thread.sleep(50);
        }
        fail("progress dialog still open");
    }

    /**
     * Searches nested containers depth-first and returns the first ChartPanel met, or null when
     * there is none.
     */
    private static ChartPanel findChartPanel(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ChartPanel) {
                return (ChartPanel) c;
            }
            if (c instanceof Container) {
                ChartPanel found = findChartPanel((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private XYPlot plot() {
        return findChartPanel(handler.getViewPanel()).getChart().getXYPlot();
    }

    private Map<String, TimeSeries> shownSeries() {
        Map<String, TimeSeries> series = new HashMap<String, TimeSeries>();
        XYPlot plot = plot();
        for (int i = 0; i < plot.getDatasetCount(); i++) {
            // Each dataset is a collection whose first series is keyed by the shown name, so the
            // map is keyed as TEMP or HEAT; a repeated key keeps the later series.
            TimeSeries ts = ((TimeSeriesCollection) plot.getDataset(i)).getSeries(0);
            series.put(ts.getKey().toString(), ts);
        }
        return series;
    }

    private static void assertItem(TimeSeries series, int index, long time, double value) {
        assertEquals(time, series.getTimePeriod(index).getFirstMillisecond());
        assertEquals(value, series.getValue(index).doubleValue(), 1e-6);
    }

    /** a 10-minute block holds the average of its two rows */
    @Test
    public void testWeekRangeReadsTenMinuteTable() throws Exception {
        // In the week range, rows 0 and 1 (20 and 21) give 20.5 at T0, and rows 2 and 3 (22 and
        // 23) give 22.5 ten minutes later.
        handler.changeRange(null, ViewRange.WEEK_STR);
        TimeSeries temp = shownSeries().get(TEMP);
        assertItem(temp, 0, T0, 20.5);
        assertItem(temp, 1, T0 + 600000L, 22.5);
    }

    /** a view made for another device meanwhile, as the quick view does, leaves this view on its own device and setting */
    @Test
    public void testSecondViewLeavesTheFirstOnItsDevice() throws Exception {
        // Creates and closes an empty second device so that a view setting can point at it.
        DBConnection.closeConnection(DBConnection.createConnection(OTHER_DB), true);
        ViewSetting otherSetting = ViewSetting.createViewSetting("ViewHandlerTest_Other", OTHER_DB);
        ViewHandler other = new ViewHandler();
        other.initializeViewHandler(otherSetting);
        try {
            handler.changeRange(null, ViewRange.WEEK_STR);
            assertItem(shownSeries().get(TEMP), 0, T0, 20.5);
            // The other setting keeps its default day range, while the first view's change to a
            // week is drawn from its own device.
            assertEquals(ViewRange.DAY_STR, otherSetting.getRange());
        } finally {
            other.closeView();
        }
    }

    @Test
    public void testUnitSystemEMPTurnsCelsiusToFahrenheitAndWhToBTU() throws Exception {
        // Under EMP, row 0's 20 °C becomes 20 × 9/5 + 32 = 68 °F and its 1000 Wh become 1000 ×
        // 3.41214163 BTU.
        handler.changeUnitSystem(UnitSystem.EMP_UNIT);
        Map<String, TimeSeries> series = shownSeries();
        assertItem(series.get(TEMP), 0, T0, 68.0);
        assertItem(series.get(HEAT), 0, T0, 1000 * 3.41214163);
    }

    /** a day view moves by an hour */
    @Test
    public void testScrollRightMovesThePeriodByOneStep() throws Exception {
        handler.scrollRight();
        // An hour is twelve 5-minute rows, so the first item is row 12 with temperature 20 + 12 =
        // 32.
        assertEquals(T0 + 3600000L, plot().getDomainAxis().getLowerBound(), 0);
        assertItem(shownSeries().get(TEMP), 0, T0 + 3600000L, temperature(12));
    }

    /** the series list's check box: a series hidden while scrolling shows the new period when ticked again */
    @Test
    public void testSeriesTickedAgainAfterScrollingShowsTheNewPeriod() throws Exception {
        // The heat column is read from the device's database for the handler's add and remove
        // calls, and the connection is closed right after.
        Connection con = DBConnection.connect(DB);
        DBColumn heat = DBColumn.getColumn(con, HEAT);
        DBConnection.closeConnection(con, true);
        // Heat is hidden after the first hour step and the view moves another hour. Re-adding must
        // then read from T0 + 2 h, which is row 24 with heat 1000 + 240 = 1240.
        handler.scrollRight();
        handler.removeLinechartData(heat);
        handler.scrollRight();
        handler.addLineChartData(heat);
        assertItem(shownSeries().get(HEAT), 0, T0 + 7200000L, heat(24));
    }
}
