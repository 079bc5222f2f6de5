/*
 * Lets the user pick one device from a list and delete it after a confirmation. The caller passes
 * the devices to initDialog, which fills listDB through ReadDataDialog.setDBList, centers the
 * dialog and shows it. The delete button maps the selected row back into the same settings list to
 * get the name handed to SettingsShredder. Rows and settings must stay in step, since the index of
 * one is used on the other.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;
import de.elvirix.dataview.settings.helper.SettingsShredder;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.xml.bind.JAXBException;

/**
 * Dialog for deleting a device with its data and its views.
 */
@SuppressWarnings("serial")
public class DeleteDBDialog extends JDialog {

	/**
	 * The devices shown, in list order; set by initDialog and read by the delete button to turn a
	 * row index into a device name.
	 */
	private ArrayList<DBSetting> settings;

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnDelete;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JList listDB;

	/**
	 * Creates new form DeleteDBDialog
	 */
	public DeleteDBDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
	}

	/**
	 * Lists the devices and shows the dialog.
	 */
	public void initDialog(ArrayList<DBSetting> settings) {

		this.settings = settings;
		// Passing null preselects the first row, so a device is highlighted as soon as the list
		// has entries.
		ReadDataDialog.setDBList(listDB, settings, null);

		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		// When the dialog was built as modal, this call returns only after delete, cancel or the
		// close box has disposed it.
		setVisible(true);
	}

	private void initComponents() {

		jSeparator1 = new JSeparator();
		jScrollPane1 = new JScrollPane();
		listDB = new JList();
		jSeparator2 = new JSeparator();
		btnDelete = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("deviceRemove"));
		// Lower bound for resizing; the list and the header panel take any extra space, since
		// their maximum is Short.MAX_VALUE.
		setMinimumSize(new java.awt.Dimension(475, 300));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("deleteDeviceInfo"), "");

		jScrollPane1.setViewportView(listDB);

		btnDelete.setText(LANGUAGE.getText("delete"));
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnDeleteActionPerformed(evt);
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCancelActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jSeparator2)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
										.addComponent(btnDelete)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		// Gives delete and cancel the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, btnDelete, btnCancel);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnDelete).addComponent(btnCancel))
						.addContainerGap()));
		// Sizes the dialog from the preferred sizes of the layout; initDialog centers it using
		// this size.
		pack();
	}

	private void btnDeleteActionPerformed(ActionEvent evt) {

		// Nothing selected: only a hint is shown and the dialog stays open for another try.
		if (listDB.getSelectedIndex() == -1) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("deviceNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String name = settings.get(listDB.getSelectedIndex()).getName();
		// The name shown in the question is the one that is deleted; answering no or closing the
		// question leaves the dialog open.
		if (JOptionPane.showConfirmDialog(this, LANGUAGE.getText("deleteDeviceConfirm") + " (" + name + ")", LANGUAGE.getText("deviceRemove"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			// Either failure is only logged at SEVERE; no message reaches the user.
			try {
				SettingsShredder.deleteSettings(name, 1);
			} catch (IOException ex) {
				Logger.getLogger(DeleteDBDialog.class.getName()).log(Level.SEVERE, null, ex);
			} catch (JAXBException ex) {
				Logger.getLogger(DeleteDBDialog.class.getName()).log(Level.SEVERE, null, ex);
			}
			// Reached after a yes answer whether the deletion threw or not, so the dialog closes
			// in both cases.
			dispose();
		}
	}

	private void btnCancelActionPerformed(ActionEvent evt) {

		// Closes without deleting anything.
		dispose();
	}
}
