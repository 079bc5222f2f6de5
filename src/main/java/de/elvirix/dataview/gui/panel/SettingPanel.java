/*
 * Builds one row of controls for a series: a visibility check box, a name field, a colour button
 * and a line-width spinner. The constructor keeps the series model and its chart setting, then
 * initComponents gives each control a listener. The name, colour and width listeners write
 * straight into that setting, while the check box writes to the model. The colour button's icon
 * reads the setting's colour each time it paints, so a repaint is enough to show a new colour. The
 * check box's first state is set by calling initialSelect after construction.
 */
package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.models.SeriesModel;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.ChartSetting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One row of a view's settings list: whether a series is shown in the chart,
 * its display name, its colour and its line width, all written into the
 * series' chart setting.
 */
@SuppressWarnings("serial")
public class SettingPanel extends JPanel {

	private static Language LANGUAGE = Language.getInstance();

	private SeriesModel model;
	private ChartSetting setting;

	private JCheckBox checkVisible;
	private JTextField textName;
	private JButton btnColor;
	private JSpinner spinnerStroke;

	public SettingPanel(SeriesModel model) {
		this.model = model;
		// The setting must be fetched before initComponents, because the controls take their
		// starting values from it and their listeners write into it.
		this.setting = model.getChartSetting();
		initComponents();
	}

	/**
	 * Ticks the check box when selected is true, else shows the setting's own
	 * state.
	 */
	public void initialSelect(boolean selected) {
		// With selected false the setting's stored flag decides. If this changes the box's state,
		// Swing fires an ItemEvent, so the listener below also passes the new visibility to the
		// model.
		checkVisible.setSelected(selected || setting.isSelected());
	}

	private void initComponents() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBackground(Color.white);

		checkVisible = new JCheckBox();
		checkVisible.setBackground(Color.white);
		checkVisible.setToolTipText(LANGUAGE.getText("show"));
		checkVisible.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Visibility goes to the series model, not to the setting's selected flag.
				model.setVisible(checkVisible.isSelected());
			}
		});

		textName = new JTextField(setting.getDisplayName(), 20);
		// The tooltip keeps the column name visible while the field holds the editable display
		// name.
		textName.setToolTipText(model.getName());
		// Each insert or removal copies the whole current text, so the setting always holds the
		// field's full content after every keystroke.
		textName.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				setting.setDisplayName(textName.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				setting.setDisplayName(textName.getText());
			}

			// Attribute changes do not alter the text, so there is nothing to copy here.
			public void changedUpdate(DocumentEvent e) {}
		});

		btnColor = new JButton(new ColorIcon());
		// The width is fixed at 40, and the height follows the text field so the row's controls
		// line up.
		btnColor.setPreferredSize(new Dimension(40, textName.getPreferredSize().height));
		btnColor.setToolTipText(LANGUAGE.getText("color"));
		btnColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Color color = JColorChooser.showDialog(SettingPanel.this, LANGUAGE.getText("color"), setting.getColor());
				// showDialog returns null when the user cancels, which keeps the old colour.
				if (color != null) {
					setting.setColor(color);
					// The icon reads the setting's colour at paint time, so this repaint is what
					// shows the new colour.
					btnColor.repaint();
				}
			}
		});

		// The cast selects SpinnerNumberModel's double constructor, giving a range of 0.0 to 10.0
		// in steps of 0.5. A stored stroke outside that range makes the constructor throw
		// IllegalArgumentException.
		spinnerStroke = new JSpinner(new SpinnerNumberModel((double) setting.getStroke(), 0.0, 10.0, 0.5));
		spinnerStroke.setToolTipText(LANGUAGE.getText("lineWidth"));
		spinnerStroke.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The spinner holds a Double, which is narrowed to the setting's float; for
				// example, 1.5 becomes 1.5f.
				setting.setStroke(((Number) spinnerStroke.getValue()).floatValue());
			}
		});

		add(checkVisible);
		add(textName);
		add(btnColor);
		add(spinnerStroke);
	}

	/**
	 * Paints the colour of the setting.
	 */
	private class ColorIcon implements Icon {

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(setting.getColor());
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.gray);
			// The outline is drawn one pixel smaller than the fill so the grey border stays inside
			// the 24 by 12 area.
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}

		public int getIconWidth() {
			return 24;
		}

		public int getIconHeight() {
			return 12;
		}
	}
}
