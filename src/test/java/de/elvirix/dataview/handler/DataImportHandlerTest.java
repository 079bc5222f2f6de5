/*
 * Builds two log files in a temporary folder and imports each into its own database once, before
 * any test runs. The tests then read the stored rows back through DBHelper.getLineChartData and
 * check the raw values, the hyphen-dated DL3 file, the block aggregates and the report of the
 * malformed value. Every test only reads the shared databases, so the tests do not depend on their
 * order. Row values come from temperature, heat and logic, so each expected aggregate can be
 * derived from the same formulas.
 */
package de.elvirix.dataview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.db.DBHelper;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.DBValueSet;
import de.elvirix.dataview.view.ViewRange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Imports a small DL2 log file as DBController.readDataToDB does and reads
 * back the stored values and the 10-minute aggregates.
 */
public class DataImportHandlerTest {

    /**
     * Folder names of the two databases under DATA; cleanUp deletes both.
     */
    private static final String DB = "DataImportHandlerTest_DB";
    private static final String DL3_DB = "DataImportHandlerTest_DL3";
    /**
     * Column headers with their unit in brackets as the log writes them;
     * testValue600HoldsBlockAggregates expects a different aggregate for the temperature, heat and
     * logic columns.
     */
    private static final String TEMP = "S1 [\u00b0C]";
    private static final String PERCENT = "R1 [%]";
    private static final String HEAT = "W\u00e4rmemenge [Wh]";
    private static final String LOGIC = "Relais [ ]";
    private static final int ROWS = 15;
    /**
     * Index of the row whose temperature cannot be parsed; only that cell is lost, and the other
     * cells of the row are still stored.
     */
    private static final int MALFORMED_ROW = 3;
    /**
     * Five minutes between rows, so two rows fall in each 10-minute block.
     */
    private static final long STEP = 300000L;
    /**
     * Time of row 0, set by importLogFile; it is also the start of every read window and of the
     * first expected block.
     */
    private static long T0;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Row 0 gives 21.5 and row 14 gives 35.5, one degree per row.
     */
    private static double temperature(int i) {
        return 21.5 + i;
    }

    /**
     * Rising meter reading: heat(0)=1000, heat(1)=1010, heat(3)=1060, so the gain from one row to
     * the next grows by 10 each row.
     */
    private static int heat(int i) {
        return 1000 + 5 * i * (i + 1);
    }

    /**
     * 1 on rows 1, 4, 7, 10 and 13, otherwise 0.
     */
    private static int logic(int i) {
        return i % 3 == 1 ? 1 : 0;
    }

    /** rows every 5 minutes from 23:30 to 00:40 of the next day, row 3 with a malformed temperature; a DL3 file first */
    @BeforeClass
    public static void importLogFile() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // Parsed in the default time zone, the same one format uses for the row stamps, so row i
        // is stored at T0 + i * STEP.
        T0 = format.parse("14.03.2024 23:30:00").getTime();
        File dl3 = folder.newFile("dl3.log");
        // A two-row file with dashes in its dates, encoded in ISO-8859-1 for the degree sign and
        // imported into its own database.
        Files.write(dl3.toPath(), ("Datum\t" + TEMP + "\r\n14-03-2024 23:30:00\t21,5\r\n15-03-2024 00:10:00\t22,5\r\n").getBytes("ISO-8859-1"));
        ImportFixture.importLog(DL3_DB, dl3);
        File log = folder.newFile("2024-03-14.log");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(log), "ISO-8859-1")) {
            w.write("Datum\t" + TEMP + "\t" + PERCENT + "\t" + HEAT + "\t" + LOGIC + "\r\n");
            for (int i = 0; i < ROWS; i++) {
                // Values use a decimal comma; the malformed row gets a letter inside its number.
                String temp = i == MALFORMED_ROW ? "2x,5" : String.valueOf(temperature(i)).replace('.', ',');
                // Percent is 5 * i, so the malformed row 3 still holds 15.
                w.write(format.format(T0 + i * STEP) + "\t" + temp + "\t" + (5 * i) + "\t" + heat(i) + "\t" + logic(i) + "\r\n");
            }
        }

        ImportFixture.importLog(DB, log);
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        ImportFixture.delete(new File("DATA", DB));
        ImportFixture.delete(new File("DATA", DL3_DB));
        // The import writes the invalid values to this file in the working directory.
        new File(DataImportHandler.INVALID_VALUES_FILENAME).delete();
    }


    private static ArrayList<DBValueSet> read(String column, String range) throws Exception {
        return read(DB, column, range);
    }

    /**
     * Reads one column over one day from T0. The range string picks the resolution: DAY_STR gives
     * every stored row, WEEK_STR 10-minute blocks and MONTH_STR hour blocks, as the expected steps
     * show. The connection is closed even when the read throws.
     */
    private static ArrayList<DBValueSet> read(String db, String column, String range) throws Exception {
        Connection con = DBConnection.connect(db);
        try {
            return DBHelper.getLineChartData(con, DBColumn.getColumn(con, column), T0, T0 + 86400000L, range);
        } finally {
            DBConnection.closeConnection(con, true);
        }
    }

    private static void assertValues(double[] expected, long step, ArrayList<DBValueSet> actual) {
        assertEquals(expected.length, actual.size());
        for (int k = 0; k < expected.length; k++) {
            // Blocks are expected back to back from T0, so the k-th block starts at T0 + k * step;
            // the hour blocks also start at the first row, not on a full hour.
            assertEquals(T0 + k * step, actual.get(k).getTimestamp());
            assertEquals("block " + k, expected[k], (Double) actual.get(k).getValue(), 1e-9);
        }
    }

    @Test
    public void testDayRangeHoldsEveryValueScaledBack() throws Exception {
        ArrayList<DBValueSet> temps = read(TEMP, ViewRange.DAY_STR);
        // The malformed row has no temperature, so 14 of 15 rows come back, and k skips that row.
        assertEquals(ROWS - 1, temps.size());
        int k = 0;
        for (int i = 0; i < ROWS; i++) {
            if (i != MALFORMED_ROW) {
                assertEquals(T0 + i * STEP, temps.get(k).getTimestamp());
                assertEquals(temperature(i), (Double) temps.get(k++).getValue(), 1e-9);
            }
        }
        ArrayList<DBValueSet> heats = read(HEAT, ViewRange.DAY_STR);
        assertEquals(ROWS, heats.size());
        // The last heat row is stored as read: 1000 + 5 * 14 * 15 = 2050.
        assertEquals((double) heat(ROWS - 1), (Double) heats.get(ROWS - 1).getValue(), 1e-9);
    }

    /** DL3 loggers write the date with hyphens, over two days here */
    @Test
    public void testHyphenDatesAreReadAsDL3() throws Exception {
        ArrayList<DBValueSet> temps = read(DL3_DB, TEMP, ViewRange.DAY_STR);
        assertEquals(2, temps.size());
        assertEquals(T0, temps.get(0).getTimestamp());
        assertEquals(21.5, (Double) temps.get(0).getValue(), 1e-9);
        // The second row lies 40 minutes after the first, on the next day.
        assertEquals(T0 + 40 * 60000L, temps.get(1).getTimestamp());
        assertEquals(22.5, (Double) temps.get(1).getValue(), 1e-9);
    }

    /** 10-minute blocks start at 23:30, 23:40, ..., 00:40; each holds two rows, the open last one row 14 */
    @Test
    public void testValue600HoldsBlockAggregates() throws Exception {
        // average of the block's temperatures; block 1 has only row 2, row 3 being malformed
        assertValues(new double[] {22.0, 23.5, 26.0, 28.0, 30.0, 32.0, 34.0, 35.5}, 600000L, read(TEMP, ViewRange.WEEK_STR));
        // heat gathered: block 0 from its first reading, later blocks from the previous block's last reading
        assertValues(new double[] {10, 50, 90, 130, 170, 210, 250, 140}, 600000L, read(HEAT, ViewRange.WEEK_STR));
        // latest logic value of each block
        assertValues(new double[] {1, 0, 0, 1, 0, 0, 1, 0}, 600000L, read(LOGIC, ViewRange.WEEK_STR));
        // the hour 23:30 to 00:30 (rows 0 to 11) and the open hour from 00:30 (rows 12 to 14)
        assertValues(new double[] {heat(11) - heat(0), heat(14) - heat(11)}, 3600000L, read(HEAT, ViewRange.MONTH_STR));
    }

    @Test
    public void testMalformedValueIsReportedAndRowKept() throws Exception {
        assertTrue(DataImportHandler.hasInvalidValues());
        ArrayList<String> invalid = DataImportHandler.getInvalidValues();
        assertEquals(1, invalid.size());
        // The report shows the raw value with a dot, 2x.5 for the written 2x,5.
        assertTrue(invalid.get(0), invalid.get(0).contains(TEMP) && invalid.get(0).contains("raw value 2x.5"));
        // The file holds the same lines as the list, read in the default charset.
        assertEquals(invalid, Files.readAllLines(new File(DataImportHandler.INVALID_VALUES_FILENAME).toPath(),
                Charset.defaultCharset()));

        long t = T0 + MALFORMED_ROW * STEP;
        // Index 3 of the percent column is still row 3, so the row was kept whole.
        assertEquals(t, read(PERCENT, ViewRange.DAY_STR).get(MALFORMED_ROW).getTimestamp());
        assertEquals(5.0 * MALFORMED_ROW, (Double) read(PERCENT, ViewRange.DAY_STR).get(MALFORMED_ROW).getValue(), 1e-9);
        assertEquals((double) heat(MALFORMED_ROW), (Double) read(HEAT, ViewRange.DAY_STR).get(MALFORMED_ROW).getValue(), 1e-9);
        assertEquals((double) logic(MALFORMED_ROW), (Double) read(LOGIC, ViewRange.DAY_STR).get(MALFORMED_ROW).getValue(), 1e-9);
    }
}
