/*
 * Supplies list rows from a fixed list of prebuilt SettingPanel components instead of creating new
 * ones. Row values may be panels or Integer positions into that list, and getIntArray gives the
 * positions 0 to n-1 captured at construction.
 */
package de.elvirix.dataview.gui.components;

import de.elvirix.dataview.gui.panel.SettingPanel;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SettingItemListRenderer implements ListCellRenderer {
	
	private ArrayList<SettingPanel> settingPanels;
	private Integer[] intArray;
	
	public SettingItemListRenderer(ArrayList<SettingPanel> settingPanels) {
		this.settingPanels = settingPanels;
		intArray = new Integer[settingPanels.size()];
		
		for (int i = 0; i < settingPanels.size(); i++) {
			intArray[i] = new Integer(i);
		}
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		SettingPanel panel = null;
		
		if (value instanceof Integer) {
			panel = settingPanels.get((Integer) value);
		} 
		else if (value instanceof SettingPanel) {
			panel = (SettingPanel) value;
		}
		// isSelected is not used, so a row looks the same when selected, and a value of any other
		// type returns null.
		return panel;
	}

	public Integer[] getIntArray() {
		return intArray;
	}
}
