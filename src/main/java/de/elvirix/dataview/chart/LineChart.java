package de.elvirix.dataview.chart;

import de.elvirix.dataview.models.SeriesModel;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.ChartSetting;
import de.elvirix.dataview.value.Value;
import de.elvirix.dataview.view.View;
import de.elvirix.dataview.view.ViewRange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The LineChart class is for creating a chart from a @link View
 */
public class LineChart
{

	private static Language					LANGUAGE	= Language.getInstance();

	/**
	 * Creates a chart with the given @link View and the time series for each @link SeriesModel
	 * 
	 * @param view
	 *            the @link View object with all information for creating a chart
	 * @param chartSeries
	 *            the @link SeriesModel objects for each time series
	 * @param dataSets
	 *            the @link TimeSeriesCollection for the @link LineChart
	 * @return chart see @link LineChart
	 */
	public static JFreeChart createChart( View view, ArrayList<SeriesModel> chartSeries, TimeSeriesCollection dataSets )
	{
		String scale = getInitialScale( chartSeries, view.getUnitSystem() );
		// No title, the date label on the x axis, the initial scale on the primary range axis,
		// legend and tooltips on, no URLs.
		JFreeChart chart = ChartFactory.createTimeSeriesChart( null, LANGUAGE.getText( "date" ), scale, dataSets, true, true, false );

		StandardChartTheme theme = new StandardChartTheme( "Theme2" );
		theme.setDomainGridlinePaint( Color.gray );
		theme.setRangeGridlinePaint( Color.gray );
		theme.setPlotBackgroundPaint( Color.white );
		// The theme is applied before updatePlot, so the axes and renderers set there are not
		// reset by it.
		theme.apply( chart );

		updatePlot( view, dataSets, chartSeries, chart.getXYPlot() );
		return chart;
	}

	/**
	 * Starts the update of the time series data that should be displayed
	 * 
	 * @param view
	 *            the @link View with all information
	 * @param dataSets
	 *            the new @link TimeSeriesCollection
	 * @param chartSeries
	 *            the @link SeriesModel objects with the description
	 * @param plot
	 *            the plot of the chart
	 */
	public static void updatePlot( View view, TimeSeriesCollection dataSets, ArrayList<SeriesModel> chartSeries, XYPlot plot )
	{
		formatDomainAxis( view, plot );

		// Each series gets its own dataset and renderer at index i, so its color, stroke and axis
		// can be set independently.
		for( int i = 0; i < dataSets.getSeriesCount(); i++ )
		{
			TimeSeries ts = dataSets.getSeries( i );
			// Every series key must resolve to a model in chartSeries.
			SeriesModel seriesModel = SeriesModel.getModel( chartSeries, ts.getKey().toString() );
			ChartSetting chartSetting = seriesModel.getChartSetting();

			// get or set a new index for axis position
			if( seriesModel.getAxisPosition() == -1 )
				seriesModel.setAxisPosition( getIndexForAxis( ts, plot ) );

			// create new dataset for each renderer
			TimeSeriesCollection dataSet = new TimeSeriesCollection( ts );
			// The new collection holds ts itself, so this renames the original series to the
			// display name, which later key lookups and searchType see.
			dataSet.getSeries( ts.getKey() ).setKey( chartSetting.getDisplayName() );

			plot.setDataset( i, dataSet );

			// configure the renderer
			XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
			renderer.setBaseToolTipGenerator( getStandardXYToolTipGenerator() );
			renderer.setSeriesShapesVisible( i, false );
			plot.setRenderer( i, renderer );

			// Inside this one-series renderer the series is always index 0.
			renderer.setSeriesShapesVisible( 0, false );
			renderer.setSeriesStroke( 0, new BasicStroke( chartSetting.getStroke() ) );
			renderer.setSeriesPaint( 0, chartSetting.getColor() );
			renderer.setSeriesVisible( 0, seriesModel.isVisible() );

			// Runs after setRenderer. The axis index is stored in the model on first use and
			// reused on later updates.
			mapToRangeAxis( ts, plot, i, seriesModel.getAxisPosition(), view.getUnitSystem() );
		}
	}

	/**
	 * Formats the domain axis for the X-axis
	 * 
	 * @param view
	 *            the @link View with all information
	 * @param plot
	 *            the plot of the @link LineChart
	 */
	private static void formatDomainAxis( View view, XYPlot plot )
	{
		// domain axis formatting, the date format depends on the view range
		DateAxis domainAxis = new DateAxis( LANGUAGE.getText( "date" ) );
		// The date axis takes its label font from the primary range axis so both match.
		domainAxis.setLabelFont( plot.getRangeAxis().getLabelFont() );

		DateFormat chartFormatter = new SimpleDateFormat( ViewRange.getRangeDateFormat( view.getRange() ) );
		domainAxis.setDateFormatOverride( chartFormatter );
		// The bounds are fixed to the view, so the x axis spans the whole range even where no data
		// exists.
		domainAxis.setLowerBound( view.getStart() );
		domainAxis.setUpperBound( view.getEnd() );

		plot.setDomainAxis( domainAxis );
	}

	/**
	 * Returns the axis label string for the beginning
	 * 
	 * @param chartSeries
	 *            the @link SeriesModel objects
	 * @param unitSystem
	 *            the unit system, SI or US
	 * @return the axis label of the first visible series, or the temperature label if none is visible
	 */
	private static String getInitialScale( ArrayList<SeriesModel> chartSeries, int unitSystem )
	{

		for( SeriesModel seriesModel : chartSeries )
			if( seriesModel.isVisible() )
			{
				int valueType = Value.searchType( seriesModel.getName() );
				return Axis.getAxisStringForValue( valueType, unitSystem );
			}

		return new StringBuilder().append( LANGUAGE.getText( "temperature" ) ).append( " [\ufffdC]" ).toString();
	}

	/**
	 * Maps the chart datasets to the range axis
	 * 
	 * @param timeSeries
	 *            the @link TimeSeries
	 * @param plot
	 *            the plot
	 * @param rendererIndex
	 *            the index for the graph renderer
	 * @param axisIndex
	 *            the index for the axis mapping
	 * @param unitSystem
	 *            the unit system SI or US
	 */
	private static void mapToRangeAxis( TimeSeries timeSeries, XYPlot plot, int rendererIndex, int axisIndex, int unitSystem )
	{

		// An index equal to the axis count means no matching axis exists, so a new one is
		// appended. Otherwise the existing axis is relabeled, so the last series mapped to it
		// decides its label.
		if( axisIndex == plot.getRangeAxisCount() )
		{
			ValueAxis axisRange = Axis.getNewAxis( timeSeries.getKey().toString(), unitSystem, plot.getRangeAxis().getLabelFont() );
			plot.setRangeAxis( axisIndex, axisRange );
			plot.mapDatasetToRangeAxis( rendererIndex, axisIndex );
		}
		else
		{
			ValueAxis axisRange = plot.getRangeAxis( axisIndex );
			int valueType = Value.searchType( timeSeries.getKey().toString() );
			axisRange.setLabel( Axis.getAxisStringForValue( valueType, unitSystem ) );
			axisRange.setLabelFont( plot.getRangeAxis().getLabelFont() );

			plot.mapDatasetToRangeAxis( rendererIndex, axisIndex );
		}
	}

	/**
	 * Returns the right axis index for the @link TimeSeries
	 * 
	 * @param timeSeries
	 *            the @link TimeSeries of interest
	 * @param plot
	 *            the plot
	 * @return the index for the axis
	 */
	private static int getIndexForAxis( TimeSeries timeSeries, XYPlot plot )
	{
		// Returns the first axis whose label resolves to the series' type. With none it returns
		// the count: with temperature and percent axes, a flow series gets 2, which mapToRangeAxis
		// reads as "append".
		int rangeAxes = plot.getRangeAxisCount();
		String serie = timeSeries.getKey().toString();

		for( int i = 0; i < rangeAxes; i++ )
		{
			ValueAxis rangeAxis = plot.getRangeAxis( i );
			if( checkAxis( rangeAxis, serie ) )
				return i;
		}
		return plot.getRangeAxisCount();
	}

	/**
	 * Checks if the axis has the same value type as the series
	 * 
	 * @param axis
	 *            the current axis from the plot
	 * @param serie
	 *            the description for the @link TimeSeries
	 * @return true if axis label and series description have the same value type
	 */
	private static boolean checkAxis( ValueAxis axis, String serie )
	{
		if( Value.searchType( axis.getLabel() ) == Value.searchType( serie ) )
			return true;

		return false;
	}

	/**
	 * Creates the ToolTipGenerator for a @link XYPlot
	 * 
	 * @return a @link StandardXYToolTipGenerator
	 */
	protected static StandardXYToolTipGenerator getStandardXYToolTipGenerator()
	{
		// {0} is the series key, {1} the time and {2} the value. 21.5 shows as 21.50.
		return new StandardXYToolTipGenerator( "{0}: ({1}, {2})", new SimpleDateFormat( "dd.MM.yy HH:mm:ss.S" ), new DecimalFormat( "0.00" ) );
	}

}
