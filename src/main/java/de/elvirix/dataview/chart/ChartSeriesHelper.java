package de.elvirix.dataview.chart;

import de.elvirix.dataview.models.DBValueSet;
import de.elvirix.dataview.models.SeriesModel;
import de.elvirix.dataview.value.Value;

import java.util.ArrayList;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * The ChartSerieHelper calculates the values for the time series and adds them to the existing dataSets
 */
public class ChartSeriesHelper
{

	/**
	 * adds a new time series to the dataSet collection
	 * 
	 * @param serieModel
	 *            the @link SeriesModel
	 * @param dataSets
	 *            the @link TimeSeriesCollection
	 * @param dbDataValues
	 *            the @link ArrayList with the values from the database
	 * @param valueType
	 *            the value type
	 * @param unitSystem
	 *            the unit system
	 */
	public static void addTimeSeries( SeriesModel serieModel, TimeSeriesCollection dataSets, ArrayList<DBValueSet> dbDataValues, int valueType, int unitSystem )
	{
		// Series are keyed by display name. If one already exists it is left unchanged and nothing
		// is added, so refreshing data needs updateTimeSeries.
		TimeSeries timeSerie = dataSets.getSeries( serieModel.getChartSetting().getDisplayName() );

		if( timeSerie == null )
		{
			timeSerie = new TimeSeries( serieModel.getChartSetting().getDisplayName() );

			// An empty result still adds an empty series, so the name exists for later updates.
			if( !dbDataValues.isEmpty() )
			{
				for( DBValueSet records : dbDataValues )
				{
					// Each stored value must be a non-null Double for this cast.
					double val = Value.calculateValue( valueType, unitSystem, (Double) records.getValue() );
					// Items are keyed by millisecond, so a repeated timestamp overwrites the
					// earlier value.
					timeSerie.addOrUpdate( new TimeSeriesDataItem( new FixedMillisecond( records.getTimestamp() ), val ) );
				}
			}
			dataSets.addSeries( timeSerie );
		}
	}

	/**
	 * updates the existing @link TimeSeries object with new values from the database
	 * 
	 * @param serieModel
	 *            the @link SeriesModel
	 * @param dataSets
	 *            the @link TimeSeriesCollection
	 * @param dbDataValues
	 *            the @link ArrayList with the values from the database
	 * @param valueType
	 *            the value type
	 * @param unitSystem
	 *            the unit system
	 */
	public static void updateTimeSeries( SeriesModel serieModel, TimeSeriesCollection dataSets, ArrayList<DBValueSet> dbDataValues, int valueType, int unitSystem )
	{
		TimeSeries timeSerie = dataSets.getSeries( serieModel.getChartSetting().getDisplayName() );
		// The series must already exist under the display name. It is emptied and refilled in
		// place, so it keeps its position in the collection and in the plot.
		timeSerie.clear();
		System.gc();
		if( !dbDataValues.isEmpty() )
		{
			for( DBValueSet records : dbDataValues )
			{
				double val = Value.calculateValue( valueType, unitSystem, (Double) records.getValue() );
				timeSerie.addOrUpdate( new TimeSeriesDataItem( new FixedMillisecond( records.getTimestamp() ), val ) );
			}

		}

	}
}
