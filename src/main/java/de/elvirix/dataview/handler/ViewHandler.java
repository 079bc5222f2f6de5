package de.elvirix.dataview.handler;

import de.elvirix.dataview.chart.ChartSeriesHelper;
import de.elvirix.dataview.chart.LineChart;
import de.elvirix.dataview.db.DBConnection;
import de.elvirix.dataview.db.DBHelper;
import de.elvirix.dataview.gui.listener.ChartZoomListener;
import de.elvirix.dataview.gui.listener.DataListener;
import de.elvirix.dataview.gui.panel.ChartPanelImpl;
import de.elvirix.dataview.gui.panel.ViewPanel;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.DBValueSet;
import de.elvirix.dataview.models.SeriesModel;
import de.elvirix.dataview.models.helper.DataViewDateFormat;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.value.UnitSystem;
import de.elvirix.dataview.view.View;
import de.elvirix.dataview.view.ViewHelper;
import de.elvirix.dataview.view.ViewProperties;
import de.elvirix.dataview.view.ViewRange;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Class handles the current view and all view GUI components. It loads the
 * required view.
 *
 */
public class ViewHandler implements ChartZoomListener, DataListener {

    private View view;
    private ViewPanel panel;
    private ChartPanel chartPanel;
    /**
     * Kept in the same order as view.getDBColumns(); initializeChartPanel finds a column by its
     * model's position in this list.
     */
    private ArrayList<SeriesModel> seriesModels;
    /**
     * Series are only added here, never removed. Hiding a column marks its model invisible and
     * leaves its series in the collection.
     */
    private TimeSeriesCollection datasetCollection;

    /**
     * Creates a view. Description of the view is stored in the viewHandler
     * object. The seriesModel list is also used by the list panels to mark
     * selected objects
     *
     * @param setting ViewSetting from Settings
     */
    public void initializeViewHandler(ViewSetting setting) {
        if (ViewProperties.DEBUG) {
            System.out.println("[ViewHandler] Initialize view...");
        }
        // Releases the previous view's database connection before the view is replaced.
        if (view != null) {
            closeView();
        }

        view = new View(setting);
        // Built per column, so index i of this list belongs to column i.
        seriesModels = SeriesModel.initializeSeriesModels(view.getDBColumns(), setting.getChartSettingList());
    }

    /**
     * Loads a view from database for the given start and end time and range.
     * Then views gets a center point and the appropriate time range. An own
     * view panel, inclusive chart is created.
     *
     * @param start timestamp in ms
     * @param end timestamp in ms
     * @param range time range as a String
     * @throws ParseException
     * @throws SQLException
     * @see SeriesModel
     */
    public void setView(long start, long end, String range) throws ParseException, SQLException {
        // Only SQLException is logged here before being rethrown. ParseException passes straight
        // to the caller.
        try {
            // The range is set first because the center point below is computed from
            // view.getRange().
            view.setRange(range);
            view.setView(start, end);

            String centerPoint = DataViewDateFormat.getDayStringForLong(new Date(ViewRange.getCenterPoint(view, view.getRange())));
            // A new panel is made on every call, and getViewPanel returns the latest one.
            panel = new ViewPanel(this, centerPoint, range, UnitSystem.getUnit(view.getUnitSystem()));
            //  Create LineChart and initialize data sets
            panel.setListPanel(initializeLineChartListPanel());
            panel.setDiagramPanel(initializeChartPanel());
        } catch (SQLException ex) {
            Logger.getLogger(ViewHandler.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
    }

    /**
     * Returns the view panel with the current view
     *
     * @return JPanel viewPanel
     */
    public ViewPanel getViewPanel() {
        return panel;
    }

    /**
     * Returns the database name from the current view
     *
     * @return DB name as String
     */
    public String getDBName() {
        // Requires initializeViewHandler to have run. Before that, view is null.
        return view.getDbName();
    }

    /**
     * Initializes all data sets for the chart. Returns the chart panel with an
     * DateAxis.
     *
     * @return JPanel chareArea with a LineChart
     * @throws SQLException
     */
    public JPanel initializeChartPanel() throws SQLException {
        // Replaces the collection. Later add, update and remove calls work on this new one.
        datasetCollection = new TimeSeriesCollection();

        for (SeriesModel model : seriesModels) {
            if (model.isVisible()) {
                DBColumn column = view.getDBColumns().get(seriesModels.indexOf(model));
                //  Take data from database   
                ArrayList<DBValueSet> valueSets = DBHelper.getLineChartData(view.getDBConnection(), column, view.getStart(), view.getEnd(), view.getRange());
                //  Create time series for the dataset collection 
                ChartSeriesHelper.addTimeSeries(model, datasetCollection, valueSets, column.getUnit(), view.getUnitSystem());
            }
        }
        // With every column hidden, the first column is made visible so the chart always has a
        // series. This needs at least one column.
        if (datasetCollection.getSeriesCount() == 0) {
            initializeFirstColumn(datasetCollection, view, seriesModels);
        }
        chartPanel = new ChartPanelImpl(this, LineChart.createChart(view, seriesModels, datasetCollection), true);
        return chartPanel;
    }

    private static void initializeFirstColumn(TimeSeriesCollection timeSeriesCollection, View view,
            ArrayList<SeriesModel> seriesModels) throws SQLException {
        //  Initialization of the first database column, if all other
        //  were deselected.
        DBColumn column = view.getDBColumns().get(0);
        SeriesModel model = SeriesModel.getModel(seriesModels, column.getName());
        model.setVisible(true);
        addLineChartTimeSeries(timeSeriesCollection, view, model, column);
    }

    /**
     * Returns a JPanel with all enabled DBColumns. If the seriesModels is not
     * empty, than DBColumns were selected for an chart
     *
     * @return JPanel columnPanel
     */
    public JPanel initializeLineChartListPanel() {
        return ViewHelper.initializeLineChartListPanel(this, view.getDBColumns(), seriesModels);
    }

    /**
     * Return the JPanel with all existing DBColumns.
     *
     * @param selected passed on to the settings list panel
     * @return JPanel columnPanel
     */
    public JPanel initializeSettingsListPanel(boolean selected) {
        return ViewHelper.initializeSettingsListPanel(view.getDBColumns(), seriesModels, selected);
    }

    /**
     * Calls the addTimeSeries method from ChartSeriesHelper class and updates the
     * datasets for a line chart with new DBValueSets for a selected DB column.
     *
     * @param datasetCollection
     * @param view
     * @param model
     * @param column
     * @throws SQLException
     */
    public static void addLineChartTimeSeries(TimeSeriesCollection datasetCollection, View view, SeriesModel model,
            DBColumn column) throws SQLException {
        // Fetches values for the view's current start, end and range, so callers must set those
        // first.
        ArrayList<DBValueSet> valueSets = DBHelper.getLineChartData(view.getDBConnection(), column, view.getStart(),
                view.getEnd(), view.getRange());
        ChartSeriesHelper.addTimeSeries(model, datasetCollection, valueSets, column.getUnit(), view.getUnitSystem());
    }

    /**
     * If the data does not exist, this function creates a new chart series and
     * updates the datasets for the line chart.
     *
     * @param column
     * @throws SQLException
     */
    @Override
    public void addLineChartData(DBColumn column) throws SQLException {
        SeriesModel model = SeriesModel.getModel(seriesModels, column.getName());
        model.setVisible(true);
        // Series are keyed by display name. A series still present was hidden earlier, so it is
        // reloaded instead of added twice.
        if (datasetCollection.getSeries(model.getChartSetting().getDisplayName()) == null) {
            addLineChartTimeSeries(datasetCollection, view, model, column);
        } else {
            // a hidden series missed the scrolling and the range and unit changes
            updateLineChartData(column);
        }
        LineChart.updatePlot(view, datasetCollection, seriesModels, chartPanel.getChart().getXYPlot());
    }

    /**
     * Removes the visibility from the series model and updates the plot.
     *
     * @param column
     */
    @Override
    public void removeLinechartData(DBColumn column) {
        // The series data is kept and only visibility changes. updatePlot decides what is drawn.
        SeriesModel.getModel(seriesModels, column.getName()).setVisible(false);
        LineChart.updatePlot(view, datasetCollection, seriesModels, chartPanel.getChart().getXYPlot());
    }

    /**
     * Changes between the time ranges and refreshes the dataset for the
     * LineChart.
     *
     * @param listener
     * @param range
     * @throws SQLException
     */
    public void changeRange(PropertyChangeListener listener, String range) throws SQLException {
        //  Set new range
        boolean changed = ViewRange.changeRange(view, range);
        // When the range is unchanged, nothing is reloaded or redrawn.
        if (changed) {
            //  Iterate all time series  
            iterateDatasets(listener);

            //  Update plot (SeriesCollection) 
            LineChart.updatePlot(view, datasetCollection, seriesModels, chartPanel.getChart().getXYPlot());
        }
    }

    /**
     * Refresh the already taken data with the changed unit system.
     *
     * @param unitSystem
     * @throws SQLException
     */
    public void changeUnitSystem(int unitSystem) throws SQLException {
        //  Check if it is the same unit system
        if (view.getUnitSystem() != unitSystem) {
            // Set before reloading, because the series are converted with view.getUnitSystem().
            view.setUnitSystem(unitSystem);
            //  Iterate all time series
            iterateDatasets(null);
            //  Update plot (SeriesCollection)   
            LineChart.updatePlot(view, datasetCollection, seriesModels, chartPanel.getChart().getXYPlot());
        }
    }

    /**
     * Decrements the start and end time values by one minimum entity. Updates
     * the label and the chart.
     *
     * @throws SQLException
     */
    public void scrollLeft() throws SQLException {
        // Start and end move by the same step, so the span stays the same: start 10000, end 50000
        // and step 10000 give 0 and 40000, still 40000 wide.
        long step = ViewRange.getRangeStep(view.getRange());
        view.setStart(view.getStart() - step);
        view.setEnd(view.getEnd() - step);
        // The label moves before the data is reloaded. If loading throws, start, end and label
        // stay moved.
        panel.setCenterPointLabelText(DataViewDateFormat.getDayStringForLong(new Date(ViewRange.getCenterPoint(view, view.getRange()))));
        //  Iterate all time series
        iterateDatasets(null);

        //  Update plot (SeriesCollection)  
        LineChart.updatePlot(view, datasetCollection, seriesModels, chartPanel.getChart().getXYPlot());
    }

    /**
     * Increments the start and end time values by one minimum entity. Updates
     * the label and the chart.
     *
     * @throws SQLException
     */
    public void scrollRight() throws SQLException {
        // Mirrors scrollLeft with the step added.
        long step = ViewRange.getRangeStep(view.getRange());
        view.setStart(view.getStart() + step);
        view.setEnd(view.getEnd() + step);
        panel.setCenterPointLabelText(DataViewDateFormat.getDayStringForLong(new Date(ViewRange.getCenterPoint(view, view.getRange()))));
        //  Iterate all time series
        iterateDatasets(null);

        //  Update plot (SeriesCollection) 
        LineChart.updatePlot(view, datasetCollection, seriesModels, chartPanel.getChart().getXYPlot());
    }

    /**
     * Updates the data for the linechart
     *
     * @param column
     * @throws SQLException
     */
    private void updateLineChartData(DBColumn column) throws SQLException {
        SeriesModel model = SeriesModel.getModel(seriesModels, column.getName());
        //  Take data from database
        ArrayList<DBValueSet> valueSets = DBHelper.getLineChartData(view.getDBConnection(), column, view.getStart(), view.getEnd(), view.getRange());
        //  Create time series for the dataset collection
        ChartSeriesHelper.updateTimeSeries(model, datasetCollection, valueSets, column.getUnit(), view.getUnitSystem());

    }

    /**
     * Iterates all datasets and updates them by the changed properties, like
     * time range or unit system.
     *
     * @param listener
     * @throws SQLException
     */
    private void iterateDatasets(PropertyChangeListener listener) throws SQLException {
        // Hidden series are skipped, so their data is not reloaded until addLineChartData shows
        // them again.
        int count = datasetCollection.getSeriesCount();
        for (int i = 0; i < count; i++) {
            // The series key is taken as the model name.
            SeriesModel model = SeriesModel.getModel(seriesModels, datasetCollection.getSeries(i).getKey().toString());
            if (model.isVisible()) {
                if (listener != null) {
                    listener.propertyChange(new PropertyChangeEvent(this, "label", "",
                            "Updating " + model.getName()));
                }
                //  Iterate one time series
                model.setRange(view.getRange());
                // The column is read again through the connection by name, not taken from
                // view.getDBColumns().
                updateLineChartData(DBColumn.getColumn(view.getDBConnection(), model.getName()));
            }
        }
    }

    /**
     * The view field is kept, so getDBName still answers after closing.
     */
    public void closeView() {
        if (view != null) {
            DBConnection.closeConnection(view.getDBConnection(), true);
        }
    }

    /**
     * Set bounds to the new domain by zooming the chart.
     *
     * @param lower
     * @param upper
     */
    @Override
    public void applyViewCenterPoint(long lower, long upper) {
        // Sets the center from the zoomed domain bounds. This label uses Date.toString, not the
        // day format that setView and scrolling use.
        ViewRange.setCenterPoint(view, view.getRange(), lower, upper);
        panel.setCenterPointLabelText((new Date(ViewRange.getCenterPoint(view, view.getRange()))).toString());
    }
}
