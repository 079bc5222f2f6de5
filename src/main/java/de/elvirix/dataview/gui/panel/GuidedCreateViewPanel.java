/*
 * Wizard page that asks for a new view's name and shows the device the view reads. initComponents
 * lays out the name row above an empty placeholder panel. A caller fills that placeholder with
 * setDBPanel and reads the name through the returned text field.
 */
package de.elvirix.dataview.gui.panel;

import de.elvirix.dataview.resource.language.Language;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Wizard page for creating a view: its name and the device it reads.
 */
@SuppressWarnings("serial")
public class GuidedCreateViewPanel extends JPanel {

	private static Language LANGUAGE = Language.getInstance();

	private JPanel dbPanel;
	private JLabel jLabel1;
	private JTextField textViewName;

	/**
	 * Creates new form GuidedCreateViewPanel
	 */
	public GuidedCreateViewPanel() {
		initComponents();
	}

	/**
	 * Returns the text field of the view name.
	 */
	public JTextField getViewTextField() {
		return textViewName;
	}

	/**
	 * Shows the device the view reads.
	 */
	public void setDBPanel(DBListItemPanel panel) {
		// Removing first keeps at most one device row in the placeholder.
		dbPanel.removeAll();
		dbPanel.add(panel, BorderLayout.CENTER);
		// Relayouts the placeholder, since the row may be added after the page is already shown.
		dbPanel.revalidate();
	}

	private void initComponents() {

		jLabel1 = new JLabel();
		textViewName = new JTextField();
		// BorderLayout lets the device row fill the placeholder's width.
		dbPanel = new JPanel(new BorderLayout());

		jLabel1.setText(LANGUAGE.getText("name"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The name row and the placeholder share one left edge, and the placeholder stretches to
		// the full width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addComponent(jLabel1).addGap(39, 39, 39).addComponent(textViewName))
								.addComponent(dbPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		// The placeholder keeps its preferred height, which follows the device row set by
		// setDBPanel, and the flexible bottom gap takes any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(textViewName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(dbPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
}
