/*
 * Draws each list row as a fresh DBListItemPanel for one DBSetting, flagged when the row is
 * selected. Row values may be DBSetting objects or Integer positions into the settings list, and
 * getIntArray supplies the positions 0 to n-1 fixed at construction.
 */
package de.elvirix.dataview.gui.components;

import de.elvirix.dataview.gui.panel.DBListItemPanel;
import de.elvirix.dataview.settings.DBSetting;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class DBItemListRenderer implements ListCellRenderer {
	
	private ArrayList<DBSetting> settings;
	private Integer[] intArray;
	
	public DBItemListRenderer(ArrayList<DBSetting> settings) {
		this.settings = settings;
		// The array is sized from the list once, so settings added later get no index entry.
		intArray = new Integer[settings.size()];
		
		for (int i = 0; i < settings.size(); i++) {
			intArray[i] = new Integer(i);
		}
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		DBSetting setting = null;
		
		if (value instanceof Integer) {
			setting = settings.get((Integer) value);
		} 
		else if (value instanceof DBSetting) {
			setting = (DBSetting) value;
		}
		
		// A value of any other type leaves setting null and a panel is still built from it.
		DBListItemPanel panel = new DBListItemPanel(setting);
		panel.setSelected(isSelected);
		
		return panel;
	}

	public Integer[] getIntArray() {
		return intArray;
	}
}
