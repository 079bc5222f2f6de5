/*
 * Base type for a customer variant. Subclasses override the name, type, color, info text and
 * device list. The shared methods here look up a device by id and fetch header and application
 * images keyed by getType().
 */
package de.elvirix.dataview.customer;

import de.elvirix.dataview.file.ImageHandler;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * The abstract customer class
 */
@SuppressWarnings( "javadoc" )
public abstract class Customer
{

	// Customer
	public static final int	RESOL					= 0;
	public static final int	TISUN					= 1;
	

	public String getName()
	{
		return "Not implemented yet!";
	}

	public int getType()
	{
		return -1;
	}

	public Color getColor()
	{
		return null;
	}

	public String getInfoText()
	{
		return "Not implemented yet!";
	}

	/**
	 * Scans getDevices() in order and returns the first device whose id equals the argument. It
	 * yields null when the list is null or no id matches; for example, id 2 finds the DL3 entry in
	 * either subclass list.
	 */
	public CustomerDevice getDevice( int id )
	{
		CustomerDevice[] devices = getDevices();
		if( devices != null )
			for( int deviceIndex = 0; deviceIndex < devices.length; deviceIndex++ )
				if( devices[deviceIndex].getId() == id )
					return devices[deviceIndex];

		return null;
	}

	public CustomerDevice[] getDevices()
	{
		return null;
	}

	/**
	 * Images are picked by getType(), so a subclass that does not override it passes the base
	 * value -1.
	 */
	public ImageIcon getApplicationIcon()
	{
		return ImageHandler.getAppImageIcon( getType() );
	}

	public ImageIcon getHeaderImage()
	{
		return ImageHandler.getDialogImageIcon( getType() );
	}

	public ImageIcon getLargeHeaderImage()
	{
		return ImageHandler.getDialogBigImageIcon( getType() );
	}

}
