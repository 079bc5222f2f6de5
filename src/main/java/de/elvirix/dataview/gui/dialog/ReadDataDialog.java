/*
 * Collects a device and a set of log files for an import. initDialog fills the device list through
 * setDBList, preselecting the given device, and shows the dialog. The files come from a
 * ResolFileChooserDialog opened from the chooser panel and are kept in fileList. OK closes with
 * done set only when both a device and files were chosen; after that, a caller with a modal dialog
 * reads getSelectedDBSetting and getFileList.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.components.DBItemListRenderer;
import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.GuidedFileChooserPanel;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.DBSetting;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.ListSelectionModel;

/**
 * Dialog for importing log files into a device: the device and the files.
 */
@SuppressWarnings("serial")
public class ReadDataDialog extends JDialog {

	/**
	 * True only after OK with a device and files; cancel sets it false, and the close box leaves
	 * it unchanged.
	 */
	private boolean done;
	private ArrayList<DBSetting> settings;
	/**
	 * Null until files are chosen; a later confirmed choice replaces it, while a cancelled chooser
	 * keeps it.
	 */
	private File[] fileList;

	private ImagePanel imagePanel;
	private GuidedFileChooserPanel chooserPanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnOk;
	private JLabel jLabel1;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JList listDB;

	/**
	 * Creates new form ReadDataDialog
	 */
	public ReadDataDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
	}

	/**
	 * Lists the devices and shows the dialog.
	 *
	 * @param settings the devices
	 * @param last     the device to preselect (the first where null)
	 */
	public void initDialog(ArrayList<DBSetting> settings, DBSetting last) {

		this.settings = settings;
		setDBList(listDB, settings, last);

		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		setVisible(true);
	}

	/**
	 * Fills a list with the devices and selects the given one (the first where
	 * none is given). The import and the delete dialog pick a device with it.
	 */
	static void setDBList(JList list, ArrayList<DBSetting> settings, DBSetting selected) {

		// The renderer is built from the settings and gives both the list data and the drawing of
		// each row; getSelectedDBSetting and DeleteDBDialog rely on row i standing for
		// settings.get(i).
		DBItemListRenderer renderer = new DBItemListRenderer(settings);
		list.setListData(renderer.getIntArray());
		list.setCellRenderer(renderer);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Default row when nothing is given or no name matches.
		int index = 0;
		// Matches by name, not identity, so a separately loaded copy of the device is found.
		// Example: for names A, B, C and a selected setting named B the index is 1; if a name
		// occurs twice, the later row wins because the loop does not stop.
		for (int i = 0; selected != null && i < settings.size(); i++) {
			if (settings.get(i).getName().equals(selected.getName())) {
				index = i;
			}
		}
		// Index 0 on an empty list selects nothing, so the callers' check for -1 still applies.
		list.setSelectedIndex(index);
	}

	/**
	 * Returns the chosen device.
	 */
	public DBSetting getSelectedDBSetting() {
		// Call only when isDone is true; with no selection, get(-1) throws.
		return settings.get(listDB.getSelectedIndex());
	}

	/**
	 * Returns the chosen files.
	 */
	public File[] getFileList() {
		// Null if no files were chosen; the stored array is returned without copying.
		return fileList;
	}

	/**
	 * Returns whether the dialog was confirmed with a device and files.
	 */
	public boolean isDone() {
		return done;
	}

	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		jScrollPane1 = new JScrollPane();
		listDB = new JList();
		jSeparator2 = new JSeparator();
		btnOk = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("readdata"));
		// Lower bound for resizing; the device list takes the extra height.
		setMinimumSize(new java.awt.Dimension(475, 420));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("readDataInfo"), "");

		// The chooser panel's button calls back into this dialog, which opens the file chooser.
		chooserPanel = new GuidedFileChooserPanel(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				chooseFilesActionPerformed(evt);
			}
		});

		jLabel1.setText(LANGUAGE.getText("device"));

		jScrollPane1.setViewportView(listDB);

		btnOk.setText(LANGUAGE.getText("readdata"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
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
		// The header, the chooser panel and the separators span the full width; the device list
		// prefers 400 by 120 pixels and grows with the dialog.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jSeparator2)
				.addComponent(chooserPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabel1)
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
										.addComponent(btnOk)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		// Same width for OK and cancel.
		layout.linkSize(SwingConstants.HORIZONTAL, btnOk, btnCancel);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
						.addComponent(chooserPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnOk).addComponent(btnCancel))
						.addContainerGap()));
		pack();
	}

	private void chooseFilesActionPerformed(ActionEvent evt) {

		// The owner is the Frame given to the constructor, so the cast holds.
		ResolFileChooserDialog dlg = new ResolFileChooserDialog((Frame) getOwner(), true);
		// Only a confirmed choice replaces fileList and the panel's file text; cancelling keeps an
		// earlier choice.
		if (dlg.isDone()) {
			fileList = dlg.getFileList();
			chooserPanel.setTextAreaFiles(fileList);
		}
	}

	private void btnOkActionPerformed(ActionEvent evt) {

		// The device is checked before the files, so with neither chosen only the device hint
		// appears.
		if (listDB.getSelectedIndex() == -1) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("deviceNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else if (fileList == null) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("filesNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			done = true;
			dispose();
		}
	}

	private void btnCancelActionPerformed(ActionEvent evt) {

		done = false;
		// Closes without an import; isDone then reports false.
		dispose();
	}
}
