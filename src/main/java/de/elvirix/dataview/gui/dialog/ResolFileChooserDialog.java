/*
 * Lets the user pick one or more log files and remembers the folder they came from. The
 * constructor builds, centres and shows the dialog, and a modal dialog blocks in setVisible until
 * it is disposed, so callers read isDone and getFileList once the constructor returns. An approve
 * from the embedded chooser stores the selected files and writes the chooser's current folder back
 * to the static ParserProperties.PARSER_IMPORT_DIR, which the next chooser opens in. A cancel from
 * the chooser disposes the dialog without storing anything.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dialog for choosing log files (csv, txt, log). Quick view and the import
 * dialog choose their files with it.
 */
@SuppressWarnings("serial")
public class ResolFileChooserDialog extends JDialog {

	/**
	 * Set only on approve, so a cancel or a window close leaves it false.
	 */
	private boolean done;
	/**
	 * Stays null until an approve stores the selection.
	 */
	private File[] fileList;

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JFileChooser fileChooser;
	private JSeparator jSeparator1;

	/**
	 * Creates the dialog and shows it.
	 */
	public ResolFileChooserDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
		// The size used here is the packed size from initComponents; before pack it would be 0 by
		// 0 and the dialog would sit off centre.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		setVisible(true);
	}

	/**
	 * Returns whether files were chosen.
	 */
	public boolean isDone() {
		return done;
	}

	/**
	 * Returns the chosen files.
	 */
	public File[] getFileList() {
		return fileList;
	}

	private void initComponents() {

		jSeparator1 = new JSeparator();
		// Opens in the folder that an earlier approve stored at the end of
		// fileChooserActionPerformed.
		fileChooser = new JFileChooser(new File(ParserProperties.PARSER_IMPORT_DIR));

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("chooseFiles"));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("chooseFilesInfo"), "");

		fileChooser.setMultiSelectionEnabled(true);
		// The filter compares extensions without regard to case, so "DATA.CSV" matches "csv".
		fileChooser.setFileFilter(new FileNameExtensionFilter(LANGUAGE.getText("logFiles"), "csv", "txt", "log"));
		// An embedded chooser fires an action event from its own approve and cancel buttons, with
		// the command naming which one was pressed.
		fileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fileChooserActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(fileChooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(fileChooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pack();
	}

	private void fileChooserActionPerformed(ActionEvent evt) {

		// Any other command, which for this chooser means cancel, skips the assignments and only
		// disposes.
		if (JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand())) {
			fileList = fileChooser.getSelectedFiles();
			ParserProperties.PARSER_IMPORT_DIR = fileChooser.getCurrentDirectory().getPath();
			done = true;
		}
		// Disposing ends the blocking setVisible call when the dialog is modal.
		dispose();
	}
}
