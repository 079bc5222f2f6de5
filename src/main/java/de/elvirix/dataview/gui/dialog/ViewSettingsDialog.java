/*
 * Dialog for one view's range and unit system, which also hosts a caller-supplied panel for the
 * view's series settings. The constructor only builds the form. The caller then calls initDialog
 * with the view setting and the panel, which loads the range and unit system and shows the dialog.
 * Save and Show both write the chosen range and unit system into the setting object and store it
 * through Settings; Show also sets the flag that showChanges returns. Cancel disposes without
 * writing anything, and showChanges stays false.
 */
package de.elvirix.dataview.gui.dialog;

import de.elvirix.dataview.gui.helper.PositionHelper;
import de.elvirix.dataview.gui.panel.ImagePanel;
import de.elvirix.dataview.handler.MainHandler;
import de.elvirix.dataview.handler.PropertiesHandler;
import de.elvirix.dataview.resource.language.Language;
import de.elvirix.dataview.settings.Settings;
import de.elvirix.dataview.settings.ViewSetting;
import de.elvirix.dataview.value.UnitSystem;
import de.elvirix.dataview.view.ViewRange;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.xml.bind.JAXBException;

/**
 * Represents a dialog for the settings of a view: range, unit system and the settings of its series.
 */
@SuppressWarnings("serial")
public class ViewSettingsDialog extends JDialog {

	/**
	 * Set only by Show, after storing; Save, Cancel and the window button leave it false.
	 */
	private boolean show;
	/**
	 * The object passed to initDialog. saveSetting changes it in place, so the caller's reference
	 * sees the new range and unit system even when storing fails.
	 */
	private ViewSetting setting;

	private ImagePanel imagePanel;

	private static Language LANGUAGE = Language.getInstance();

	private JButton btnCancel;
	private JButton btnSave;
	private JButton btnShow;
	private JComboBox comboRange;
	private JComboBox comboUnitSystem;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JScrollPane scrollPane;
	private JSeparator jSeparator1;

	/**
	 * Creates new form ViewSettingsDialog
	 */
	public ViewSettingsDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// Does not show the dialog, so initDialog must follow; saveSetting needs the setting that
		// initDialog assigns.
		initComponents();
	}

	/**
	 * Shows the view's range, unit system and the given settings list.
	 */
	public void initDialog(ViewSetting setting, JPanel settings) {
		this.setting = setting;
		// The title is set here rather than in initComponents because it needs the view's name.
		setTitle(LANGUAGE.getText("viewSettings") + " - " + setting.getName());
		// If the value equals no entry of the string list, the selection stays where it was,
		// because the combo is not editable.
		comboRange.setSelectedItem(setting.getRange());
		comboUnitSystem.setSelectedItem(setting.getUnitSystem());
		// The panel is shown as given; its own controls handle the series settings.
		scrollPane.setViewportView(settings);

		setLocation(PositionHelper.getCenterPointToParent(getParent(), getSize()));
		// When the dialog is modal, this call blocks until dispose, so showChanges can be read
		// after initDialog returns.
		setVisible(true);
	}

	/**
	 * Returns whether the view is to be shown with the stored settings.
	 */
	public boolean showChanges() {
		return show;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jSeparator1 = new JSeparator();
		jLabel1 = new JLabel();
		comboRange = new JComboBox();
		jLabel2 = new JLabel();
		comboUnitSystem = new JComboBox();
		scrollPane = new JScrollPane();
		btnSave = new JButton();
		btnShow = new JButton();
		btnCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setMinimumSize(new Dimension(600, 550));

		imagePanel = new ImagePanel(PropertiesHandler.CUSTOMER.getHeaderImage().getImage(), LANGUAGE.getText("chooseValues"), "");

		jLabel1.setText(LANGUAGE.getText("viewarea"));
		// The list holds strings, and saveSetting writes the selected string back with toString.
		comboRange.setModel(new DefaultComboBoxModel(ViewRange.getViewRangeStringArray()));

		jLabel2.setText(LANGUAGE.getText("unitSystem"));
		comboUnitSystem.setModel(new DefaultComboBoxModel(UnitSystem.getUnitSystemStringArray()));

		btnSave.setText(LANGUAGE.getText("save"));
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnSaveActionPerformed(evt);
			}
		});

		btnShow.setText(LANGUAGE.getText("show"));
		btnShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnShowActionPerformed(evt);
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
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSeparator1)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboRange, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addGap(30, 30, 30)
										.addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboUnitSystem, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
										.addComponent(btnSave).addGap(8, 8, 8)
										.addComponent(btnShow).addGap(8, 8, 8)
										.addComponent(btnCancel)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1)
								.addComponent(comboRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel2).addComponent(comboUnitSystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnSave).addComponent(btnShow).addComponent(btnCancel))
						.addContainerGap()));
		// Gives Save, Show and Cancel the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, btnSave, btnShow, btnCancel);
		pack();
	}

	/**
	 * Writes range and unit system into the view and stores it.
	 */
	private void saveSetting() {
		// The setting takes the range and unit system as strings, the same form the two lists
		// hold.
		setting.setRange(comboRange.getSelectedItem().toString());
		setting.setUnitSystem(comboUnitSystem.getSelectedItem().toString());
		try {
			// Stores the changed setting under the view's name.
			Settings.setViewSettings(setting.getName(), setting);
		} catch (IOException ex) {
			// Both failures are handled alike: they are logged and reported to the user without
			// being rethrown, so the button handlers still close the dialog.
			Logger.getLogger(ViewSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
			MainHandler.showErrorMessage("propertiesNotSaved");
		} catch (JAXBException ex) {
			Logger.getLogger(ViewSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
			MainHandler.showErrorMessage("propertiesNotSaved");
		}
	}

	private void btnSaveActionPerformed(ActionEvent evt) {
		saveSetting();
		dispose();
	}

	private void btnShowActionPerformed(ActionEvent evt) {
		saveSetting();
		// Set after saveSetting even if storing failed, because saveSetting reports errors itself
		// and gives its caller no sign of them.
		show = true;
		dispose();
	}
}
