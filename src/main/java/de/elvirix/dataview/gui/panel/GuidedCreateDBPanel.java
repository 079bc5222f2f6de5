/*
 * Wizard page that asks for a new device's name and type. initComponents builds the labels, the
 * name field and an empty type combo. The constructor then fills the combo with the devices of a
 * DBTypeComboboxRenderer and uses that same renderer to draw them. Callers read the name through
 * the returned text field and the type as the selected device's id.
 */
package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.customer.CustomerDevice;
import de.elvirix.dataview.gui.components.DBTypeComboboxRenderer;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Wizard page for creating a device: its name and type.
 */
@SuppressWarnings("serial")
public class GuidedCreateDBPanel extends JPanel {

	private static Language LANGUAGE = Language.getInstance();

	private JComboBox comboDBType;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JTextField textDBName;

	/**
	 * Creates new form GuidedCreateDBPanel
	 */
	public GuidedCreateDBPanel() {
		initComponents();

		// This must follow initComponents, which creates comboDBType.
		DBTypeComboboxRenderer renderer = new DBTypeComboboxRenderer();
		// Each device cell is drawn at 379 by 30 pixels.
		renderer.setPreferredSize(new Dimension(379, 30));
		// The model holds only CustomerDevice objects, which getDBType relies on when it casts.
		comboDBType.setModel(new DefaultComboBoxModel<CustomerDevice>(renderer.getDevices()));
		comboDBType.setRenderer(renderer);
	}

	/**
	 * Returns the text field of the device name.
	 */
	public JTextField getDBTextField() {
		// Hands out the field itself, so a caller can read its text or attach listeners to it.
		return textDBName;
	}

	/**
	 * Returns the chosen device type.
	 */
	public int getDBType() {
		// With an empty device list nothing is selected, getSelectedItem returns null and this
		// throws a NullPointerException.
		return ((CustomerDevice) comboDBType.getSelectedItem()).getId();
	}

	private void initComponents() {

		jLabel1 = new JLabel();
		textDBName = new JTextField();
		jLabel2 = new JLabel();
		comboDBType = new JComboBox();

		jLabel1.setText(LANGUAGE.getText("name"));
		jLabel2.setText(LANGUAGE.getText("type"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Labels share one column; after a 39-pixel gap the field and the combo share a second
		// column that stretches, and the combo's minimum width of 0 lets it shrink.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2))
						.addGap(39, 39, 39)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(textDBName)
								.addComponent(comboDBType, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		// The flexible bottom gap takes any extra height, so the rows stay at the top.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(textDBName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(comboDBType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
}
