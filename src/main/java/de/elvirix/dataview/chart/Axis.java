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
		// value type ids: 1 temperature, 2 percent, 3 logic, 4 heat, 5 flow, 6 pressure, 7 irradiation
		switch( valueType )
		{
			case 1:
				return TemperatureValue.getAxisLabel( unitSystem );
			case 2:
				return PercentValue.getAxisLabel( unitSystem );
			case 3:
				return LogicValue.getAxisLabel( unitSystem );
			case 4:
				return HeatValue.getAxisLabel( unitSystem );
			case 5:
				return FlowValue.getAxisLabel( unitSystem );
			case 6:
				return PressureValue.getAxisLabel( unitSystem );
			case 7:
				return IrradiationValue.getAxisLabel( unitSystem );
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
			case 1:
				return TemperatureValue.getColor();
			case 2:
				return PercentValue.getColor();
			case 3:
				return LogicValue.getColor();
			case 4:
				return HeatValue.getColor();
			case 5:
				return FlowValue.getColor();
			case 6:
				return PressureValue.getColor();
			case 7:
				return IrradiationValue.getColor();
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
	 * @param rAXFont
	 *            the font for the axis
	 * @return new range axis to add to the plot
	 */
	public static NumberAxis getNewAxis( String serieDescription, int unitSystem, Font rAXFont )
	{
		int valueType = Value.searchType( serieDescription );
		NumberAxis rngAxis = new NumberAxis( Axis.getAxisStringForValue( valueType, unitSystem ) );
		rngAxis.setLabelFont( rAXFont );
		rngAxis.setAutoRangeIncludesZero( false );
		rngAxis.setAutoTickUnitSelection( true );

		return rngAxis;
	}
}
