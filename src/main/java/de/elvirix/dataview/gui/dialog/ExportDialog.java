/*
 * Collects where and how to export the chart: a folder, a file name without extension and a file
 * type. The constructor builds, centers and shows the dialog, so with a modal dialog it returns
 * only after OK has hidden it or cancel has disposed it. The caller then reads getDirectory,
 * getFileName and getFileType from the fields, which still exist. The folder starts at the user's
 * home and can be changed by typing or with the chooser button; OK insists on a non-empty name.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Represents a dialog for exporting the shown chart: folder, file name and file type.
 * OK hides the dialog (the caller then exports and disposes it), cancel disposes it.
 */
@SuppressWarnings("serial")
public class ExportDialog extends JDialog {

	/**
	 * Header image with the export hint, stretched across the full width.
	 */
	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnChoose;
	private JButton btnOk;
	private JComboBox comboFileType;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JTextField textDirectory;
	private JTextField textFileName;

	/**
	 * Creates new form ExportDialog and shows it.
	 */
	public ExportDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// pack in initComponents has already set the size, so the centering uses the packed dialog
		// size.
		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		// With a modal dialog this blocks inside the constructor until OK or cancel.
		setVisible(true);
	}

	/**
	 * Returns the folder to write to.
	 */
	public String getDirectory() {
		// Returned exactly as typed; nothing checks that the folder exists.
		return textDirectory.getText();
	}

	/**
	 * Returns the file name without extension.
	 */
	public String getFileName() {
		// Exactly as typed; the only check is that it is not empty when OK is pressed, so a name
		// of blanks passes.
		return textFileName.getText();
	}

	/**
	 * Returns the file type (0 = PDF).
	 */
	public int getFileType() {
		// The combo box holds one entry, which its model selects at creation, so this returns 0.
		return comboFileType.getSelectedIndex();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		textDirectory = new JTextField();
		btnChoose = new JButton();
		jLabel2 = new JLabel();
		textFileName = new JTextField();
		jLabel3 = new JLabel();
		comboFileType = new JComboBox();
		jSeparator2 = new JSeparator();
		btnOk = new JButton();
		btnCancel = new JButton();

		// Closing the window disposes it, the same as cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("export"));
		// Lower bound for resizing; the text fields and the combo box widen with the dialog.
		setMinimumSize(new Dimension(475, 300));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("exportInfo"), "");

		jLabel1.setText(LANGUAGE.getText("folder"));
		// Default target folder, and the folder the chooser opens in until it is changed.
		textDirectory.setText(System.getProperty("user.home"));

		btnChoose.setText("...");
		btnChoose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnChooseActionPerformed(evt);
			}
		});

		jLabel2.setText(LANGUAGE.getText("name"));

		jLabel3.setText(LANGUAGE.getText("type"));
		comboFileType.setModel(new DefaultComboBoxModel(new String[] { "PDF" }));

		btnOk.setText(LANGUAGE.getText("export"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Labels share one column and the fields another, 39 pixels to the right; the fields and
		// the combo box stretch, while OK and cancel are pushed right by a gap that grows without
		// limit.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addComponent(jSeparator2)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel3))
										.addGap(39, 39, 39)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup().addComponent(textDirectory).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnChoose))
												.addComponent(textFileName)
												.addComponent(comboFileType, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnOk)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		// The rows run header, separator, folder, name, type, separator and buttons; the last
		// container gap may grow, so extra height goes below the buttons.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1)
								.addComponent(textDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(btnChoose))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2)
								.addComponent(textFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel3)
								.addComponent(comboFileType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnOk).addComponent(btnCancel))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives OK and cancel the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, btnOk, btnCancel);
		pack();
	}

	private void btnChooseActionPerformed(ActionEvent evt) {
		// Opens at the folder currently in the text field, so an earlier pick or a typed path is
		// the starting point.
		JFileChooser chooser = new JFileChooser(getDirectory());
		// Only folders can be picked; the file name comes from its own field.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Cancelling the chooser leaves the text unchanged.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			textDirectory.setText(chooser.getSelectedFile().getPath());
		}
	}

	private void btnOkActionPerformed(ActionEvent evt) {
		// Only the exact empty string is refused; the message leaves the dialog open for another
		// try.
		if (getFileName().equals("")) {
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("nameNotSelected"), LANGUAGE.getText("message"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			// hidden, not disposed: the caller exports while the dialog is still displayable
			setVisible(false);
		}
	}
}
