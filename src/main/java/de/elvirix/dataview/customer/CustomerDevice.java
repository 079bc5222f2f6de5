/*
 * Pairs a device's numeric id with a display label and an icon, which is fetched for that id when
 * the device is constructed and described with the label.
 */
package de.elvirix.dataview.customer;

import de.elvirix.dataview.file.ImageHandler;

import javax.swing.ImageIcon;

/**
 * Class for customer devices
 */
@SuppressWarnings( "javadoc" )
public class CustomerDevice
{

	public static final int	DEFAULT			= 0;
	public static final int	DL2				= 1;
	public static final int	DL3				= 2;
	public static final int	MX				= 3;
	public static final int	TISUN_SIMPLEX	= 4;
	public static final int	TISUN_DUPLEX	= 5;
	public static final int	TISUN_MULTIPLEX	= 6;

	private int				id;
	private String			label;
	private ImageIcon		icon;

	public CustomerDevice( int id, String label )
	{
		this.id = id;
		this.label = label;
		// The icon is looked up by device id, so the id constants above also serve as image keys;
		// the icon's description is then set to the label.
		this.icon = ImageHandler.getImageIcon( this.id );
		this.icon.setDescription( this.label );
	}

	public int getId()
	{
		return this.id;
	}

	public String getLabel()
	{
		return this.label;
	}

	public ImageIcon getIcon()
	{
		return this.icon;
	}

	@Override
	public String toString()
	{
		// Renders the label and then the id, e.g. "DL2, 1".
		return new StringBuilder().append( this.getLabel() ).append( ", " ).append( this.getId() ).toString();
	}

}
