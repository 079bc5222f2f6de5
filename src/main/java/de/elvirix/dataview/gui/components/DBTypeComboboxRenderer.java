/*
 * Draws each CustomerDevice in a list or combo box as its icon and label, in the list's normal or
 * selection colors; one label instance is reused and reset for every cell.
 */
package de.elvirix.dataview.gui.components;

import de.elvirix.dataview.customer.CustomerDevice;
import de.elvirix.dataview.handler.PropertiesHandler;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a device type with its icon and label.
 */
@SuppressWarnings("serial")
public class DBTypeComboboxRenderer extends JLabel implements ListCellRenderer {

	public DBTypeComboboxRenderer() {
		// A JLabel is transparent by default, so without this the background set for each cell
		// would not be painted.
		setOpaque(true);
	}

	/**
	 * Returns the devices of the customer.
	 */
	public CustomerDevice[] getDevices() {
		return PropertiesHandler.CUSTOMER.getDevices();
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {

		CustomerDevice device = (CustomerDevice) value;
		setIcon(device.getIcon());
		setText(device.getLabel());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		// Icon, text and both colors are set on every call, so nothing from the previous row
		// carries over to the next.
		return this;
	}
}
