/*
 * Builds white Swing panels with one row per database column, each row tied to the series model
 * found by the column's name. The rows are either checkboxes that add or remove the column's line
 * chart through a listener, or setting panels preselected by a flag. Both panel builders stack
 * rows in one GridBagLayout column and end with a filler that pushes the rows to the top.
 */
package de.elvirix.dataview.view;

import de.elvirix.dataview.gui.listener.DataListener;
import de.elvirix.dataview.gui.panel.SettingPanel;
import de.elvirix.dataview.handler.ViewHandler;
import de.elvirix.dataview.models.DBColumn;
import de.elvirix.dataview.models.SeriesModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ViewHelper {

	/**
	 * Rows start at gridy 0. A box starts checked when its model is visible, and setSelected runs
	 * before the listener is added, so that first check triggers no chart call.
	 */
	public static JPanel initializeLineChartListPanel(final DataListener listener, ArrayList<DBColumn> columns,
			ArrayList<SeriesModel> models) {
		final JPanel columnListPanel = new JPanel(new GridBagLayout());
		columnListPanel.setBackground(Color.white);
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		c.weighty = 0.01;
		int cnt = 0;
		for (final DBColumn column : columns) {
			final SeriesModel model = SeriesModel.getModel(models, column.getName());
			final JCheckBox checkBox = new JCheckBox(model.getChartSetting()
					.getDisplayName());
			checkBox.setBackground(Color.white);
			if(model.isVisible()) {
				checkBox.setSelected(true);
			}
			checkBox.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						try {
							// A failure while adding chart data is logged, not rethrown, so the
							// box stays checked.
							listener.addLineChartData(column);
						} catch (Exception ex) {
							Logger.getLogger(ViewHandler.class
									.getName()).log(Level.SEVERE, null, ex);
						}
					} else {
						listener.removeLinechartData(column);
					}
				}
			});
			c.gridy = cnt++;
			columnListPanel.add(checkBox, c);
		}
		// getEmptyPanel sets gridy and weighty on c before add runs, so the filler lands below the
		// last row with weight 1.0 against the rows' 0.01.
		columnListPanel.add(getEmptyPanel(c, cnt), c);
		return columnListPanel;
	}

	public static JPanel initializeSettingsListPanel(ArrayList<DBColumn> columns, ArrayList<SeriesModel> models, boolean selected) {
		JPanel columnListPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.weighty = 0.01;
		// Setting rows start at gridy 1, unlike the checkbox list, which starts at 0.
		int index = 1;
		columnListPanel.setBackground(Color.white);
		for (DBColumn column : columns) {
			SeriesModel model = SeriesModel.getModel(models, column.getName());
			SettingPanel panel = new SettingPanel(model);
			panel.initialSelect(selected);
			gbc.gridy = index;
			columnListPanel.add(panel, gbc);
			index++;
		}
		columnListPanel.add(getEmptyPanel(gbc, index), gbc);
		return columnListPanel;
	}
	
	/**
	 * Alters the caller's constraints in place, so the caller must pass them to add right after,
	 * as both builders do; they are left with weighty 1.0.
	 */
	private static JPanel getEmptyPanel(GridBagConstraints gbc, int index) {
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		gbc.gridy = index;
		gbc.weighty = 1.0;
		return panel;
	}
	
	/**
	 * Makes the same panels as initializeSettingsListPanel, in column order, but with no layout
	 * and no filler.
	 */
	public static ArrayList<SettingPanel> initializeSettingsList(ArrayList<DBColumn> columns, ArrayList<SeriesModel> models, boolean selected) {
		ArrayList<SettingPanel> settingPanels = new ArrayList<SettingPanel>();
		for (DBColumn column : columns) {
			SeriesModel model = SeriesModel.getModel(models, column.getName());
			SettingPanel panel = new SettingPanel(model);
			panel.initialSelect(selected);
			settingPanels.add(panel);
		}
		return settingPanels;
	}
}
