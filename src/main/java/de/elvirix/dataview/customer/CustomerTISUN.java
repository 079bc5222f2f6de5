/*
 * Concrete customer variant shaped like its sibling, with its own name, type constant and
 * hex-given RGB color. Its six-device list replaces MX with three variant devices.
 */
package de.elvirix.dataview.customer;

import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.version.VersionInfo;

import java.awt.Color;

/**
 * Customer for TISUN
 */
public class CustomerTISUN extends Customer
{
	private static Language		LANGUAGE	= Language.getInstance();
	private Color				color		= new Color( 0xD8, 0x23, 0x32 );
	/**
	 * Ids are DEFAULT, DL2, DL3 and the simplex, duplex and multiplex constants 4 to 6, whose
	 * labels drop the prefix, e.g. SIMPLEX. Because MX is absent, getDevice(3) returns null here.
	 */
	private CustomerDevice[]	devices		= { new CustomerDevice( CustomerDevice.DEFAULT, "DEFAULT" ), new CustomerDevice( CustomerDevice.DL2, "DL2" ), new CustomerDevice( CustomerDevice.DL3, "DL3" ), new CustomerDevice( CustomerDevice.TISUN_SIMPLEX, "SIMPLEX" ), new CustomerDevice( CustomerDevice.TISUN_DUPLEX, "DUPLEX" ), new CustomerDevice( CustomerDevice.TISUN_MULTIPLEX, "MULTIPLEX" ) };

	@Override
	public String getName()
	{
		return "TiSUN";
	}

	@Override
	public int getType()
	{
		return TISUN;
	}

	@Override
	public Color getColor()
	{
		return color;
	}

	@Override
	public String getInfoText()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "<div style=\"font:tahoma;\"><h2>" );
		sb.append( "Sunworks " );
		sb.append( LANGUAGE.getText( "title" ) );
		sb.append( " " );
		sb.append( VersionInfo.getVersion() );
		sb.append( "</h2>" );
		sb.append( "Copyright \u00a9 2014<br>" );
		sb.append( "<p>Sunworks GmbH<br />" );
		sb.append( "Beispielweg 1<br />" );
		sb.append( "AUT- 1234 Musterdorf<br /><br />" );
		sb.append( "E-Mail: <a href=\"mailto:\">office@sunworks.example</a> <br />" );
		sb.append( "Internet: <a href=\"http://www.sunworks.example\">www.sunworks.example</a> <br />" );
		sb.append( "</div>" );
		return sb.toString();
	}

	@Override
	public CustomerDevice[] getDevices()
	{
		return devices;
	}

}
