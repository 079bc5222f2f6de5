/*
 * Dialog for the global parser settings: the field delimiter, the charset and the aggregation
 * flag. initDialog loads the current values from the static ParserProperties fields and from
 * PropertiesHandler into the controls, then shows the dialog. Save writes the choices back to
 * those same shared fields and asks ParserProperties to store them. Cancel and the window button
 * dispose without changing anything. The delimiter combo shows a copy of the supported list in
 * which the tab is replaced by a readable word, so its indexes match SUPPORTED_DELIMITER and are
 * used to map the choice back.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.parser.ParserProperties;
import de.elvirix.dataview.resource.language.Language;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Represents the dialog for the program settings: the delimiter and the
 * charset of the files to read and whether their data are aggregated.
 */
@SuppressWarnings("serial")
public class DataViewSettingsDialog extends JDialog {

	private static Language LANGUAGE = Language.getInstance();

	private ImagePanel imagePanel;

	private JButton btnCancel;
	private JButton btnSave;
	private JCheckBox checkAggregation;
	private JComboBox comboCharset;
	private JComboBox comboDelimiter;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;

	/**
	 * Creates new form DataViewSettingsDialog and shows it.
	 */
	public DataViewSettingsDialog(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();
		// Runs after initComponents, which creates the combos and packs the dialog so that
		// centring uses its real size.
		initDialog();
	}

	private void initDialog() {

		// the tab is shown by its name
		String[] delimiters = ParserProperties.SUPPORTED_DELIMITER.clone();
		// The clone keeps the shared array unchanged while its tab entry is replaced for display.
		// The array must hold "\t", because indexOf returns -1 otherwise and this assignment
		// throws.
		delimiters[Arrays.asList(delimiters).indexOf("\t")] = LANGUAGE.getText("tab");
		comboDelimiter.setModel(new DefaultComboBoxModel(delimiters));
		// Searches the original array, so the tab is found by its real character, not by the
		// display word. For a list {";", "\t"} with DELIMITER "\t", index 1 is selected and the
		// combo shows the tab word; a DELIMITER not in the list gives -1, which clears the
		// selection.
		comboDelimiter.setSelectedIndex(Arrays.asList(ParserProperties.SUPPORTED_DELIMITER).indexOf(ParserProperties.DELIMITER));

		comboCharset.setModel(new DefaultComboBoxModel(ParserProperties.SUPPORTED_ISO));
		// A charset name that is not in the list leaves the selection unchanged, because this
		// combo is not editable.
		comboCharset.setSelectedItem(ParserProperties.ISO_NAME);

		// The checkbox starts from the current preprocessor flag.
		checkAggregation.setSelected(PropertiesHandler.isPreprocessorActive());

		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		// No pack is needed here; when the dialog is modal, this call blocks until dispose.
		setVisible(true);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		comboDelimiter = new JComboBox();
		jLabel2 = new JLabel();
		comboCharset = new JComboBox();
		checkAggregation = new JCheckBox();
		jSeparator2 = new JSeparator();
		btnSave = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(LANGUAGE.getText("settings"));
		setMinimumSize(new Dimension(475, 265));

		// The invalid text is empty because this dialog never marks its header invalid.
		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("settingsInfo"), "");

		jLabel1.setText(LANGUAGE.getText("delimiter"));
		jLabel2.setText(LANGUAGE.getText("charset"));
		checkAggregation.setText(LANGUAGE.getText("aggregation"));

		btnSave.setText(LANGUAGE.getText("save"));
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnSaveActionPerformed(evt);
			}
		});

		btnCancel.setText(LANGUAGE.getText("cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Cancel closes without touching any setting.
				dispose();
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
								.addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jLabel2))
										.addGap(39, 39, 39).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(comboDelimiter, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(comboCharset, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addComponent(checkAggregation)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnSave)
										.addGap(8, 8, 8).addComponent(btnCancel)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(comboDelimiter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(comboCharset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(checkAggregation)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnSave).addComponent(btnCancel))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.linkSize(SwingConstants.HORIZONTAL, btnSave, btnCancel);
		pack();
	}

	private void btnSaveActionPerformed(ActionEvent evt) {

		// Maps back by index rather than by the shown item, because the tab is shown as a word; in
		// the example above, index 1 stores "\t".
		ParserProperties.DELIMITER = ParserProperties.SUPPORTED_DELIMITER[comboDelimiter.getSelectedIndex()];
		ParserProperties.ISO_NAME = (String) comboCharset.getSelectedItem();
		PropertiesHandler.setPreprocessorActive(checkAggregation.isSelected());

		try {
			// The fields above are already changed in memory, so they stay in effect for this run
			// even if storing fails.
			ParserProperties.saveProperties();
		} catch (IOException ex) {
			// After the error message the dialog still closes.
			JOptionPane.showMessageDialog(this, LANGUAGE.getText("propertiesNotSaved"), LANGUAGE.getText("error"), JOptionPane.ERROR_MESSAGE);
		}
		dispose();
	}
}
