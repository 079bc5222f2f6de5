/*
 * Concrete customer variant that supplies a fixed name, its type constant, an RGB color, a
 * four-entry device list, and an HTML about text built from the localized title and the current
 * version.
 */
package de.elvirix.dataview.customer;

import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.version.VersionInfo;

import java.awt.Color;

/**
 * Customer for RESOL
 */
public class CustomerRESOL extends Customer
{
	private static Language		LANGUAGE	= Language.getInstance();

	private Color				color		= new Color( 0, 114, 72 );
	/**
	 * Each instance builds its own devices, one for each id constant from DEFAULT to MX; the base
	 * class getDevice searches this array.
	 */
	private CustomerDevice[]	devices		= { new CustomerDevice( CustomerDevice.DEFAULT, "DEFAULT" ), new CustomerDevice( CustomerDevice.DL2, "DL2" ), new CustomerDevice( CustomerDevice.DL3, "DL3" ), new CustomerDevice( CustomerDevice.MX, "MX" ) };

	@Override
	public String getName()
	{
		return "RESOL";
	}

	@Override
	public int getType()
	{
		return RESOL;
	}

	@Override
	public Color getColor()
	{
		return this.color;
	}

	@Override
	public String getInfoText()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "<div style=\"font:tahoma;\"><h2>" );
		sb.append( "Solarco " );
		sb.append( LANGUAGE.getText( "title" ) );
		sb.append( " " );
		sb.append( VersionInfo.getVersion() );
		sb.append( "</h2>" );
		sb.append( "Copyright \u00a9 2014<br>" );
		sb.append( "<p>Solarco Controls GmbH <br />" );
		sb.append( "Musterstra\u00dfe 1 <br />" );
		sb.append( "D- 12345 Musterstadt <br /><br />" );
		sb.append( "E-Mail: <a href=\"mailto:\">info@solarco.example</a> <br />" );
		sb.append( "Internet: <a href=\"http://www.solarco.example\">www.solarco.example</a> <br />" );
		sb.append( "</div>" );
		return sb.toString();
	}

	@Override
	public CustomerDevice[] getDevices()
	{
		// Returns the field itself rather than a copy, so callers see and can change this
		// instance's array.
		return devices;
	}

}
