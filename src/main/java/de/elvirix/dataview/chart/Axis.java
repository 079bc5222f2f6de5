package de.elvirix.dataview.chart;

import de.elvirix.dataview.value.FlowValue;
import de.elvirix.dataview.value.HeatValue;
import de.elvirix.dataview.value.IrradiationValue;
import de.elvirix.dataview.value.LogicValue;
import de.elvirix.dataview.value.PercentValue;
import de.elvirix.dataview.value.PressureValue;
import de.elvirix.dataview.value.TemperatureValue;
import de.elvirix.dataview.value.Value;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.axis.NumberAxis;

/**
 * The Axis class with all Strings for the axis labels
 */
public class Axis
{

	/**
	 * Returns axis label string for the given value type and unit system
	 * 
	 * @param valueType
	 *            the type of the value as returned by Value.searchType
	 * @param unitSystem
	 *            SI or US oder other unit
	 * @return string value for the axis label
	 */
	public static String getAxisStringForValue( int valueType, int unitSystem )
	{
		// Maps a type code to its unit-specific label. LineChart.checkAxis runs Value.searchType
		// on these labels to decide which series share an axis, so changing a label can change
		// axis sharing.
		switch( valueType )
		{
			case Value.TEMPERATURE:
				return TemperatureValue.getAxisLabel( unitSystem );
			case Value.PERCENT:
				return PercentValue.getAxisLabel( unitSystem );
			case Value.LOGIC:
				return LogicValue.getAxisLabel( unitSystem );
			case Value.HEAT:
				return HeatValue.getAxisLabel( unitSystem );
			case Value.FLOW:
				return FlowValue.getAxisLabel( unitSystem );
			case Value.PRESSURE:
				return PressureValue.getAxisLabel( unitSystem );
			case Value.IRRADIATION:
				return IrradiationValue.getAxisLabel( unitSystem );
			// Any code without a case here gets this fixed label.
			default:
				return "UNDEFINED";
		}
	}

	/**
	 * Returns the color for the given unit type
	 * 
	 * @param valueType
	 *            the unit type
	 * @return the color for the unit type (@link Value)
	 */
	public static Color getColorForValue( int valueType )
	{
		switch( valueType )
		{
			case Value.TEMPERATURE:
				return TemperatureValue.getColor();
			case Value.PERCENT:
				return PercentValue.getColor();
			case Value.LOGIC:
				return LogicValue.getColor();
			case Value.HEAT:
				return HeatValue.getColor();
			case Value.FLOW:
				return FlowValue.getColor();
			case Value.PRESSURE:
				return PressureValue.getColor();
			case Value.IRRADIATION:
				return IrradiationValue.getColor();
			// Unknown types are drawn gray rather than failing.
			default:
				return Color.GRAY;

		}
	}

	/**
	 * Creates a new range axis and returns it
	 * 
	 * @param serieDescription
	 *            - the description is created out of group, device and name
	 * @param unitSystem
	 *            the unit system, e.g. SI or US
	 * @param rangeAxisFont
	 *            the font for the axis
	 * @return new range axis to add to the plot
	 */
	public static NumberAxis getNewAxis( String serieDescription, int unitSystem, Font rangeAxisFont )
	{
		// The label comes from the type found in the description text, not from the data.
		int valueType = Value.searchType( serieDescription );
		NumberAxis rngAxis = new NumberAxis( Axis.getAxisStringForValue( valueType, unitSystem ) );
		rngAxis.setLabelFont( rangeAxisFont );
		// Lets the range fit the data, so readings from 20 to 25 are not stretched down to start
		// at 0.
		rngAxis.setAutoRangeIncludesZero( false );
		rngAxis.setAutoTickUnitSelection( true );

		return rngAxis;
	}
}
