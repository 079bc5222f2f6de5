/*
 * Shows the values an import rejected, one per line, with a label naming the file the import wrote
 * them to. The constructor only builds the form; initDialog fills the label and the text area,
 * then packs, centers and shows the dialog.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.handler.DataImportHandler;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Dialog listing the values an import rejected and the file they were
 * written to.
 */
@SuppressWarnings("serial")
public class InvalidValuesDialog extends JDialog {

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnOk;
	private JLabel lblInfo;
	private JScrollPane jScrollPane1;
	private JTextArea textAreaValues;

	/**
	 * Creates new form InvalidValuesDialog
	 */
	public InvalidValuesDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
	}

	/**
	 * Lists the rejected values and shows the dialog.
	 */
	public void initDialog(ArrayList<String> values) {

		// If the constant is a relative name, getAbsolutePath resolves it against the working
		// directory, so the label shows the full path.
		lblInfo.setText(LANGUAGE.getText("invalidValuesMsg") + " " + new File(DataImportHandler.INVALID_VALUES_FILENAME).getAbsolutePath());
		// Each call appends; text from an earlier call on the same dialog stays.
		for (String value : values) {
			textAreaValues.append(value + "\n");
		}
		// Moves the caret back to the start, so the view opens at the first value rather than at
		// the end of the appended text.
		textAreaValues.setCaretPosition(0);

		// Packs again because the label text set above changes its preferred width; the centering
		// then uses the new size.
		pack();
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		setVisible(true);
	}

	private void initComponents() {

		lblInfo = new JLabel();
		jScrollPane1 = new JScrollPane();
		textAreaValues = new JTextArea();
		btnOk = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("invalidValues"));

		// The values can be read and copied but not changed.
		textAreaValues.setEditable(false);
		jScrollPane1.setViewportView(textAreaValues);

		btnOk.setText(LANGUAGE.getText("ok"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The text area prefers 650 by 250 pixels and takes all extra space; OK stays 88 pixels
		// wide at the right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblInfo)
								.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
								.addComponent(btnOk, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(lblInfo)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(btnOk)
						.addContainerGap()));
		pack();
	}
}
