/*
 * Draws each list row as a fresh ViewListItemPanel for one ViewSetting, with its selected flag
 * taken from the row's selection. Row values may be ViewSetting objects or Integer positions into
 * the settings list, and getIntArray offers positions 0 to n-1 based on the list's size at
 * construction.
 */
package de.elvirix.dataview.gui.components;

import de.elvirix.dataview.gui.panel.ViewListItemPanel;
import de.elvirix.dataview.settings.ViewSetting;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ViewItemListRenderer implements ListCellRenderer {
	
	private ArrayList<ViewSetting> settings;
	private Integer[] intArray;
	
	public ViewItemListRenderer(ArrayList<ViewSetting> settings) {
		this.settings = settings;
		intArray = new Integer[settings.size()];
		
		for (int i = 0; i < settings.size(); i++) {
			intArray[i] = new Integer(i);
		}
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		ViewSetting setting = null;
		
		if (value instanceof Integer) {
			// An index outside the settings list makes get throw IndexOutOfBoundsException.
			setting = settings.get((Integer) value);
		} 
		else if (value instanceof ViewSetting) {
			setting = (ViewSetting) value;
		}
		
		ViewListItemPanel panel = new ViewListItemPanel(setting);
		panel.setSelected(isSelected);
		
		return panel;
	}

	public Integer[] getIntArray() {
		return intArray;
	}
}
